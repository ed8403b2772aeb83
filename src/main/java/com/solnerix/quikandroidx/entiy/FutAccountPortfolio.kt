package com.solnerix.quikandroidx.entiy

/**
 * Holder for futures account figures; amounts start at 0.0, ucode and firm at null until set.
 */
class FutAccountPortfolio {
    var ucode: String? = null
    var firm: String? = null
    var portfolioValue = 0.0
    var inAllAssets = 0.0
    var corrMargin = 0.0 //Корректировка ГО
    var allAssets = 0.0
    var posMargin = 0.0 //ГО по фьючерсным позициям
    var varMargin = 0.0 //Вариационная маржа
    var ordersMargin = 0.0 //ГО по заявкам
    var lockedBuyNonMargin =
        0.0 // Locked money for non-margin shares purchase(Заблокированно для покупки БГО Фьючерсы)
    var limitForNonMargin = 0.0 // Лимит для покупки БГО Фьючерсы
    var initMargin = 0.0 // Нач.маржа
    var assetsGO = 0.0
    var profitLoss = 0.0
}
