package com.solnerix.kmmcore.services.marketservice

/** Разделитель кла+код для идентификации инструментов
 */
internal const val SEC_CLASS_SEPARATOR: Char = '¦'

/***
 * Формирование кода класс + код инструмента
 */
fun makeCSCode(ccode:String, scode:String): String = ""+ccode+ SEC_CLASS_SEPARATOR +scode

/**
 * The same code with the class code as receiver: "TQBR".makeCSCode("SBER").
 */
@JvmName("makeCSCodeFromCCode")
fun String.makeCSCode(scode: String): String = makeCSCode(this, scode)
