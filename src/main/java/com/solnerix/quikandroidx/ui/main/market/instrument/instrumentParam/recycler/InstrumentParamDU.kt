/*
 * Supplies the diff callback for InstrumentParamAdapter. Its body is empty, so all item and
 * content comparison for these two types comes from QBaseDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem

class InstrumentParamDU : QBaseDiffUtils<CommonInstrumentParamContent, CommonInstrumentParamItem>() {



}
