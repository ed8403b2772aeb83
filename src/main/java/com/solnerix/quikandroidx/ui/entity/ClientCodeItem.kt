package com.solnerix.quikandroidx.ui.entity

/**
 * Элемент списка кодов клиента
 */
data class ClientCodeItem(
    var ucode: String,
    var name: String,
    var isEnabled: Boolean,
    var isChecked: Boolean
)
