package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

// For EDP portfolios the own value is shown only while the linked EDP portfolio reports zero
object FreeParamFormatter: (Portfolio)->String by({ (if (it.clientType != 0) if (it.isEDP) (if (it.edpPortfolio?.limNonMargin == 0.0) it.limNonMargin else 0.0) else it.limNonMargin else 0.0).format(it.qtyScale) })
