/*
 * Holds two string keys, each equal to its own constant name.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

object IdeaFilterTypes {

	const val IDEA_FILTER_1 = "IDEA_FILTER_1"
	const val IDEA_FILTER_2 = "IDEA_FILTER_2"
}
