package com.solnerix.quikandroidx.ui.login

/**
 * One shared constant keeps every use of this disconnect text identical.
 */
const val ERROR_1000 = "Disconnected [1000]"
