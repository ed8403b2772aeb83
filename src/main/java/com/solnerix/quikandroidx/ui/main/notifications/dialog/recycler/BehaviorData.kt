/*
 * Pairs a drawable resource id with a label for one action row.
 */
package com.solnerix.quikandroidx.ui.main.notifications.dialog.recycler

class BehaviorData @JvmOverloads
internal constructor(internal var icon: Int, internal var text: String)
