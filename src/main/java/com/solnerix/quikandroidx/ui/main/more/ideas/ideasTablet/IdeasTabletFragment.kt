/*
 * Drives a tablet screen for investment ideas, with a tabbed list of active, favorite and closed
 * ideas beside a detail pane for the selected idea. The view model pushes IdeasState through
 * showIdeasLD; IdeasGenerator turns it into list items, which go to whichever of three adapters
 * matches the state's status. Tapping a row (onClick) or the new-idea badge (onIdeaClick) stores
 * currentIdeaID and currentInvestIdea, then setFieldsForIdea fills the badges, header and buttons.
 * The buy, leave and order paths read currentInvestIdea, so an idea must be selected first. Layout
 * constraints and badge grid columns follow orientation and physical screen size, and are
 * reapplied on every configuration change.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentIdeasTabletBinding
import com.solnerix.quikandroidx.di.utils.getTradeCurrency
import com.solnerix.quikandroidx.entiy.wrappers.IdeaWrapper
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetListener
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeasGenerator
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeasState
import com.solnerix.quikandroidx.ui.main.more.ideas.RemoveIdeaBottomSheetDialog
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.IdeaGenerator
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaAdapter
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.CommonIdeaContent
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.CommonIdeaItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaContent
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasAdapter
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.hideKeyboard
import com.solnerix.qutils.b64ToBitmap
import com.solnerix.qutils.changeDecimalSeparator
import com.solnerix.qutils.getScreenDimensionInches
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.gone
import com.solnerix.qutils.invisible
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikDateString
import com.solnerix.qutils.showOrHide
import com.solnerix.qutils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class IdeasTabletFragment:
    BaseFragmentWithAppBar<IdeasTabletViewModel, FragmentIdeasTabletBinding>(),
    QBaseItemListener<CommonIdeaContent>,
    RemoveIdeaBottomSheetDialog.RemoveIdeaListener,
    IdeasFiltersBottomSheetListener {
    /**
     * Tab index last chosen by the user (0 active, 1 favorites, 2 closed, matching
     * adapterByIndex). initTabs writes it back into the tab layout, and it is sent to
     * onSelectStatusChange on tab switches and favorite toggles.
     */
    private var pos: Int = 0

    override val viewModel: IdeasTabletViewModel by viewModel()

    override val isAvailableForRotation: Boolean = true
    /**
     * Assigned only in onIdeaClick and onClick. onBuyBtnClick, onLeaveIdeaBtnClick, showNewOrder
     * and onNewIdeaClick read it, so reading it before any idea is selected throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentInvestIdea: InvestIdeasAnswer

    /**
     * One adapter per tab. submitList picks the target by the state's status string, and
     * adapterByIndex picks it by the selected tab.
     */
    private val activeAdapter = IdeasAdapter()
    private val favoriteAdapter = IdeasAdapter()
    private val closedAdapter = IdeasAdapter()
    private var spinner: ImageButton? = null
    private val ideaAdapter = IdeaAdapter()
    /**
     * Gets onNewIdeaClick as its callback, which jumps to the idea that the current one
     * references.
     */
    private val ideasBadgesAdapter1 = IdeaBadgesAdapter { onNewIdeaClick() }

    private val ideasGenerator = IdeasGenerator()
    private val ideaGenerator = IdeaGenerator()
    /**
     * An empty value means no idea is selected. It controls the "pick an idea" placeholder in
     * initAdapter and showIdeas, and showIdeas uses it to re-highlight the selected row after each
     * refresh.
     */
    private var currentIdeaID: String = ""
    /**
     * Set in onViewCreated from the physical diagonal: under 8.0 inches is LT8, otherwise MT8. In
     * portrait it picks the list pane width (240 dp or 360 dp).
     */
    private var screenSize: ScreenInches = ScreenInches.LT8

    /**
     * True while the closed tab (index 2) is selected. The set* methods then treat every idea as
     * inactive, whatever its own status.
     */
    private var closedIdeaMode = false
    private var screenInches = 0.0
    /**
     * Holds a Configuration.ORIENTATION_* value. initRV reads it to choose 2 badge columns in
     * portrait and 4 otherwise, so it must be assigned before initAdapter runs.
     */
    private var currentOrientation = 0

    /**
     * Fills the detail header for a sell idea (operation "1"). The security comes from the market
     * service, and the icon is decoded from base64; if decoding yields nothing, the first letter
     * of the short name is shown instead. An idea is active unless closedIdeaMode is on or its
     * status is 2 or 3. For example, status 3 in the active tab gives the grey "closed" badge
     * style instead of the sell style.
     */
    private fun setForSell(idea: InvestIdeasAnswer) {
        binding?.apply {
            leaveIdeaBtn.visible()
            // Null when the market service does not know the security. The title and description
            // then get null text, and changeBuyBtn dims and disables the button.
            val sec = QuikUtils.marketService.getSecModel(idea.classCode, idea.secCode)?.sec
            cardImg.visible(false)
            val icon = idea.image.b64ToBitmap()
            setIcon(icon,sec?.sname?.get(0)?.toString())
            ideaTitle.text = sec?.sname
            ideaDesc.text = sec?.scode
            aboutIdeaTitle.text = idea.title

            // company and date
            val date = idea.date.toInt().quikDateString("dd.MM.yyyy")
            aboutIdeaDesc.text = "${idea.overviewCompanyName} $date"
            aboutIdeaText.text = idea.fullDesc

            // current status
            val status = idea.status

            // buy btn
            val active = !closedIdeaMode && status != 2 && status!= 3
            val buyBtn = buyBtn
            buyBtn.visible()

            // Sets enabled, clickable and alpha first; the branch below only changes the text,
            // colour and background.
            changeBuyBtn(buyBtn, sec, active)
            if (active) {
                buyBtn.text = UIExtension.getResString(R.string.new_order_sell)
                buyBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_white))
                buyBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_sell)
            } else {
                buyBtn.text = UIExtension.getResString(R.string.idea_closed_1)
                buyBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.idea_badge_disabled_text))
                buyBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.idea_bordered_badge)
            }

        }
    }

    /**
     * Same flow as setForSell, with three differences: the security comes from viewModel.getSec,
     * the active button uses the buy style, and the company name is dropped when empty.
     */
    private fun setForBuy(idea: InvestIdeasAnswer) {
        binding?.apply {
            leaveIdeaBtn.visible()
            val sec = viewModel.getSec(idea.classCode, idea.secCode)
            cardImg.visible(false)
            val icon = idea.image.b64ToBitmap()
            setIcon(icon,sec?.sname?.get(0)?.toString())
            ideaTitle.text = sec?.sname
            ideaDesc.text = sec?.scode
            aboutIdeaTitle.text = idea.title

            // company and date
            val date = idea.date.toInt().quikDateString("dd.MM.yyyy")
            // With company "X" the line reads "X, <date>"; with an empty company it is the date
            // alone, with no leading comma.
            val companyDate = if (idea.overviewCompanyName.isNotEmpty()) "${idea.overviewCompanyName}, $date" else date

            aboutIdeaDesc.text = companyDate
            aboutIdeaText.text = idea.fullDesc

            // current status
            val status = idea.status

            // buy btn
            val active = !closedIdeaMode && status != 2 && status!= 3
            val buyBtn = buyBtn
            buyBtn.visible()

            changeBuyBtn(buyBtn, sec, active)
            if (active) {
                buyBtn.text = UIExtension.getResString(R.string.new_order_buy)
                buyBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_white))
                buyBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_buy)
            } else {
                buyBtn.text = UIExtension.getResString(R.string.idea_closed_1)
                buyBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.idea_badge_disabled_text))
                buyBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.idea_bordered_badge)
            }

        }
    }

    /**
     * Fills the pane for an overview idea (operation "3"), which has no single security. The card
     * image and leave button are hidden, the header shows the overview title, and the description
     * joins the covered security codes; for example, ["A","B"] gives "A, B". An active overview
     * hides the buy button. A closed one shows it as a disabled "closed" badge.
     */
    private fun setForOverview(idea: InvestIdeasAnswer) {
        binding?.apply {
            cardImg.gone(false)
            leaveIdeaBtn.gone()
            // current status
            val status = idea.status
            val active = !closedIdeaMode && status != 2 && status!= 3
            val buyBtn = buyBtn
            if (active) {
                buyBtn.invisible(false)
            } else {
                buyBtn.text = UIExtension.getResString(R.string.idea_closed)
                val background = ContextCompat.getDrawable(requireContext(), R.drawable.idea_bordered_badge)
                buyBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.idea_badge_disabled_text))
                // Stays disabled for overviews. For buy and sell ideas, changeBuyBtn enables it
                // again whenever the security is known.
                buyBtn.isEnabled = false
                buyBtn.background = background

                buyBtn.visible(false)
            }

            aboutIdeaTitle.text = idea.title

            // company and date

            val date = idea.date.toInt().quikDateString("dd.MM.yyyy")
            aboutIdeaDesc.text = "${idea.overviewCompanyName} $date"

            aboutIdeaText.text = idea.fullDesc

            ideaTitle.text = UIExtension.getResString(R.string.overview_title)
            ideaDesc.text = idea.overviewSecCodeList.joinToString(", ")

        }
    }

    /**
     * Only buy ("0") and sell ("1") ideas can be left. The leave button is enabled and styled blue
     * when the instrument is in the portfolio, and greyed and disabled otherwise. For overviews
     * the button keeps the gone state set by setForOverview.
     */
    private fun setForLeaveIdea(idea: InvestIdeasAnswer) {
        binding?.apply {
            if (idea.operation == "0" || idea.operation == "1") {
                // current status
                isInstrumentInPortfolio(idea){ inPortfolio ->
                    val status = idea.status
                    val active = !closedIdeaMode && status != 2 && status!= 3

                    if (inPortfolio) {
                        leaveIdeaBtn.isEnabled = true
                        leaveIdeaBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_white))
                        leaveIdeaBtn.setBackgroundResource(R.drawable.blue_btn)
                    } else {
                        leaveIdeaBtn.isEnabled = false
                        leaveIdeaBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.idea_badge_disabled_text))
                        leaveIdeaBtn.setBackgroundResource(R.drawable.idea_bordered_badge)
                    }

                }
            }
        }
    }

    /**
     * Reports through action whether the idea's instrument is held. If getMaxQtyForIdea returns
     * nothing, the answer is false at once. Otherwise the answer comes asynchronously from
     * InstrumentInPortfolioCallback each time limitKindLD emits while the view is alive.
     */
    private fun isInstrumentInPortfolio(idea: InvestIdeasAnswer, action: (Boolean) -> Unit) {
        val posInstAvailable = viewModel.getMaxQtyForIdea(idea)
        if (posInstAvailable.isNotEmpty()) {
            // Each margin answer for this idea's security picks the limit kind whose balance
            // counts.
            viewModel.limitKindLD.observe(viewLifecycleOwner, InstrumentInPortfolioCallback(idea, this, posInstAvailable, action)::invoke)
        } else {
            action.invoke(false)
        }
    }

    /**
     * Builds the badge grid as (kind, numeric value, label) triples. Yield with period is added
     * whenever both are known. For non-overview ideas, open ideas (status not 2 or 3) get current
     * yield and exit price, while closed ones get effective yield and closing price; stop loss and
     * portfolio share are added when present. A linked idea adds a NewIdea badge. Numeric strings
     * go through changeDecimalSeparator before parseDouble.
     */
    private fun setBadges(idea: InvestIdeasAnswer) {
        val badgesItems = arrayListOf<Triple<AvailableBadges, Double, String>>()
        val secModel = QuikUtils.marketService.getSecModel(idea.classCode, idea.secCode)

        // True when the view model links this idea's ideaReference to another idea. That adds a
        // NewIdea badge whose value is the reference id.
        val isLinkedIdea = viewModel.checkLinkedIdea(idea.ideaReference.toString())

        val wrapper = IdeaWrapper(idea)

        val yieldFormat = wrapper.getYield()
        val periodName = wrapper.getYieldPeriod()
        if (periodName!= null && yieldFormat!=null) badgesItems.add(Triple(AvailableBadges.InvestPeriod, yieldFormat.changeDecimalSeparator().parseDouble(), periodName))

        if (idea.operation!="3") {

            if (idea.status!=2 && idea.status!=3) {
                val currentFormat = wrapper.getCurrentYield()
                if (currentFormat.isNotEmpty()) badgesItems.add(Triple(AvailableBadges.CurrentYield, currentFormat.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.yield_value)))
            }

            if (idea.status == 2 || idea.status == 3) {
                val effectiveFormat = wrapper.getEffectiveYield()
                if (effectiveFormat.isNotEmpty()) badgesItems.add(Triple(AvailableBadges.FactYield, effectiveFormat.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.effective_yield)))
            }

            wrapper.getStopLoss(false)?.also {
                badgesItems.add(Triple(AvailableBadges.StopLoss, it.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.stop_loss)))
            }

            wrapper.getPortfolioShare(false)?.also {
                badgesItems.add(Triple(AvailableBadges.AccountPart, it.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.percent)))
            }

            // Stays "EMPTY" when the security is unknown, and that string is what getSymbol then
            // receives for the price badge.
            var currency = "EMPTY"
            if (secModel?.sec!=null) {
                currency = getTradeCurrency(secModel)
            }
            if (idea.status!=2 && idea.status!=3) {
                wrapper.getExitPrice(false)?.also {
                    badgesItems.add(
                        Triple(AvailableBadges.ExitPrice, it.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.exit_price))
                    )
                    // The price symbol is stored on the adapter, not in the triple. Only one of
                    // the exit-price and closing-price branches can run, since the status
                    // conditions exclude each other.
                    ideasBadgesAdapter1.setExitPriceSym(currency.getSymbol())
                }
            }

            if (idea.status == 2 || idea.status == 3) {
                wrapper.getPriceAtClosing(false)?.also {
                    badgesItems.add(
                        Triple(AvailableBadges.ClosePrice, it.changeDecimalSeparator().parseDouble(), UIExtension.getResString(R.string.price_when_closed))
                    )
                    ideasBadgesAdapter1.setExitPriceSym(currency.getSymbol())
                }
            }
        }

        if (isLinkedIdea) {
            badgesItems.add(Triple(AvailableBadges.NewIdea,  idea.ideaReference.toDouble(), UIExtension.getResString(R.string.new_idea)))
        }

        ideasBadgesAdapter1.setBadgesItems(badgesItems)
    }

    /**
     * Turns a period count and a unit code into a localized word: 1 is weeks, 2 months, 3 years,
     * and any other code indexes R.array.idea_data directly. Empty strings count as 0, so an empty
     * unit returns the first array entry. The last digit and the 11..14 rule pick the plural
     * quantity. For example, 12 gives exclusion true and quantity 15; 21 gives last digit 1 and
     * quantity 1.
     */
    private fun getCurrentPeriodName(sPeriod: String, sPeriodUnit: String): String {
        val period = if (sPeriod.isNotEmpty()) sPeriod.toInt() else 0
        val periodUnit = if (sPeriodUnit.isNotEmpty()) sPeriodUnit.toInt() else 0
        val lastNumber = period % 10
        // 11..14 take the plural form regardless of the last digit
        val exclusion = period % 100 in 11..14
        return when (periodUnit) {
            1 -> if (locale == "ru") getPeriodValue(R.plurals.week_ru, lastNumber, exclusion)
            else getPeriodValue(R.plurals.week_en, lastNumber, exclusion)
            2 -> if (locale == "ru") getPeriodValue(R.plurals.month_ru, lastNumber, exclusion)
            else getPeriodValue(R.plurals.month_en, lastNumber, exclusion)
            3 -> if (locale == "ru") getPeriodValue(R.plurals.year_ru, lastNumber, exclusion)
            else getPeriodValue(R.plurals.year_en, lastNumber, exclusion)
            else -> App.localeContext.resources.getStringArray(R.array.idea_data)[periodUnit]
        }
    }

    /**
     * Language code from the view model; only the value "ru" selects the Russian plural resources.
     */
    private val locale: String get() = viewModel.getLocalLanguage()

    /**
     * Chooses the quantity passed to getQuantityString. It starts at 1 and is replaced by the last
     * digit when that digit is 0..9, which fails only for a negative period. An 11..14 exclusion
     * overrides both with 15. For example, last digit 5 gives quantity 5, and period 13 gives
     * quantity 15.
     */
    private fun getPeriodValue(pluralsRes: Int, ageLastNumber: Int, exclusion: Boolean): String {
        var value = App.localeContext.resources.getQuantityString(pluralsRes, 1)
        if (ageLastNumber in 0..9) {
            value = App.localeContext.resources.getQuantityString(pluralsRes, ageLastNumber)
        }
        if (exclusion) {
            value = App.localeContext.resources.getQuantityString(pluralsRes, 15)
        }
        return value
    }

    /**
     * Shows either the bitmap or the text fallback, toggling the two views so only one of them is
     * shown.
     */
    private fun setIcon(icon: Bitmap?, text: String?) {
        binding?.apply {
            if (icon != null) {
                ideaTextImg.gone(false)
                ideaImg.visible(false)
                ideaImg.setImageBitmap(icon)
            } else {
                ideaTextImg.visible(false)
                ideaImg.gone(false)
                ideaTextImg.text = text
            }
        }
    }

    /**
     * Restores the saved tab, then on each switch it stores the index, swaps the list adapter,
     * asks the view model for that status and updates closedIdeaMode.
     */
    private fun initTabs() {
        binding?.ideasTabLayout?.apply {
            setSelectedTabPosition(pos)

            setOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tabPosition: Int) {
                    pos = tabPosition
                    binding?.ideasListRV?.adapter = adapterByIndex
                    viewModel.onSelectStatusChange(pos)
                    closedIdeaMode = pos == 2

                }
            })
        }
    }

    /**
     * The watcher is detached while the text is set, so this programmatic change does not reach
     * onSearchQueryChange. Without that, showSearchLD feeding initSearch could loop back into the
     * view model. The cursor is placed at the end, and the clear icon follows whether the filter
     * is empty.
     */
    private fun initSearch(searchFilter: String) {
        binding?.apply {
            ideasSearch.removeTextChangedListener(textWatcher)
            ideasSearch.setText(searchFilter)

            // Move cursor to end of text
            ideasSearch.setSelection(searchFilter.length)
            ideasSearch.addTextChangedListener(textWatcher)
        }
        setSearchClearImageVisibility(searchFilter.isNotEmpty())
    }

    private fun setSearchClearImageVisibility(isVisible: Boolean) {
        binding?.searchClear?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * onTextChanged only toggles the clear icon. afterTextChanged reads the whole field and sends
     * it as the search query.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val searchString = s ?: ""
            binding?.searchClear?.visibility =
                if (searchString.isNotEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
            binding?.ideasSearch?.text.toString().run {
                viewModel.onSearchQueryChange(this);
                setSearchClearImageVisibility(this.isNotEmpty())
            }
        }
    }

    /**
     * initRV must run first, because it attaches activeAdapter. When ideas finish downloading, the
     * empty-state views are updated only if the active list (index 0) has content. For example, an
     * empty favorites tab while active ideas exist shows the empty icon, title and subtitle.
     */
    private fun initAdapter() {
        initRV()
        activeAdapter.setListener(this)
        closedAdapter.setListener(this)
        favoriteAdapter.setListener(this)

        viewModel.ideasDownloaded.observe(viewLifecycleOwner) {
            if (!viewModel.ideasByStatus[0].isNullOrEmpty()) {
                binding?.apply {
                    ivEmptyIcon.showOrHide(currentListIsEmpty)
                    tvEmptyTitle.showOrHide(currentListIsEmpty)
                    tvEmptySubTitle.showOrHide(selectedTab == 1 && currentListIsEmpty)
                    ivIdeaEmptyIcon.showOrHide(currentIdeaID.isEmpty() && !currentListIsEmpty)
                    tvIdeaEmptyTitle.showOrHide(currentIdeaID.isEmpty() && !currentListIsEmpty)
                }
            }
        }
    }

    /**
     * The news and idea lists are vertical with 10 dp divider padding; news rows also get an 8 dp
     * bottom offset. With a null item animator, the notifyItemChanged calls in onClick redraw rows
     * with no change animation.
     */
    private fun initRV() {
        binding?.apply {
            ideaNewsRV.layoutManager = LinearLayoutManager(ideaNewsRV.context, LinearLayoutManager.VERTICAL, false)
            val newsDecorator = QDividerDecorator()
            newsDecorator.leftPadding = UIExtension.dpToPx(10)
            newsDecorator.rightPadding = UIExtension.dpToPx(10)
            newsDecorator.bottomOffset = UIExtension.dpToPx(8)
            ideaNewsRV.addItemDecoration(newsDecorator)

            ideasListRV.layoutManager = LinearLayoutManager(ideasListRV.context, LinearLayoutManager.VERTICAL, false)
            val listDecorator = QDividerDecorator()
            listDecorator.leftPadding = UIExtension.dpToPx(10)
            listDecorator.rightPadding = UIExtension.dpToPx(10)
            ideasListRV.addItemDecoration(listDecorator)
            ideasListRV.itemAnimator = null
            ideasListRV.adapter = activeAdapter

            ideasBadgesRV1.layoutManager =
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) GridLayoutManager(requireContext(), 2)
                else GridLayoutManager(requireContext(), 4)
            ideasBadgesRV1.adapter = ideasBadgesAdapter1
        }
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text = getString(R.string.ideas_title)
    }

    /**
     * Keeps the inflated binding in the base class's binding property, which every other method
     * reads through binding?.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        FragmentIdeasTabletBinding.inflate(
            inflater,
            container,
            false
        ).run { binding = this }
    }

    /**
     * Tab 1 maps to favorites, tab 2 to closed, and any other index, including 0 when there is no
     * binding, to active.
     */
    private val adapterByIndex get() = when (selectedTab) {
        1 -> favoriteAdapter
        2 -> closedAdapter
        else -> activeAdapter
    }

    /**
     * Prepares a limit order from the current idea: sell when operation is "1", buy otherwise. An
     * entry price of 0 or -1 asks for the current bid or offer; any other value becomes the order
     * price. A null entryPrice matches neither check, so price is set to null.
     */
    private fun onBuyBtnClick() {
        val newOrderParams = NewOrderParams().apply {
            isMarket = false
            isSell = currentInvestIdea.operation == "1"
            if (currentInvestIdea.entryPrice?.toDouble() == 0.0) {
                // we should use current bid or ask for new order
                useBidOffer = true
            } else {
                if (currentInvestIdea.entryPrice?.toDouble() == -1.0) {
                    useBidOffer = true
                } else price = currentInvestIdea.entryPrice
            }
        }
        showNewOrder(newOrderParams)
    }
    /**
     * Toggles the favorite state, repaints the button from the returned flag, and asks for the
     * current tab again so the favorites list reflects the change.
     */
    private fun onFavBtnClick() {

        val isFavorite = viewModel.onFavoriteChange(currentIdeaID)
        changeFavBtn(isFavorite)
        viewModel.onSelectStatusChange(pos)
    }

    /**
     * Leaves the position with the opposite side: a buy idea ("0") is closed by selling, anything
     * else by buying. An exit price of 0 or -1 uses the current bid or offer; otherwise exitPrice
     * is the order price.
     */
    private fun onLeaveIdeaBtnClick() {
        val newOrderParams = NewOrderParams().apply {
            isSell = currentInvestIdea.operation == "0"
            isMarket = false
            leaveIdea = true

            if (currentInvestIdea.exitPrice.toDouble() == 0.0) {
                // we should use current bid or ask for new order
                useBidOffer = true
            } else {
                if (currentInvestIdea.exitPrice.toDouble() == -1.0) {
                    useBidOffer = true
                } else price = currentInvestIdea.exitPrice
            }
        }
        showNewOrder(newOrderParams)
    }

    /**
     * A tab with no entry in ideasByStatus counts as empty.
     */
    private val currentListIsEmpty: Boolean
        get() = viewModel.ideasByStatus[selectedTab]?.isEmpty() ?: true

    /**
     * Only the background differs between the two states; the same favorite icon is used in both.
     */
    private fun changeFavBtn(isFav: Boolean) {
        binding?.apply {
            if (isFav) {
                favBtn.setBackgroundResource(R.drawable.blue_btn)
                favBtn.setImageResource(R.drawable.icon_idea_favorite)
            } else {
                favBtn.setBackgroundResource(R.drawable.idea_badge)
                favBtn.setImageResource(R.drawable.icon_idea_favorite)
            }
        }
    }

    /**
     * Builds arguments for the order screen. If the security's trade class is an offering, it sets
     * offeringSec and opens tab 1, otherwise tab 0. csCode is empty when the security is unknown.
     * buyOrSell is fixed at 1, and the side comes from param.isSell.
     */
    private fun showNewOrder(param: NewOrderParams) {
        var available = false
        val secModel = QuikUtils.getSecModel(currentInvestIdea.classCode, currentInvestIdea.secCode)
        val toCompare = secModel?.classModel?.tradeClass

        if (toCompare?.isOffering == true)
            available = true

        val arguments = NewOrderArguments().apply {
            fromInstrument = false
            buyOrSell = 1
            csCode = secModel?.cSCode ?: ""
            offeringSec = available
            if (available)
                tabIndexState = 1
            else
                tabIndexState = 0
            showToolBar = false
            this.param = param
        }

        // The screen opens only after onTradeAccessLD emits. Earlier observers are removed first,
        // so previous clicks do not open it again with their older arguments.
        viewModel.onTradeAccess()
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            showNewOrderOrDialog(arguments, true)
        }
    }
    /**
     * Opens an idea in the pane without touching row selection; onNewIdeaClick uses it. It runs
     * the same steps as the end of onClick.
     */
    private fun onIdeaClick(idea: InvestIdeasAnswer) {
        binding?.aboutIdeaCL?.visible(false)
        currentIdeaID = idea.ideaID
        currentInvestIdea = idea
        changeFavBtn(viewModel.isIdeaInFavorites(idea.ideaID))
        viewModel.onIdeaClick(idea.ideaID)
        setFieldsForIdea(idea)
        ideaAdapter.submitList(ideaGenerator.getUpdatesInfo(idea))
        binding?.ideaNewsRV?.adapter = ideaAdapter
    }

    /**
     * Badges are built first, then the header by operation. An operation other than "0", "1" or
     * "3" leaves the header fields from the previously shown idea. The leave button is evaluated
     * last for every idea.
     */
    private fun setFieldsForIdea(idea: InvestIdeasAnswer) {
        setBadges(idea)
        when (idea.operation) {
            "0" -> setForBuy(idea)
            "1" -> setForSell(idea)
            "3" -> setForOverview(idea)
        }
        setForLeaveIdea(idea)
    }

    /**
     * Jumps to the idea that the current one references, searching only the active list (status
     * 0); if it is not there, nothing happens. It switches to the active tab when the target
     * differs, opens it, clears the search, then scrolls the active list to the first row with
     * that id, using whatever list the adapter holds at that moment.
     */
    private fun onNewIdeaClick() {
        val ideas = viewModel.ideasByStatus[0] ?: listOf()
        val newIdea = ideas.firstOrNull { it.ideaID == currentInvestIdea.ideaReference.toString() } ?: return
        binding?.apply {
            val newIdeaPAge = 0
            if (newIdea != currentInvestIdea) {
                ideasTabLayout.setSelectedTabPosition(newIdeaPAge)
            }
            onIdeaClick(newIdea)
            ideasSearch.setText("")
            val adapter = activeAdapter
            val list = adapter.currentList
            if (list.isEmpty()) return
            for (i in list.indices) {
                val item = list[i]
                if (item is IdeaItem && item.content.ideaID == newIdea.ideaID) {
                    ideasListRV.scrollToPosition(i)
                    return
                }
            }
        }
    }

    /**
     * Falls back to 0 (active) when there is no binding.
     */
    private val selectedTab get() = binding?.ideasTabLayout?.getSelectedTabPosition() ?: 0

    /**
     * Order matters here: currentOrientation and screenSize are set before initAdapter, because
     * initRV reads the orientation to size the badge grid. When resources are missing, the
     * fallback 2 means landscape.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding?.apply {
            screenInches = requireActivity().getScreenDimensionInches()
            screenSize = if (screenInches < 8.0) ScreenInches.LT8 else ScreenInches.MT8

            currentOrientation = getResources()?.configuration?.orientation ?: 2// Configuration.ORIENTATION_LANDSCAPE
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setConstraintsForHorizontal()
            } else {
                setConstraintsForVertical(screenSize)
            }

            initSearch("")
            initAdapter()
            initTabs()

            searchClear.setOnClickListener {
                ideasSearch.setText("")
                activity?.hideKeyboard()
                ideasSearch.clearFocus()
            }

            buyBtn.setOnClickListener { onBuyBtnClick() }

            favBtn.setOnClickListener { onFavBtnClick() }

            leaveIdeaBtn.setOnClickListener { onLeaveIdeaBtnClick() }
        }

        viewModel.showIdeasLD.observe(viewLifecycleOwner) { showIdeas(it) }
        viewModel.showSearchLD.observe(viewLifecycleOwner) { showSearch(it) }
    }

    /**
     * Unknown security: the button is disabled and, if active, drawn at half opacity. Inactive:
     * the button is drawn at full opacity and is not clickable, but stays enabled when the
     * security is known. For example, a null sec on an active idea gives alpha 0.5, disabled,
     * clickable; a null sec on an inactive idea gives alpha 1, disabled, not clickable.
     */
    private fun changeBuyBtn(btn: Button, sec: Sec?, active: Boolean) {
        if (sec == null) {
            btn.alpha = 0.5f
            btn.isEnabled = false
        } else {
            btn.alpha = 1f
            btn.isEnabled = true
        }
        if (!active) {
            btn.alpha = 1f
            btn.isClickable = false
        } else {
            btn.alpha = if (sec == null) 0.5f else 1f
            btn.isClickable = true
        }
    }
    /**
     * Portrait layout. The list pane is 360 dp wide on MT8 and 240 dp on LT8. Buy and leave sit
     * side by side under the title barrier, and the badges go under the buttons. The constraint
     * set is cloned from the current layout, edited, and applied back to aboutIdeaCL.
     */
    private fun setConstraintsForVertical(screenSize: ScreenInches) {
        val set = ConstraintSet()
        binding?.run {
            set.clone(aboutIdeaCL)
            when (screenSize) {
                ScreenInches.MT8 -> {
                    val l = ideasListBackground.layoutParams
                    l.width = 360.toDP()
                    ideasListBackground.layoutParams = l
                }
                ScreenInches.LT8 -> {
                    val l = ideasListBackground.layoutParams
                    l.width = 240.toDP()
                    ideasListBackground.layoutParams = l
                }
                else -> return
            }

            titleBarrierHor.referencedIds = intArrayOf(
                R.id.ideaTitle,
                R.id.ideaDesc,
                R.id.cardImg
            )

            set.clear(R.id.buyBtn, ConstraintSet.TOP)
            set.clear(R.id.buyBtn, ConstraintSet.START)
            set.clear(R.id.buyBtn, ConstraintSet.END)
            set.connect(
                R.id.buyBtn, ConstraintSet.TOP,
                R.id.titleBarrierHor, ConstraintSet.BOTTOM, 12.toDP()
            )
            set.connect(
                R.id.buyBtn, ConstraintSet.START,
                R.id.ideasBadgesRV1, ConstraintSet.START, 0.toDP()
            )
            set.connect(
                R.id.buyBtn, ConstraintSet.END,
                R.id.leaveIdeaBtn, ConstraintSet.START, 6.toDP()
            )
            // A width of 0 (match constraints) lets the chain weights of 1f and 1f below split the
            // row evenly between buy and leave.
            set.constrainWidth(R.id.buyBtn, 0)

            set.clear(R.id.leaveIdeaBtn, ConstraintSet.TOP)
            set.clear(R.id.leaveIdeaBtn, ConstraintSet.START)
            set.clear(R.id.leaveIdeaBtn, ConstraintSet.END)
            set.connect(
                R.id.leaveIdeaBtn, ConstraintSet.TOP,
                R.id.titleBarrierHor, ConstraintSet.BOTTOM, 12.toDP()
            )
            set.connect(
                R.id.leaveIdeaBtn, ConstraintSet.START,
                R.id.buyBtn, ConstraintSet.END, 6.toDP()
            )
            set.connect(
                R.id.leaveIdeaBtn, ConstraintSet.END,
                R.id.aboutIdeaCL, ConstraintSet.END, 12.toDP()
            )
            set.constrainWidth(R.id.leaveIdeaBtn, 0)

            set.clear(R.id.ideasBadgesRV1, ConstraintSet.TOP)
            set.clear(R.id.ideasBadgesRV1, ConstraintSet.END)
            set.connect(
                R.id.ideasBadgesRV1, ConstraintSet.TOP,
                R.id.buyBtn, ConstraintSet.BOTTOM, 12.toDP()
            )
            set.connect(
                R.id.ideasBadgesRV1, ConstraintSet.END,
                R.id.aboutIdeaCL, ConstraintSet.END, 0.toDP()
            )

            // A spread chain across the pane with equal weights keeps the two buttons the same
            // width.
            set.createHorizontalChain(
                R.id.aboutIdeaCL,
                ConstraintSet.LEFT,
                R.id.aboutIdeaCL,
                ConstraintSet.RIGHT,
                intArrayOf(R.id.buyBtn, R.id.leaveIdeaBtn),
                floatArrayOf(1f, 1f),
                ConstraintSet.CHAIN_SPREAD
            )

            set.applyTo(aboutIdeaCL)
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; for example, 12 dp
     * at density 2.0 gives 24.
     */
    private fun Int.toDP() = let {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), requireContext().resources.displayMetrics
        ).toInt()
    }
    /**
     * Landscape layout. The list pane is always 360 dp, whatever the screen size. favBtn joins the
     * title barrier, and buy, leave and fav line up from the top-right at wrap-content width. The
     * badges stretch under the barrier with a 12 dp start margin.
     */
    private fun setConstraintsForHorizontal() {
        val set = ConstraintSet()
        binding?.run {
            set.clone(aboutIdeaCL)
            // to MT8 mode
            val l = ideasListBackground.layoutParams
            l.width = 360.toDP()
            ideasListBackground.layoutParams = l

            titleBarrierHor.referencedIds = intArrayOf(
                R.id.ideaTitle,
                R.id.ideaDesc,
                R.id.cardImg,
                R.id.favBtn
            )

            set.clear(R.id.buyBtn, ConstraintSet.TOP)
            set.clear(R.id.buyBtn, ConstraintSet.START)
            set.clear(R.id.buyBtn, ConstraintSet.END)
            set.connect(
                R.id.buyBtn, ConstraintSet.TOP,
                R.id.aboutIdeaCL, ConstraintSet.TOP, 12.toDP()
            )
            set.connect(
                R.id.buyBtn, ConstraintSet.END,
                R.id.leaveIdeaBtn, ConstraintSet.START, 12.toDP()
            )
            set.constrainWidth(R.id.buyBtn, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            set.clear(R.id.leaveIdeaBtn, ConstraintSet.TOP)
            set.clear(R.id.leaveIdeaBtn, ConstraintSet.START)
            set.clear(R.id.leaveIdeaBtn, ConstraintSet.END)
            set.connect(
                R.id.leaveIdeaBtn, ConstraintSet.TOP,
                R.id.aboutIdeaCL, ConstraintSet.TOP, 12.toDP()
            )
            set.connect(
                R.id.leaveIdeaBtn, ConstraintSet.END,  R.id.favBtn, ConstraintSet.START, 12.toDP())

            set.constrainWidth(R.id.leaveIdeaBtn, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            set.clear(R.id.ideasBadgesRV1, ConstraintSet.TOP)
            set.clear(R.id.ideasBadgesRV1, ConstraintSet.START)
            set.clear(R.id.ideasBadgesRV1, ConstraintSet.END)
            set.connect(
                R.id.ideasBadgesRV1, ConstraintSet.TOP,
                R.id.titleBarrierHor, ConstraintSet.BOTTOM, 12.toDP()
            )
            set.connect(
                R.id.ideasBadgesRV1, ConstraintSet.START,
                R.id.aboutIdeaCL, ConstraintSet.START, 12.toDP()
            )
            set.connect(
                R.id.ideasBadgesRV1, ConstraintSet.END,
                R.id.aboutIdeaCL, ConstraintSet.END, 0.toDP()
            )

            set.applyTo(aboutIdeaCL)
        }
    }

    /**
     * Handles each view-model state. With no selected idea, the detail placeholder is shown only
     * if ideas exist. Items are generated for the selected tab, the highlight moves to the row
     * whose id equals currentIdeaID, and the list goes to the adapter chosen by the state's
     * status. After the diff, the list scrolls to the top and the empty state is refreshed.
     */
    private fun showIdeas(ideaState: IdeasState) {
        if (currentIdeaID.isEmpty())
            binding?.apply {
                ivIdeaEmptyIcon.showOrHide(ideaState.ideas.isNotEmpty())
                tvIdeaEmptyTitle.showOrHide(ideaState.ideas.isNotEmpty())
            }

        val ideaItems = binding?.ideasTabLayout?.let {
            ideasGenerator.getIdeas(
                it.getSelectedTabPosition(),
                ideaState.ideas,
                ideaState.params,
                ideaState.settings
            )
        }

        if (ideaItems != null) {
            val indexActive = ideaItems.indexOfFirst { it.isSelected }
            val indexCurrent = ideaItems.indexOfFirst {
                it is IdeaItem && it.content.ideaID == currentIdeaID
            }
            // The generator may mark another row as selected; that mark is cleared so only the
            // current idea stays highlighted.
            if (indexActive >= 0) {
                ideaItems[indexActive].isSelected = false
            }

            if (indexCurrent>=0) {
                ideaItems.getOrNull(indexCurrent)?.isSelected = true
            }

        }
        submitList(ideaItems, ideaState.status) {
            scrollToTop()
            showEmptyIdeas(ideaState.settings.searchQuery)
        }
    }

    private fun submitList(
        list: List<CommonIdeaItem>?,
        status: String?,
        onSubmitCallback: () -> Unit = { },
    ) {
        // An empty list is submitted as null.
        val update: List<CommonIdeaItem>? = list?.let { if (it.isEmpty()) null else it }
        // Status "1" targets favorites, "2" closed, and anything else, null included, active,
        // matching the tab indices.
        if (status == "1") {
            favoriteAdapter.submitList(update) { onSubmitCallback.invoke() }
        } else if (status == "2") {
            closedAdapter.submitList(update) { onSubmitCallback.invoke() }
        } else {
            activeAdapter.submitList(update) { onSubmitCallback.invoke() }
        }
    }

    private fun scrollToTop(){
        binding?.ideasListRV?.layoutManager?.scrollToPosition(0)
    }

    /**
     * The search field is always made visible. The empty icon and title appear only when the
     * current tab's adapter has no items. On favorites, an empty query shows the favorites icon,
     * "no favorites" text and the subtitle, while a query shows the search-empty text. Other tabs
     * never show the subtitle.
     */
    private fun showEmptyIdeas(filterQuery: String) {
        binding?.apply {
            val listIsEmpty = adapterByIndex.itemCount == 0
            ideasSearch.visibility = View.VISIBLE
            if (listIsEmpty) {
                ivEmptyIcon.visibility = View.VISIBLE
                tvEmptyTitle.visibility = View.VISIBLE
            } else {
                ivEmptyIcon.visibility = View.GONE
                tvEmptyTitle.visibility = View.GONE
            }
            tvEmptySubTitle.visibility = View.GONE
            if (!listIsEmpty) return@apply
            if (ideasTabLayout.getSelectedTabPosition() == 1) {
                if (filterQuery.isEmpty()) {
                    ivEmptyIcon.setImageResource(R.drawable.icon_ideas_favorite_big)
                } else {
                    ivEmptyIcon.setImageResource(R.drawable.icon_ideas_big)
                }
                tvEmptyTitle.text = if (filterQuery.isNotEmpty()) {
                    UIExtension.getResString(R.string.ideas_empty_search)
                } else {
                    UIExtension.getResString(R.string.empty_f_ideas)
                }
                if (filterQuery.isNotEmpty()) {
                    tvEmptySubTitle.visibility = View.GONE
                } else {
                    tvEmptySubTitle.visibility = View.VISIBLE
                }

            } else {
                val emptyText = if (filterQuery.isNotEmpty()) {
                    UIExtension.getResString(R.string.ideas_empty_search)
                } else {
                    UIExtension.getResString(R.string.empty_ideas)
                }
                ivEmptyIcon.setImageResource(R.drawable.icon_ideas_big)
                tvEmptyTitle.text = emptyText
                tvEmptySubTitle.visibility = View.GONE
            }
        }
    }

    private fun showSearch(searchFilter: String) {
        initSearch(searchFilter)
    }

    /**
     * The fragment handles rotation itself, so constraints and badge columns are rebuilt here: 2
     * columns in portrait, 4 in landscape. Other orientation values leave the layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentOrientation = newConfig.orientation
        binding?.apply {
            when (currentOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    setConstraintsForVertical(screenSize)
                    ideasBadgesRV1.layoutManager=
                        GridLayoutManager(requireContext(), 2)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    setConstraintsForHorizontal()
                    ideasBadgesRV1.layoutManager =
                        GridLayoutManager(requireContext(), 4)
                }
            }
        }
    }

    /**
     * The filter button opens the filters sheet, passing the title under the "TITLE" key. Its icon
     * is blue whenever the filters differ from the defaults.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ideas, menu)
        val filter = menu.findItem(R.id.action_filter)
        spinner = filter.actionView?.findViewById<View?>(R.id.spinnerFilterOrder) as? ImageButton
        spinner?.setOnClickListener {
            val args = Bundle().apply {
                putString("TITLE", UIExtension.getResString(R.string.show_ides))
            }
            IdeasFiltersBottomSheetDialogFragment.open(childFragmentManager, args)
        }
        spinner?.setImageResource(if (viewModel.isDefaultFilters()) R.drawable.icon_filters else R.drawable.icon_filters_blue)

    }

    /**
     * Called by the filters sheet; it applies the new filters and refreshes the icon with the same
     * default check as onCreateOptionsMenu.
     */
    override fun onFilterChange() {
        viewModel.onFiltersChange()
        spinner?.setImageResource(if (viewModel.isDefaultFilters()) R.drawable.icon_filters else R.drawable.icon_filters_blue)
    }

    override fun removeIdea(ideaId: String) {
        viewModel.onRemoveIdeaInFavorite(ideaId)
    }

    /**
     * Handles a row tap and expects every clicked content to be IdeaContent, because of the cast.
     * It hides the keyboard, shows the pane and hides the placeholder. It then moves the
     * highlight, clears the new-idea badge on both the tab's row and any matching favorites row,
     * and redraws the affected rows.
     */
    override fun onClick(result: CommonIdeaContent, position: Int) {
        val item = result as IdeaContent

        binding?.apply {
            activity?.hideKeyboard()
            ideasSearch.clearFocus()

            aboutIdeaCL.visible(false)
            ivIdeaEmptyIcon.gone(false)
            tvIdeaEmptyTitle.gone(false)
        }

        val indexActive = adapterByIndex.currentList.indexOfFirst { it.isSelected }
        val indexCurrent = adapterByIndex.currentList.indexOfFirst {
            it is IdeaItem && it.content.ideaID == item.ideaID
        }
        val indexFavorite = favoriteAdapter.currentList.indexOfFirst {
            it is IdeaItem && it.content.ideaID == item.ideaID
        }

        if (indexActive >= 0) {
            adapterByIndex.currentList[indexActive].isSelected = false
        }

        val newItem = adapterByIndex.currentList.getOrNull(indexCurrent)
        if (newItem!=null) {
            newItem.isSelected = true
            if (newItem is IdeaItem) newItem.content.ideaBadge = false
        }
        val favoriteItem = favoriteAdapter.currentList.getOrNull(indexFavorite)
        if (favoriteItem is IdeaItem) favoriteItem.content.ideaBadge = false

        adapterByIndex.notifyItemChanged(indexActive)
        adapterByIndex.notifyItemChanged(indexCurrent)
        favoriteAdapter.notifyItemChanged(indexFavorite)

        // currentIdeaID is set before the lookup. If getIdeaById returns null, the method stops
        // with the new id stored while currentInvestIdea still holds the previous idea.
        currentIdeaID = item.ideaID
        val idea = viewModel.getIdeaById(item.ideaID) ?: return
        currentInvestIdea = idea

        changeFavBtn(viewModel.isIdeaInFavorites(item.ideaID))
        viewModel.onIdeaClick(item.ideaID)
        setFieldsForIdea(idea)
        ideaAdapter.submitList(ideaGenerator.getUpdatesInfo(idea))
        binding?.ideaNewsRV?.adapter = ideaAdapter
    }

}
