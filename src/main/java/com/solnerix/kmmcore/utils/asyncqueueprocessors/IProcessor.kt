/*
 * Callbacks a queue processor invokes per item; the predicate hook defaults to null.
 */
package com.solnerix.kmmcore.utils.asyncqueueprocessors

interface IProcessor<IN_TYPE, OUT_TYPE> {
    fun changeProcessorPredicateState(): Boolean? = null
    fun catchAction(item: IN_TYPE?, e: Exception)
    fun tryAction(item: IN_TYPE): OUT_TYPE?
}
