/*
 * Supplies the tutorial pages to the pager, one TutorialFragment for each image. The image set
 * depends on whether the device is a tablet and on the configured local language, and it is
 * resolved through Koin when the adapter is constructed.
 */
package com.solnerix.quikandroidx.ui.tutorial

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService

import org.koin.core.context.GlobalContext

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state, and
 * the pages beside it stay started.
 */
class TutorialPageAdapter(fm: FragmentManager, isTablet: Boolean) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both branches give two images, so the pager always has two pages, which matches the position
     * == 1 check in TutorialFrameFragment.
     */
    val images = if (!isTablet) {
        if (GlobalContext.get().get<IConfigManagerService>().localLanguage == "") arrayOf(R.drawable.tutorial_screen1_eng, R.drawable.tutorial_screen2_eng)
        else arrayOf(R.drawable.tutorial_screen1_rus, R.drawable.tutorial_screen2_rus)
    } else {
        if (GlobalContext.get().get<IConfigManagerService>().localLanguage == "") arrayOf(R.drawable.tutorial_tablet_screen1_eng, R.drawable.tutorial_tablet_screen2_eng)
        else arrayOf(R.drawable.tutorial_tablet_screen1_rus, R.drawable.tutorial_tablet_screen2_rus)
    }

    override fun getItem(position: Int): Fragment {
        val fragment = TutorialFragment()
        // The keys must match the ones TutorialFragment reads. Passing the values as arguments
        // lets a page rebuilt from saved state keep its image and index.
        fragment.arguments = bundleOf("IMG_ID" to images[position], "POSITION" to position)
        return fragment
    }

    override fun getCount(): Int {
        return images.size
    }

}
