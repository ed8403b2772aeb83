/*
 * Subscriber notified with the user's uid and login after a successful login.
 */
package com.solnerix.kmmcore.services.firebaselogsservice

import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IFirebaseLogsServiceSubscriber: IBaseMessageSubscriber {
    fun onLoginSuccessEvent(uid: String, login: String)
}
