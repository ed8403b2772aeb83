package com.solnerix.quikandroidx.utils.ui.Table

import java.util.HashMap

/**
 *
 * структура данных для хранения информации о позиции прокрутки
 *
 */
class ScrollInfo {
    /**
     * Keyed by bookmark name. A null or unknown name reads back as (0, 0), so an unsaved bookmark
     * starts at the top-left.
     */
    private var bookMarkScrollInfo: HashMap<String, ScrollPosition> = HashMap()

    /**
     *
     * получить позицию прокрутки
     *
     * @param bookMarkName - имя закладки
     * @return пара х-у (х=х-позиция, у=у-позиция)
     */
    fun getXY(bookMarkName: String?) =
        bookMarkScrollInfo[bookMarkName]?.run { x to y } ?: (0 to 0)

    /**
     *
     * получить сдвиг прокрутки
     *
     * @param bookMarkName - имя закладки
     * @return пара хОфсет-уОфсет (хОфсет=х-offset, у=у-offset)
     */
    fun getXYOffset(bookMarkName: String?) =
        bookMarkScrollInfo[bookMarkName]?.run { xOffset to yOffset } ?: (0 to 0)

    /**
     *
     * Установить значение позиций прокрутки и значений сдвигов
     *
     * @param bookMarkName - имя закладки
     * @param x - х-позиция
     * @param xOffset - х-offset
     * @param y - у-позиция
     * @param yOffset - у-offset
     */
    fun setXY(bookMarkName: String, x: Int, y: Int, xOffset: Int, yOffset: Int) {
        // Replaces any earlier entry for the same name, offsets included.
        bookMarkScrollInfo[bookMarkName] = ScrollPosition(x, y, xOffset, yOffset)
    }
}
