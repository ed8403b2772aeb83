/*
 * Exposes a nullable AppBarLayout and MaterialToolbar for implementing views to supply.
 */
package com.solnerix.qui.views.appBar.base

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

interface AppBarViews {
    val appBar: AppBarLayout?
    val toolbar: MaterialToolbar?
}
