// Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei Mobile Services push kit), which no
// registry serves here: own code written from the app's calls. Without the device service no push
// token can be had, so the token call fails with an ApiException (the type the app catches).
package com.huawei.hms.aaid

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class HmsInstanceId private constructor() {

    /** Always throws: Huawei Mobile Services are not installed here. */
    @Throws(ApiException::class)
    fun getToken(appId: String?, scope: String?): String =
        throw ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Huawei Mobile Services are not available"))

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): HmsInstanceId = HmsInstanceId()
    }
}
