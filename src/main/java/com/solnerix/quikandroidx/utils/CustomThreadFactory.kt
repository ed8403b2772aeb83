/*
 * Creates threads that run the given task under the name "Quik - " followed by threadName, with
 * other thread settings left at their defaults.
 */
package com.solnerix.quikandroidx.utils

import java.util.concurrent.ThreadFactory

class CustomThreadFactory(val threadName: String) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        return Thread(r, "Quik - $threadName")
    }
}
