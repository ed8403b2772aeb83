// Stand-in for the broker's trading server (stubs/stubserver): timing and sizes of its simulation.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * Server-wide settings. [tickMillis] is the period of the price simulation; messages longer than
 * [deflateFrom] characters go out zlib-compressed to clients that announce "deflate".
 * [bootstrapDelayMillis] holds back the data sent after sign-in (classes, accounts, ...), as a slow
 * server would.
 */
@Serializable
data class SettingsData(
    val tickMillis: Long = 2000,
    val deflateFrom: Int = 8192,
    val idleTimeout: Int = 30000,
    val priceBandPercent: Double = 20.0,
    val bookDepth: Int = 10,
    val candleCount: Int = 240,
    val pinAttempts: Int = 3,
    val autoReplyDelayMillis: Long = 3000,
    val instructionExecuteMillis: Long = 15000,
    val bootstrapDelayMillis: Long = 0,
)
