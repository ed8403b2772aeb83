/*
 * The numeric helpers are extension members declared inside the interface. They are callable only
 * where an IQUtils instance is the receiver in scope, for example within with(utils).
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.services.IService

interface IQUtils : IService {

    fun Double.isQNaN(): Boolean
    fun Any?.isNull(): Boolean
    fun Any?.isNotNull(): Boolean
    fun Double.round(scale: Int): Double
    fun Double.applyScale(scale: Int): Double
    fun Double.applyStepPrice(step: Double): Double
    fun Long.applyScale(scale: Int): Double
    fun Double.roundUp(places: Int): Double
}
