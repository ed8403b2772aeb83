/*
 * Builds a dialog fragment of the given class through its no-argument constructor, sets the bundle
 * as its arguments and shows it under a tag taken from the class.
 */
package com.solnerix.quikandroidx.ui.dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.utils.getClassName
import com.solnerix.qui.base.BaseDialogFragment
import kotlin.reflect.KClass

inline fun <reified T : BaseDialogFragment<*, *, *>> openDialog(
    fragmentManager: FragmentManager,
    bundle: Bundle = bundleOf()
) {
    openDialog(T::class, fragmentManager, bundle)
}

fun <T : BaseDialogFragment<*, *, *>> openDialog(
    clazz: KClass<T>,
    fragmentManager: FragmentManager,
    bundle: Bundle
) {
    // newInstance needs a public no-argument constructor and throws without one.
    val fragment = clazz.java.newInstance().apply {
        arguments = bundle
    }

    fragment.show(fragmentManager, clazz.getClassName())
}
