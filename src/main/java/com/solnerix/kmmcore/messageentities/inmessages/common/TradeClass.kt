package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.services.marketservice.makeCSCode

/**
 * Class code comes from this TradeClass and security code from sec, passed in that order.
 */
fun TradeClass.getCSCode(sec : Sec) = makeCSCode(ccode,sec.scode)
