/*
 * Abstract view holder base binding quote items and their content through any ViewBinding type.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonQuotesVH<T : ViewBinding>(binding: T) :
	QBaseViewHolder<CommonQuotesContent, CommonQuotesItem>(binding)
