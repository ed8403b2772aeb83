/*
 * Stateless helpers that build and configure market-screen views. createTopTab returns a centered
 * tab label, with caps controlling all-caps. searchAutoComplete finds the text field inside a
 * SearchView, restyles it, limits its input with EmojiFilter, swaps the cursor and search icon,
 * and makes tapping a dropdown row copy that row's text into the query. The configured field is
 * returned to the caller.
 */
package com.solnerix.quikandroidx.ui.main.market

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.solnerix.qui.helpers.keyboard.EmojiFilter
import com.solnerix.quikandroidx.R

object MarketHelper {

    /**
     * Создание TextView для использования в качестве вкладки
     */
    fun createTopTab(context: Context, title: String, caps: Boolean): TextView {
        return TextView(context).apply {
            setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_top_tab))
            isAllCaps = caps
            text = title
            gravity = Gravity.CENTER
        }
    }

    /**
     * Настройка поля ввода SearchView для поиска
     */
    fun searchAutoComplete(
        context: Context,
        searchView: SearchView,
    ): SearchView.SearchAutoComplete {
        // The cast assumes the SearchView layout holds a SearchAutoComplete under search_src_text;
        // anything else throws ClassCastException.
        val searchAutoComplete =
            searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete

        searchAutoComplete.setDropDownBackgroundResource(R.color.main_back_back)
        // Negative value lifts the dropdown 25 pixels up toward the field.
        searchAutoComplete.dropDownVerticalOffset = -25
        searchAutoComplete.setHintTextColor(context.getResources().getColor(R.color.main_secondary))
        // Replaces any previously set input filters with this single filter.
        searchAutoComplete.filters = arrayOf(EmojiFilter())
        // Подмена drawable курсора через скрытое поле TextView
        try {
            // If the field is absent or access is refused, the exception is swallowed and the
            // default cursor stays.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(searchAutoComplete, R.drawable.cursor)
        } catch (ignore: Exception) {
        }
        (searchView
            .findViewById<View>(R.id.search_mag_icon)
                as ImageView)
            .setImageResource(R.drawable.ic_search_black_24px)
        // Each dropdown row view must contain a TextView with id idContent, or the cast fails on
        // click.
        searchAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val txt = view.findViewById<View>(R.id.idContent) as TextView
                // Passing false fills the query text without submitting it.
                searchView.setQuery(txt.getText().toString(), false)
            }
        searchAutoComplete.setTextColor(context.getResources().getColor(R.color.main_back_back))
        // Focusability is set only after a 300 ms delay on the view's queue, not before this
        // method returns.
        searchAutoComplete.postDelayed({
            searchAutoComplete.setFocusable(true)
        }, 300)
        return searchAutoComplete
    }
}
