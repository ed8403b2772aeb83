/*
 * Holder for separator rows that binds only through the CommonQuotesVH base and adds no behaviour
 * of its own.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.quikandroidx.databinding.AdapterGlassSeparatorItemBinding

class QuotesSepVH(override val binding: AdapterGlassSeparatorItemBinding): CommonQuotesVH<AdapterGlassSeparatorItemBinding>(binding)
