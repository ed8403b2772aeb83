/*
 * Shows one tutorial page, made up of an image, an optional icon and a caption. The image resource
 * and the page index come from the fragment arguments, and the page index selects the caption from
 * the tutorial_text_page string array.
 */
package com.solnerix.quikandroidx.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.solnerix.quikandroidx.R

class TutorialFragment : Fragment() {
    /**
     * Set by the owner before the view is created; it is not saved in the arguments.
     */
    var iconId = 0
    // Read from the arguments, which a page rebuilt from saved state keeps.
    val position get() = requireArguments().getInt("POSITION")
    val imgId get() = requireArguments().getInt("IMG_ID")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.tutorial_img).setImageResource(imgId)
        view.findViewById<ImageView>(R.id.img_tutorial_trendline).setImageResource(iconId)
        // The caption is picked by position, so the string array needs at least as many entries as
        // there are pages, or get throws.
        view.findViewById<TextView>(R.id.tutorial_text).text =
            requireContext().resources?.getStringArray(R.array.tutorial_text_page)?.get(position) ?: ""

    }
}
