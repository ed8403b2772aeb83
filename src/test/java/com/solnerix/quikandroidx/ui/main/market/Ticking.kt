package com.solnerix.quikandroidx.ui.main.market

import android.os.Looper
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Test support: waits that also move the main looper's clock, so the app's timers posted to the
 * main thread (the table's one-second ticker, debounces) run while the server answers.
 */
fun MainScreen.waitTicking(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", condition())
}

/** Lets at least [millis] of app time pass, and as much real time, however slow the machine. */
fun MainScreen.pass(millis: Long) {
    val end = System.currentTimeMillis() + millis
    var moved = 0L
    while (moved < millis || System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        moved += 50
        Thread.sleep(20)
    }
}
