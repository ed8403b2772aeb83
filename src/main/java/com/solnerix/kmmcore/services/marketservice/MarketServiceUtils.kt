package com.solnerix.kmmcore.services.marketservice

/** Разделитель кла+код для идентификации инструментов
 */
internal const val SEC_CLASS_SEPARATOR: Char = '¦'

/***
 * Формирование кода класс + код инструмента
 */
fun makeCSCode(ccode:String, scode:String): String = ""+ccode+ SEC_CLASS_SEPARATOR +scode
