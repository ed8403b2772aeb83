/*
 * Pairs one security with its owning class model; cSCode is recomputed on each read, so it follows
 * any change to sec.
 */
package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.messageentities.inmessages.common.Sec

/**
 * Модель данных для инструмента-класса (параметры обезличены)
 */
class SecModel( val classModel: ClassModel, var sec:Sec ) {
    val cSCode : String
        get() = makeCSCode( classModel.tradeClass.ccode, sec.scode )
}
