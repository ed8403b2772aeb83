/*
 * Lists numeric security and class type codes, with subtype codes grouped by main type in nested
 * objects. Subtype numbering starts again at 1 in each group, so a subtype value means something
 * only together with its main type.
 */
package com.solnerix.kmmcore.services.marketservice

/**
 * Main types run from 1 to 7; the catalogue types below use a separate range starting at 11.
 */
object SecTypes {
    // основные типы
    const val SEC_TYPE_SHARE = 1
    const val SEC_TYPE_BONDS = 2
    const val SEC_TYPE_FUTURES = 3
    const val SEC_TYPE_OPTION = 4
    const val SEC_TYPE_SPREAD = 5
    const val SEC_TYPE_SWAP = 6
    const val SEC_TYPE_CURRENCY = 7

    // типы, относящиеся к информационным каталогам
    const val REPORT = 11
    /**
     * MarketService leaves classes of type 12 out of the database class cache.
     */
    const val INSTRUCTIONS = 12
    const val SMS = 17
    /**
     * getQtyScaleByCrossRate finds currency quantity scales by looking for the class with this
     * type.
     */
    const val CROSSRATE = 18
    const val INVEST_IDEA = 23

    // типы, относящиеся к сервисным описаниям
    object SebTypeServiceData {
        /**
         * Unrelated to the top-level INVEST_IDEA, which is 23.
         */
        const val INVEST_IDEA = 1
    }

    // подтипы для SEC_TYPE_SHARE
    object SubTypesShare {
        const val COMMON_SHARE = 1
        const val PREFERENTIAL_SHARE = 2
        const val OPEN_MUTUAL_FUNDS = 3
        const val INTERVAL_MUTUAL_FUNDS = 4
        const val CLOSED_MUTUAL_FUNDS = 5
        const val DEPOSITARY_RECEIPTS = 6
        const val EXCHANGE_TRADED_FUNDS = 7
        const val MORTGAGE_CERTIFICATES = 8
        const val COLLATERAL_BASKET = 9
        const val LISTS_EXTENDED_ID = 10 // расширенный формат сообщений
        const val EXCHANGE_TRADED_COMMODITY = 11
        /**
         * Values jump from 11 to 14 here.
         */
        const val INTERNAL_EXCHANGE_TRADED_FUND = 14
    }

    // подтипы для SEC_TYPE_BONDS
    object SubTypesBond {
        const val GOVERNMENT_BONDS = 1
        const val REGIONAL_BONDS = 2
        const val CENTRAL_BANKS_BONDS = 3
        const val CORPORATE_BONDS = 4
        const val IFO_BONDS = 5
        const val ON_EXCHANGE_BONDS = 6
        const val MUNICIPAL_BONDS = 7
    }

    // подтипы для SEC_TYPE_FUTURES
    object SubTypesFutures {
        const val FINANCIAL_FUTURES = 1
        const val COMMODITIES_FUTURES = 2
        const val FORWARD = 3 // форвард
    }

    // подтипы для SEC_TYPE_OPTION
    object SubTypesOption {
        const val FUT_OPTION = 1
        const val SHARE_OPTION = 2
        const val FX_OPTION = 3
        const val BINARY_OPTION = 4
        const val KNOCK_IN_BARRIER_OPTION = 5
        const val KNOCK_OUT_BARRIER_OPTION = 6

    }

    // подтипы для SEC_TYPE_SPREAD
    object SubTypesSpread {
        const val SHARE_SPREAD = 1
        const val FUT_SPREAD = 2
        const val OPT_SPREAD = 3
        const val SWAP_SPREAD = 4
    }

    // подтипы для SEC_TYPE_SWAP
    object SubTypesSwap {
        const val STANDARD_SWAP_SPREAD = 1
        const val SHORT_SWAP_SPREAD = 2
        const val FORWARD_SWAP = 3
    }
}
