// Stand-in for com.huawei.hms.api.HuaweiApiAvailability (Huawei Mobile Services base), which no
// registry serves here: own code written from the app's calls. Huawei Mobile Services are absent on
// this device, so the check always answers "service missing".
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {

    /** 0 would mean available; here the services are always missing. */
    fun isHuaweiMobileServicesAvailable(context: Context?): Int = SERVICE_MISSING

    companion object {
        private const val SERVICE_MISSING = 1

        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
