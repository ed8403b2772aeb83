/*
 * Runs the full-screen tutorial: it hides the bottom navigation and the app bar, shows the pages
 * from TutorialPageAdapter with linked tabs, and restores the bottom navigation when the view is
 * destroyed. The close button closes the tutorial, and so does scrolling further after the last
 * page has been reached. Closing always goes through onBackPressed, which stores the completion
 * key through the view model before the base back handling.
 */
package com.solnerix.quikandroidx.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ActivityTutorialBinding
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialFrameFragment : BaseFragmentWithAppBar<TutorialViewModel, ActivityTutorialBinding>() {

    override val viewModel: TutorialViewModel by viewModel()

    companion object {
        // Keys for tutorial-completion settings; only TUTORIAL_IS_DONE_NEW is written in this
        // class.
        const val TUTORIAL_IS_DONE = "TUTORIAL_IS_DONE"
        const val TUTORIAL_IS_DONE_NEW = "TUTORIAL_IS_DONE_NEW"
        const val TUTORIAL_IS_DONE_3_1 = "TUTORIAL_IS_DONE_3.1"
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = ActivityTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Lives on the fragment rather than the view, so it is not reset if the view is recreated.
     */
    private var mIsFirstInit = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (context as? MainListener)?.setBottomNavigationVisibility(false)

        getAppBarProvider()?.setAppBarVisibility(false)

        binding?.let { binding ->
            with(binding) {
                label.text = UIExtension.getResString(R.string.tutorial_new_in_version)
                pager.adapter = TutorialPageAdapter(childFragmentManager, resources.getBoolean(R.bool.isTablet))
                tabLayout.setupWithViewPager(binding.pager)
                isTablet()
                pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // Pixel offset from the previous callback, used to tell a drag at rest on the
                    // last page from an arrival there.
                    private var lastOffset = 0

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    // Scrolling past the last page closes the tutorial
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // Matches only at rest on the second page with no further page to the
                        // right, where the previous offset was also zero. The first match only
                        // clears mIsFirstInit, and each later match closes the tutorial.
                        if (!binding.pager.canScrollHorizontally(1) && position == 1 && lastOffset == 0 && positionOffsetPixels == 0) {
                            if (mIsFirstInit) mIsFirstInit = false else onBackPressed()
                        }
                        lastOffset = positionOffsetPixels
                    }
                }.apply { onPageSelected(0) })
                btnClose.setOnClickListener { onBackPressed() }
            }
        }
    }

    override fun onDestroyView() {
        // Restores the bottom navigation that onViewCreated hid.
        super.onDestroyView()
        (context as? MainListener)?.setBottomNavigationVisibility(true)
    }

    override fun onBackPressed() {
        // The completion flag is saved before super.onBackPressed(), so it is recorded whether the
        // close came from the button, the swipe or back.
        viewModel.save(TUTORIAL_IS_DONE_NEW, "".dropLastWhile { it != '.' }.dropLast(1))
        super.onBackPressed()
    }

}
