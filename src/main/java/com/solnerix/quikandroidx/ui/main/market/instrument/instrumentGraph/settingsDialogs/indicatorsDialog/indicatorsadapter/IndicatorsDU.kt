/*
 * Diff callback for the indicators adapter, which uses the generic comparison of QBaseDiffUtils
 * with no overrides.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class IndicatorsDU: QBaseDiffUtils<CommonIndicatorContent, CommonIndicatorItem> ()
