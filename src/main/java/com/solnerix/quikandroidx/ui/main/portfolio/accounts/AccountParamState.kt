/*
 * AccountAdapter modes: Short caps the cells at 6 or 12, and Long shows all of them.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts

enum class AccountParamState {
    Short, Long
}
