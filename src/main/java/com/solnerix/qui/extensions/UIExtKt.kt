/*
 * Extension helpers that build and drive a tab strip of RadioButtons inside a RadioGroup, plus
 * small view utilities. Tabs are inflated and added by addTab. Selection is read and set by
 * matching each child's id against checkedRadioButtonId. setOnTabSelectedListener turns check
 * changes into selected and unselected callbacks and keeps the last position in the group's tag.
 * The remaining helpers convert dp to pixels, find a focused descendant, measure a sample string
 * for a column width, and toggle visibility on lists of views.
 */
package com.solnerix.qui.extensions

import android.graphics.Paint
import android.graphics.Rect
import android.os.LocaleList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.view.children
import com.solnerix.qui.QuiApp
import com.solnerix.qui.R

/*RadioGroup*/
internal fun RadioGroup.getTabCount(): Int = this.childCount
/**
 * Returns the child whose id equals checkedRadioButtonId, or null when none matches or the match
 * is not a RadioButton.
 */
internal val RadioGroup.selectedTab: RadioButton?
    get() {
        for (item in children) {
            if (item.id == checkedRadioButtonId) return item as? RadioButton
        }
        return null
    }
internal fun RadioGroup.findChildById(@IdRes childId: Int): RadioButton? = findViewById(childId)
/**
 * Position of the checked child in child order, or -1 when no child id matches.
 */
internal fun RadioGroup.getSelectedTabPosition(): Int {
    children.forEachIndexed { index, view ->
        if (view.id == checkedRadioButtonId) {
            return index
        }
    }
    return -1
}
/**
 * Checks the child at this index by its id; an index outside the children changes nothing.
 * Checking fires the group's check-change listener.
 */
internal fun RadioGroup.setSelectedTabPosition(value: Int) {
    children.forEachIndexed { index, view ->
        if (index == value) {
            check(view.id)
        }
    }
}

internal fun RadioGroup.addTab(
        title: String,
        isSelected: Boolean = false,
        position: Int? = null,
        tag: Any? = null,
        weight: Float? = null,
        inLinear: Boolean = false,
        marginS: Int = Int.MAX_VALUE,
        withFontScale: Float? = null
) {
    // The first tab gets no left margin, and Int.MAX_VALUE means no margin was given, so it falls
    // back to 10 dp. Example: a third tab with defaults on density 2.0 gets dpToPx(10) = 20 px.
    val margin = when {
        getTabCount() == 0 -> 0
        marginS == Int.MAX_VALUE -> 10
        else -> marginS
    }
    val radioTab = LayoutInflater.from(context).inflate(R.layout.radio_tab, null, false) as RadioButton

    // With a weight, width is 0 so the weight divides the group's space; inLinear tabs wrap their
    // text instead.
    val params = if (!inLinear)
        RadioGroup.LayoutParams(if (weight == null) RadioGroup.LayoutParams.MATCH_PARENT else 0, RadioGroup.LayoutParams.MATCH_PARENT)
    else LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
    params.leftMargin = dpToPx(margin)
    if (weight != null) params.weight = weight
    radioTab.layoutParams = params
    if (tag != null) radioTab.tag = tag
    radioTab.text = title
    // A given scale fixes the size in dp, so 1.5 gives 21 dp and the user font scale is ignored;
    // otherwise 14 sp follows it.
    if (withFontScale != null) {
        radioTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * withFontScale)
    } else {
        radioTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    if (position != null) {
        addView(radioTab, position)
    } else {
        addView(radioTab)
    }
    if (isSelected) {
        // The index is read after insertion, so it reflects a given position.
        setSelectedTabPosition(indexOfChild(radioTab))
    }
    invalidate()
}

internal fun RadioGroup.removeTabAt(position: Int){
    removeViewAt(position)
}

/**
 * The group's own tag holds the last selected position, so any other tag on the group is replaced
 * after the first change. While the tag is not an Int, only onTabSelected is called, and ids
 * matching no child are ignored.
 */
internal fun RadioGroup.setOnTabSelectedListener(listener: OnTabSelectedListener) =
        setOnCheckedChangeListener { group, i ->

            (group.findChildById(i) ?: return@setOnCheckedChangeListener).let {
                val newPosition = indexOfChild(it) // Находим позицию нажатого радио батана
                when (val lastPosition = this.tag) {
                    is Int -> { // И если у группы тэг есть и это число
                        // Reselecting the same position still reports onTabSelected, but no
                        // unselect.
                        if (lastPosition != newPosition) {// Если позиция отличается от предыдущей тогда вызываем unset callback
                            listener.onTabUnselected(lastPosition)
                        }
                        listener.onTabSelected(newPosition) // Вызываем selected callback
                        this.tag = newPosition // Сохраняем выбранную позицию
                    }
                    else -> {
                        listener.onTabSelected(newPosition)
                        this.tag = newPosition
                    }
                }
            }
        }

internal fun HorizontalScrollView.scrollToSelected() {
    (getChildAt(0) as? RadioGroup)?.run {
        // Posted so it runs after layout, when left offsets are known; a selected first tab needs
        // no scroll.
        post {
            // Не имеет смысла скролить если первый элемент выбран
            if(getSelectedTabPosition() == 0) return@post
            // Получаем выбранный таб
            val selected = selectedTab ?: return@post
            // Получаем координаты выбранного таба
            val coordinate = IntArray(2)
            // Tab offset inside the group plus the group's offset inside the scroll content.
            coordinate[0] = selected.left + this.left
            // Скроллим к нему
            this@scrollToSelected.scrollTo(coordinate[0], 0)
        }
    }
}

/**
 * Depth-first search in which a later match in child order replaces an earlier one. The range runs
 * one past the last child, and that index gives null, which keeps the current result.
 */
internal fun ViewGroup.getFocusedView():View? {
    var result:View? = null
    (0 .. childCount).forEach {
        result = when(val currentChild = getChildAt(it)) {
            null ->  result
            else -> {
                when (currentChild.isFocused) {
                    true -> currentChild
                    false -> when(currentChild) {
                        is ViewGroup -> currentChild.getFocusedView() ?: result
                        else -> result
                    }
                }
            }
        }
    }
    return result
}

internal fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * Without an app context the density falls back to 0, so every result is 0.
 */
fun dpToPx(dp: Int): Int = (dp * (QuiApp.appContext?.resources?.displayMetrics?.density ?: 0F)).toInt()

// Sample string for measuring the instrument column, based on the first app locale
internal val text: String
    get() {
        val locales = QuiApp.appContext?.resources?.configuration?.locales ?: LocaleList.getEmptyLocaleList()
        // Falls back to "ru" when there is no context or the locale list is empty; only "en" picks
        // the Latin sample.
        val language = (if (!locales.isEmpty) locales[0] else null)?.let { it.language } ?: "ru"
        return when (language) {
            "en" -> "WWWWWWWWW"
            else -> "ШШШШШШШШШ"
        }
    }

/**
 * Width in pixels of the sample string drawn at the columnSize dimension; without a context the
 * text size is 0.
 */
internal fun getInstrumentColumnWidth(): Int =
    text.let { label ->
        Paint().apply {
            textSize = (QuiApp.appContext?.resources?.getDimensionPixelSize(R.dimen.columnSize) ?: 0).toFloat()
        }.let { p ->
            val bounds = Rect()
            p.getTextBounds(label, 0, label.length, bounds)
            bounds.width()
        }
    }

internal val List<View?>.isVisible
    get() = true
/**
 * true shows the views, false removes them from layout with GONE; null entries are skipped.
 */
internal fun List<View?>.setVisible(newValue: Boolean) =
    this.forEach { it?.visibility =
        (if (newValue) View.VISIBLE else View.GONE)
    }
internal fun List<View?>.gone() =
    this.forEach { if (it != null) it.visibility = View.GONE }

internal fun List<View?>.visible() =
    this.forEach { if (it != null) it.visibility = View.VISIBLE }

internal fun List<View?>.invisible() =
    this.forEach { if (it != null) it.visibility = View.INVISIBLE }
