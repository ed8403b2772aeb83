/*
 * Gives every TabLayout tab callback an empty default, so implementers override only the events
 * they handle.
 */
package com.solnerix.quikandroidx.utils.ui

import com.google.android.material.tabs.TabLayout

interface SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = Unit
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
