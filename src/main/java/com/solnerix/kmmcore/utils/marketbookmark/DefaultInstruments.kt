package com.solnerix.kmmcore.utils.marketbookmark

/**
 * Instruments put in the first market bookmark when the user has none yet, as csCodes
 * (class code ¦ security code).
 */
object DefaultInstruments {
    /**
     * No instruments are preset: the first bookmark starts empty and the user adds instruments
     * from the server's classes.
     */
    fun getDefaultInstrumentsAbsolut(): List<String> = emptyList()
}
