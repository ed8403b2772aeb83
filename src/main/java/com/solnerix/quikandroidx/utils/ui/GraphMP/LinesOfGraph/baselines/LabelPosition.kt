/*
 * Plain integer constants, 0 and 1, marking X or Y labels.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

class LabelPosition {

    companion object {
        const val X_LABEL = 0
        const val Y_LABEL = 1
    }
}
