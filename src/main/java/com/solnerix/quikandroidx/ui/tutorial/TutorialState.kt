/*
 * Defines a closed set of three tutorial stages, each a singleton object carrying its own fixed
 * string key.
 */
package com.solnerix.quikandroidx.ui.tutorial

sealed class TutorialState {
    abstract val key: String

    object Tutorial1 : TutorialState() {
        override val key: String = "TUTORIAL_IS_DONE"
    }

    object Tutorial2 : TutorialState() {
        override val key: String = "TUTORIAL_IS_DONE_3.1"
    }

    object Tutorial3 : TutorialState() {
        override val key: String = "TUTORIAL_IS_DONE_NEW"
    }
}
