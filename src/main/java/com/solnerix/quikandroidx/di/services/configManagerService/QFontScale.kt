/*
 * Defines a closed, serializable set of three font-size choices, each pairing a scale factor, a
 * slider position and a label read from string resources.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlinx.serialization.Serializable

@Serializable
sealed class QFontScale {
    /**
     * Relative to Normal at 1.0, Small is 15% smaller and Large is 30% larger.
     */
    abstract val scaleMultiplier: Float
    /**
     * Stops run 0, 1 and 2 from Small to Large, one unit apart.
     */
    abstract val slideValue: Float
    abstract val valueTitle: String


    @Serializable
    object Small : QFontScale() {
        override val scaleMultiplier: Float = 0.85f
        override val slideValue: Float = 0.0f
        /**
         * This is a getter, so the label is fetched on every read instead of once when the object
         * is created.
         */
        override val valueTitle: String get() =  UIExtension.getResString(R.string.font_size_small)


    }

    @Serializable
    object Normal : QFontScale() {
        override val scaleMultiplier: Float = 1.0f
        override val slideValue: Float = 1.0f
        override val valueTitle: String get() = UIExtension.getResString(R.string.font_size_medium)

    }

    @Serializable
    object Large : QFontScale() {
        override val scaleMultiplier: Float = 1.3f
        override val slideValue: Float = 2.0f
        override val valueTitle: String get() =  UIExtension.getResString(R.string.font_size_large)

    }


}
