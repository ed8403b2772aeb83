/*
 * Builds the ordered list of account parameter rows for a portfolio. Each row pairs a distinct
 * numeric id from 0 to 35, a localized title, a value formatter, a description string resource
 * and, for a few rows, a colour formatter. fillAccountParams is the entry point: it empties the
 * caller's list and hands it to one of two generate methods, which call the create methods in a
 * fixed order. Every create method builds a fresh AccountParamModel and reads its title through
 * the shared resources field. Three margin rows use inline lambdas that route through
 * makeAccountValue instead of named formatter objects.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.AccountParamModel
import com.solnerix.qutils.format
import com.solnerix.qutils.isQNaN
import com.solnerix.qutils.isQuikInfinity

/**
 * Keeps no list of its own: every method either writes into the caller's list or returns a new
 * row, and resources is the only field.
 */
class AccountParamModelWrapper {

    @JvmField
    val resources = App.localeContext.resources

    // Infinite values are shown as signed infinity; NaN and EDP-covered values are shown as zero
    fun makeAccountValue(value: Double, isEDP: Boolean, qtyScale: Int, isNotNullEDPParam: Boolean): String =
        if (value.isQuikInfinity()) {
            (if (value > 0.0) "+" else "-") + "\u221E"
        } else {
            (if (value.isQNaN() || isEDP && isNotNullEDPParam)
                0.0
            else
                value).format(qtyScale)
        }

    /**
     * Appends the same 36 rows as generateAccountParams, but the createDosLongParam,
     * createBlockBuyParam and createBlockSellParam rows move up to follow the
     * createLikvidPriceParam row, ahead of createObespehParam and createFreeParam. It does not
     * clear the list, so calling it directly on a filled list duplicates rows.
     */
    fun generateAccountParamsForAbsolut(accountParams: MutableList<AccountParamModel>) {
        // The first four rows are in the same order in both layouts.
        accountParams.add(createDayPriceParam())
        accountParams.add(createPribilParam())
        accountParams.add(createBalancePriceParam())
        accountParams.add(createLikvidPriceParam())
        accountParams.add(createDosLongParam())
        accountParams.add(createBlockBuyParam())
        accountParams.add(createBlockSellParam())
        accountParams.add(createObespehParam())
        accountParams.add(createFreeParam())
        // From here on the order matches generateAccountParams, minus the block buy and block sell
        // rows already placed above.
        accountParams.add(createDosShortParam())
        accountParams.add(createUdsParam())
        accountParams.add(createTrebParam())
        accountParams.add(createStatusParam())
        accountParams.add(createObesLongiParam())
        accountParams.add(createFirmParam())
        accountParams.add(createObesShortParam())
        accountParams.add(createObesMoneyParam())
        accountParams.add(createPortfolioValueParam())
        accountParams.add(createClientTypeParam())
        accountParams.add(createEnterLimitParam())
        accountParams.add(createLongiMoParam())
        accountParams.add(createLongiOParam())
        accountParams.add(createBlockBuyMoParam())
        accountParams.add(createBlockBuyOParam())
        accountParams.add(createBlockBuyNoMarjParam())
        accountParams.add(createFuturesTrdAccParam())
        accountParams.add(createGoPosParam())
        accountParams.add(createGoOrdParam())
        accountParams.add(createActiveGoParam())
        accountParams.add(createVarMarjParam())
        accountParams.add(createMinMarjParam())
        accountParams.add(createCorrectedMarjParam())
        accountParams.add(createInitMarjParam())
        accountParams.add(createNpr1Param())
        accountParams.add(createNpr2Param())
        accountParams.add(createClientQualifiedParam())
    }

    /**
     * Default layout: appends one row from each of the 36 create methods without clearing first. A
     * row's position here is independent of its id: createDayPriceParam's row comes first with id
     * 2, while createBalancePriceParam's row is third with id 0.
     */
    fun generateAccountParams(accountParams: MutableList<AccountParamModel>) {
        accountParams.add(createDayPriceParam())
        accountParams.add(createPribilParam())
        accountParams.add(createBalancePriceParam())
        accountParams.add(createLikvidPriceParam())
        accountParams.add(createObespehParam())
        accountParams.add(createFreeParam())
        accountParams.add(createDosLongParam())
        accountParams.add(createDosShortParam())
        accountParams.add(createUdsParam())
        accountParams.add(createTrebParam())
        accountParams.add(createStatusParam())
        accountParams.add(createObesLongiParam())
        accountParams.add(createFirmParam())
        accountParams.add(createObesShortParam())
        accountParams.add(createObesMoneyParam())
        accountParams.add(createPortfolioValueParam())
        accountParams.add(createClientTypeParam())
        accountParams.add(createEnterLimitParam())
        accountParams.add(createLongiMoParam())
        accountParams.add(createLongiOParam())
        // In this layout the block rows sit together after createLongiOParam, with
        // createBlockSellParam placed between createBlockBuyOParam and createBlockBuyNoMarjParam.
        accountParams.add(createBlockBuyParam())
        accountParams.add(createBlockBuyMoParam())
        accountParams.add(createBlockBuyOParam())
        accountParams.add(createBlockSellParam())
        accountParams.add(createBlockBuyNoMarjParam())
        accountParams.add(createFuturesTrdAccParam())
        accountParams.add(createGoPosParam())
        accountParams.add(createGoOrdParam())
        accountParams.add(createActiveGoParam())
        accountParams.add(createVarMarjParam())
        accountParams.add(createMinMarjParam())
        accountParams.add(createCorrectedMarjParam())
        accountParams.add(createInitMarjParam())
        accountParams.add(createNpr1Param())
        accountParams.add(createNpr2Param())
        accountParams.add(createClientQualifiedParam())
    }

    /**
     * Clearing first means repeated calls replace the contents in place rather than appending a
     * second set of 36 rows, and any other holder of the same list sees the new rows.
     */
    fun fillAccountParams(accountParams: MutableList<AccountParamModel>) {
        accountParams.clear()
        // The layout is picked by the value of the R.string.absolut resource, compared
        // case-sensitively with the literal. Only an exact match selects
        // generateAccountParamsForAbsolut; any other value falls through to the default order.
        if ("absolut" == resources.getString(R.string.absolut)){
            generateAccountParamsForAbsolut(accountParams)
        } else{
            generateAccountParams(accountParams)
        }
    }

    /**
     * Id 13 stays with this row whichever layout places it.
     */
    fun createEnterLimitParam(): AccountParamModel {
        return AccountParamModel(
            13,
            resources.getString(R.string.account_param_enter_limit),
            EnterLimitParam,
            R.string.desc_ap_openlimit
        )
    }

    fun createLikvidPriceParam(): AccountParamModel {
        return AccountParamModel(
            1,
            resources.getString(R.string.header_portfolio_likvid_price),
            LikvidPriceParamFormatter,
            R.string.desc_ap_all_assets
        )
    }

    /**
     * Ids 0 and 1 belong to the third and fourth rows of both lists, not the first two.
     */
    fun createBalancePriceParam(): AccountParamModel {
        return AccountParamModel(
            0,
            resources.getString(R.string.header_portfolio_balance_price),
            BalancePriceParam,
            R.string.desc_ap_in_assets
        )
    }

    /**
     * Only this row and the profit, requirement and status rows pass a colour formatter. The
     * others leave that argument at its default.
     */
    fun createDayPriceParam(): AccountParamModel {
        return AccountParamModel(
            2,
            resources.getString(R.string.header_portfolio_day_price),
            DayPriceParam,
            R.string.desc_ap_day_profit,
            DayPriceColorParam
        )
    }

    fun createPribilParam(): AccountParamModel {
        return AccountParamModel(
            3,
            resources.getString(R.string.header_portfolio_pribil),
            PribilParamFormatter,
            R.string.desc_ap_pribil,
            PribilParamColor
        )
    }

    fun createObespehParam(): AccountParamModel {
        return AccountParamModel(
            6,
            resources.getString(R.string.header_portfolio_obespeh),
            ObespehParamFormatter,
            R.string.desc_ap_obespech
        )
    }

    fun createFreeParam(): AccountParamModel {
        return AccountParamModel(
            10,
            resources.getString(R.string.header_portfolio_free),
            FreeParamFormatter,
            R.string.desc_ap_limnonmargin
        )
    }

    fun createDosLongParam(): AccountParamModel {
        return AccountParamModel(
            4,
            resources.getString(R.string.header_portfolio_dos_long),
            DosLongParam,
            R.string.desc_ap_limbuy2
        )
    }

    fun createDosShortParam(): AccountParamModel {
        return AccountParamModel(
            5,
            resources.getString(R.string.header_portfolio_dos_short),
            DosShortParam,
            R.string.desc_ap_limsell2
        )
    }

    /**
     * Ids 29 to 32 go to createStatusParam, createTrebParam, createFirmParam and this row. All
     * four sit mid-list, so code that looks rows up must use the id, not the position.
     */
    fun createUdsParam(): AccountParamModel {
        return AccountParamModel(
            32,
            resources.getString(R.string.header_portfolio_uds),
            UdsParamText,
            R.string.desc_uds
        )
    }

    fun createTrebParam(): AccountParamModel {
        return AccountParamModel(
            30,
            resources.getString(R.string.header_portfolio_treb),
            TrebParamText,
            R.string.desc_ap_treb,
            TrebParamColor
        )
    }

    fun createStatusParam(): AccountParamModel {
        return AccountParamModel(
            29,
            resources.getString(R.string.header_portfolio_status),
            StatusParamText,
            R.string.desc_ap_status,
            StatusParamColor
        )
    }

    fun createObesLongiParam(): AccountParamModel {
        return AccountParamModel(
            7,
            resources.getString(R.string.header_portfolio_obes_longi),
            ObesLongiParamFormatter,
            R.string.desc_ap_vallong
        )
    }

    /**
     * R.string.firm serves as both the title and the description resource, so this row's
     * description is the same text as its title.
     */
    fun createFirmParam(): AccountParamModel {
        return AccountParamModel(
            31,
            resources.getString(R.string.firm),
            FirmParam,
            R.string.firm
        )
    }

    fun createObesShortParam(): AccountParamModel {
        return AccountParamModel(
            8,
            resources.getString(R.string.header_portfolio_obes_short),
            ObesShortParamFormatter,
            R.string.desc_ap_valshort
        )
    }

    fun createObesMoneyParam(): AccountParamModel {
        return AccountParamModel(
            9,
            resources.getString(R.string.header_portfolio_obes_money),
            ObesMoneyParamFormatter,
            R.string.desc_ap_obmoney
        )
    }

    fun createPortfolioValueParam(): AccountParamModel {
        return AccountParamModel(
            11,
            resources.getString(R.string.account_param_portfoliovalue),
            PortfolioValueParamFormatter,
            R.string.desc_ap_portfoliovalue
        )
    }

    fun createClientTypeParam(): AccountParamModel {
        return AccountParamModel(
            12,
            resources.getString(R.string.account_param_type_client),
            ClientTypeParam,
            R.string.desc_ap_client_type
        )
    }

    fun createGoPosParam(): AccountParamModel {
        return AccountParamModel(
            22,
            resources.getString(R.string.go_pos),
            GoPosParamFormatter,
            R.string.desc_ap_go_pos
        )
    }

    fun createGoOrdParam(): AccountParamModel {
        return AccountParamModel(
            23,
            resources.getString(R.string.go_ord),
            GoOrdParamFormatter,
            R.string.desc_ap_go_orders
        )
    }

    fun createActiveGoParam(): AccountParamModel {
        return AccountParamModel(
            24,
            resources.getString(R.string.active_go),
            ActiveGoParam,
            R.string.desc_ap_asset_go
        )
    }

    fun createFuturesTrdAccParam(): AccountParamModel {
        return AccountParamModel(
            21,
            resources.getString(R.string.f_ac),
            FuturesTrdAccParamFormatter,
            R.string.desc_ap_trdacc
        )
    }

    fun createLongiMoParam(): AccountParamModel {
        return AccountParamModel(
            14,
            resources.getString(R.string.longi_MO),
            LongiMoParamFormatter,
            R.string.desc_ap_vallongmargin
        )
    }

    fun createLongiOParam(): AccountParamModel {
        return AccountParamModel(
            15,
            resources.getString(R.string.longi_O),
            LongiOParamFormatter,
            R.string.desc_ap_vallongasset
        )
    }

    fun createBlockBuyParam(): AccountParamModel {
        return AccountParamModel(
            16,
            resources.getString(R.string.block_buy),
            BlockBuyParam,
            R.string.desc_ap_lockedbuy
        )
    }

    fun createBlockBuyMoParam(): AccountParamModel {
        return AccountParamModel(
            17,
            resources.getString(R.string.block_buy_MO),
            BlockBuyMoParam,
            R.string.desc_ap_lockedbuymargin
        )
    }

    fun createBlockBuyOParam(): AccountParamModel {
        return AccountParamModel(
            18,
            resources.getString(R.string.block_buy_O),
            BlockBuyOParam,
            R.string.desc_ap_lockedbuyasset
        )
    }

    fun createBlockSellParam(): AccountParamModel {
        return AccountParamModel(
            19,
            resources.getString(R.string.block_sell),
            BlockSellParam,
            R.string.desc_ap_lockedsell
        )
    }

    fun createBlockBuyNoMarjParam(): AccountParamModel {
        return AccountParamModel(
            20,
            resources.getString(R.string.block_buy_no_marj),
            BlockBuyNoMarjParam,
            R.string.desc_ap_lockedvaluecoef
        )
    }

    /**
     * Unlike the three margin rows after it, this row uses the named VarMarjParamText rather than
     * a lambda that goes through makeAccountValue.
     */
    fun createVarMarjParam(): AccountParamModel {
        return AccountParamModel(
            25,
            resources.getString(R.string.var_marj),
            VarMarjParamText,
            R.string.desc_ap_varmargin
        )
    }

    /**
     * The lambda passes marginMin, isEDP and qtyScale to makeAccountValue and derives the last
     * flag by comparing edpPortfolio?.marginMin with 0.0. The safe call gives null when
     * edpPortfolio is null, and null != 0.0 is true, so an EDP portfolio without an edpPortfolio
     * shows 0.0. If edpPortfolio.marginMin is exactly 0.0, the flag is false and the portfolio's
     * own marginMin is formatted. An infinite value still becomes signed infinity before any of
     * this is checked.
     */
    fun createMinMarjParam(): AccountParamModel {
        return AccountParamModel(
            26,
            resources.getString(R.string.min_marj),
            { portfolio -> makeAccountValue(portfolio.marginMin, portfolio.isEDP, portfolio.qtyScale, portfolio.edpPortfolio?.marginMin != 0.0) },
            R.string.desc_ap_magrinmin
        )
    }

    /**
     * Same pattern with marginStart. When isEDP is false, the condition in makeAccountValue
     * reduces to the isQNaN check alone, so marginStart itself is passed to format with qtyScale
     * unless it is NaN or infinite, whatever edpPortfolio holds.
     */
    fun createInitMarjParam(): AccountParamModel {
        return AccountParamModel(
            28,
            resources.getString(R.string.init_marj),
            { portfolio -> makeAccountValue(portfolio.marginStart, portfolio.isEDP, portfolio.qtyScale, portfolio.edpPortfolio?.marginStart != 0.0) },
            R.string.desc_ap_magrininit
        )
    }

    /**
     * Each of the three margin lambdas checks the matching field of edpPortfolio, here
     * marginCorrected, rather than a shared one. Id 27 places this row between the
     * createMinMarjParam and createInitMarjParam rows in both layouts, even though it is declared
     * after createInitMarjParam.
     */
    fun createCorrectedMarjParam(): AccountParamModel {
        return AccountParamModel(
            27,
            resources.getString(R.string.f_marj),
            { portfolio -> makeAccountValue(portfolio.marginCorrected, portfolio.isEDP, portfolio.qtyScale, portfolio.edpPortfolio?.marginCorrected != 0.0) },
            R.string.desc_ap_margincorrect
        )
    }

    /**
     * Ids 33 and 34 follow the margin rows, and these two rows come right after them in both
     * lists.
     */
    fun createNpr1Param(): AccountParamModel {
        return AccountParamModel(
            33,
            resources.getString(R.string.npr1),
            Npr1ParamFormatter,
            R.string.desc_ap_npr1
        )
    }

    fun createNpr2Param(): AccountParamModel {
        return AccountParamModel(
            34,
            resources.getString(R.string.npr2),
            Npr2ParamFormatter,
            R.string.desc_ap_npr2
        )
    }

    /**
     * Id 35 is the highest id used, and both layouts end with this row.
     */
    fun createClientQualifiedParam(): AccountParamModel {
        return AccountParamModel(
            35,
            resources.getString(R.string.is_qualified_client),
            ClientQualifiedParam,
            R.string.desc_ap_is_qualified_client
        )
    }

}
