/*
 * Holds the text, container and icon views that getView finds for one action row. All three start
 * as null.
 */
package com.solnerix.quikandroidx.ui.main.notifications.dialog.recycler

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AlertNotificationBehaviorAdapterHolder {
    internal var text: TextView? = null
    internal var container: LinearLayout? = null
    internal var icon: ImageView? = null
}
