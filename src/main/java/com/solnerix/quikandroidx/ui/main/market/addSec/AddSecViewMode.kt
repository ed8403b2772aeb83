/*
 * The mode chooses which left icon add-security rows show, if any.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

enum class AddSecViewMode  { None, Alert, Order, Portfolio }
