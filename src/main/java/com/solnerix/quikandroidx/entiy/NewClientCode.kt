/*
 * Identifies a client by code and firm, printed as ucode(firm).
 */
package com.solnerix.quikandroidx.entiy

data class NewClientCode(val ucode: String, val firm: String) {
    override fun toString() = "$ucode($firm)"

    companion object {
        fun Null() = NewClientCode("NO", "NO")
    }
}
