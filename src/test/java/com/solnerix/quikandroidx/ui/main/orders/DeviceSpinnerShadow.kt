package com.solnerix.quikandroidx.ui.main.orders

import android.widget.AbsSpinner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Spinner selection as on a device: setSelection(position) reports a selection only when the
 * layout that follows finds it changed. Robolectric's own shadow calls the listener at once on
 * every call, so a listener that reselects the current item (as the order forms do) would recurse.
 */
@Implements(AbsSpinner::class)
class DeviceSpinnerShadow : ShadowAbsSpinner() {

    @RealObject
    private lateinit var spinner: AbsSpinner

    @Implementation
    override fun setSelection(position: Int) {
        reflector(SpinnerReflector::class.java, spinner).setSelection(position)
    }

    @ForType(AbsSpinner::class)
    interface SpinnerReflector {
        @Direct
        fun setSelection(position: Int)
    }
}
