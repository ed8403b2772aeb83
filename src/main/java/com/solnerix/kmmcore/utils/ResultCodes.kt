/*
 * Integer result codes as compile-time constants: SUCCESS_CODE is 0 and the rest run 1 to 6.
 */
package com.solnerix.kmmcore.utils

object ResultCodes {
    const val SERVER_UNAVAILABLE_CODE = 1
    const val ERROR_LOGIN_CODE = 2
    const val LOGIN_BLOCKED_CODE = 3
    const val SUCCESS_2AF_CODE = 4
    const val API_ERROR_CODE = 5
    const val VERSION_ERROR_CODE = 6
    const val SUCCESS_CODE = 0
}
