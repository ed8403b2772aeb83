/*
 * Plain ContextWrapper subclass; updateLocale returns its locale-adjusted context wrapped in one.
 */
package com.solnerix.quikandroidx.utils

import android.content.Context
import android.content.ContextWrapper

class ContextUtils(baseContext: Context): ContextWrapper(baseContext)
