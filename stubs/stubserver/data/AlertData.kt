// Stand-in for the broker's trading server (stubs/stubserver): a price alert set before the server started.
package stubserver.data

import kotlinx.serialization.Serializable

/** A parameter alert (type 3) of [login]: [condition] 0 is "≥", 1 is "≤". */
@Serializable
data class AlertData(
    val login: String,
    val type: Int = 3,
    val ccode: String,
    val scode: String,
    val param: String = "last",
    val condition: Int = 0,
    val value: Double,
)
