// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei Mobile Services push kit), which no
// registry serves here: own code written from the app's calls. A push message; the app reads its
// data payload, a JSON string.
package com.huawei.hms.push

class RemoteMessage(val data: String)
