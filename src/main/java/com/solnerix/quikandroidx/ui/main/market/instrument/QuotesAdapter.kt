/*
 * Async list adapter for the order book, with two row kinds: bid/ask rows and price separators.
 * Each kind is built by its own factory and inflated binding, and list changes are diffed through
 * QuotesDU.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterGlassBinding
import com.solnerix.quikandroidx.databinding.AdapterGlassSeparatorItemBinding
import java.util.HashMap

class QuotesAdapter: QBaseAsyncAdapter<CommonQuotesContent,
        CommonQuotesItem, CommonQuotesVH<*>>(QuotesDU()){

    /**
     * Key 0 builds the bid/ask row holder and key 1 builds the price separator holder.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonQuotesVH<*>> =
        hashMapOf(
            0 to { parent: ViewGroup -> createBarVH(parent) },
            1 to { parent: ViewGroup -> createSepVH(parent) }
        )
    /**
     * Создает визуальный контейнер элемента списка Бид / Аск
     */
    fun createBarVH(parent: ViewGroup): QuotesVH {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        return QuotesVH(
            AdapterGlassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Создает визуальный контейнер элемента списка (sep - цена )
     */
    fun createSepVH(parent: ViewGroup): QuotesSepVH {
        return QuotesSepVH(
            AdapterGlassSeparatorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
