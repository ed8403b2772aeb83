// Stand-in for the broker's trading server (stubs/stubserver): a parameter of the current-data table.
package stubserver.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A market parameter as declared in a class's paramList (see the app's Param). */
@Serializable
data class ParamData(
    val quikname: String,
    val name: String = "",
    @SerialName("long_name") val longName: String = "",
    val type: Int = 1,
    val flags: Long = 0,
    val scale: Int = 0,
    val enumDesc: List<String>? = null,
)
