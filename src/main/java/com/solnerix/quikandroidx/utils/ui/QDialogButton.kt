/*
 * Pairs a view id with a click callback for QDialog.
 */
package com.solnerix.quikandroidx.utils.ui

import android.view.View

class QDialogButton(val id: Int, val onClick: (View, QDialog) -> Unit)
