/*
 * Groups three nullable strings, one per tutorial stage, with data-class value equality.
 */
package com.solnerix.quikandroidx.ui.tutorial

data class TutorialStates(
    val tutorial1: String?,
    val tutorial2: String?,
    val tutorial3: String?
)
