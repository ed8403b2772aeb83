package com.solnerix.kmmcore.services.marketservice

/** Признак первичного размещения
 */
 const val PUBLIC_OFFERING_FLAG = 0x2000L
