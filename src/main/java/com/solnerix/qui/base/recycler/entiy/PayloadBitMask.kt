/*
 * Wraps an Int holding payload change bits as its own type.
 */
package com.solnerix.qui.base.recycler.entiy

@JvmInline
value class PayloadBitMask(val value: Int)
