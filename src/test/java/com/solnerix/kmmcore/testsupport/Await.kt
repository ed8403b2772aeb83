package com.solnerix.kmmcore.testsupport

import org.junit.Assert.assertTrue

/**
 * Polls until the condition holds; the services' queues poll every 250 ms.
 */
fun await(message: String, timeoutMs: Long = 5_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    assertTrue(message, condition())
}

/**
 * A stand-in for a dependency the code under test never calls: any call fails the test.
 */
inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
