package com.solnerix.quikandroidx.ui.entity

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter

/**
 * Обертка над торговой идеей. Хранит вспомогательные данные
 */
data class IdeaShortInfo(
        /**
         * Тип фильтра, с которым данная идея показывается
         */
        var currentFilterStatus: Int = 0,

        /**
         * Непосредственно торговая идея
         */
        var idea: InvestIdeasAnswer? = null,

        /**
         * Инфа с локального хранилища
         */
        var localIdeaParameter: LocalIdeaParameter? = null
)
