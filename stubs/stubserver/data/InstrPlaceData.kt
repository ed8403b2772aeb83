// Stand-in for the broker's trading server (stubs/stubserver): a money place of instructions.
package stubserver.data

import kotlinx.serialization.Serializable

/** A money place (a security of the instructions class) with its amount range. */
@Serializable
data class InstrPlaceData(
    val scode: String,
    val firm: String,
    val currency: String,
    val tag: String = "",
    val min: Double = 0.0,
    val max: Double = 0.0,
)
