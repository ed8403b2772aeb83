/*
 * Carries four read-only strings for one two-factor entry: url, login, p and name.
 */
package com.solnerix.quikandroidx.ui.twoFactor

class TwoFactorInfo constructor(
    val url: String,
    val login: String,
    val p: String,
    val name: String,
)
