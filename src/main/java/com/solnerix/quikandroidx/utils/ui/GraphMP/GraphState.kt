/*
 * Keeps the chart view of one security in a LifetimeProperty: its selected point, visible x range
 * and last-candle flag. saveState replaces the whole state. getState returns the stored state only
 * when both codes match, and otherwise a fresh default. clearState resets it to that default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty

class GraphState {
    var stateGraph: LifetimeProperty<StateModel> = LifetimeProperty("StateGraph", "state", StateModel())
    fun getState(scode : String, ccode : String) = if (stateGraph.value?.scode.orEmpty() == scode
        && stateGraph.value?.ccode.orEmpty() == ccode) (stateGraph.value ?: StateModel()) else StateModel()
    fun saveState(scode: String, ccode: String, selectPoint : Float?, lowestVisibleX: Float, highVisibleX: Float, last : Boolean){
        val state = StateModel()
        state.scode = scode
        state.ccode = ccode
        state.selectPoint = selectPoint
        state.lowestVisibleX = lowestVisibleX
        state.highVisibleX = highVisibleX
        state.lastСandle = last
        stateGraph.value = state
    }
    fun clearState(){
        stateGraph.value = StateModel()
    }
}
