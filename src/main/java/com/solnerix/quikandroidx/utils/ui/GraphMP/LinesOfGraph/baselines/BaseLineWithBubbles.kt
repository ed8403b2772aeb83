/*
 * Declares an empty class without members, state or drawing behaviour.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

class BaseLineWithBubbles
