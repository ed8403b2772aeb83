// Stand-in for the broker's trading server (stubs/stubserver): a field of an instruction form.
package stubserver.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A form option: shown when [name] is set and [flags] is not 0 (1 shown, 2 editable, 4 required). */
@Serializable
data class InstrFormOptionData(
    val name: String = "",
    val value: String = "",
    val flags: Int = 0,
    @SerialName("value_list") val valueList: List<String> = emptyList(),
)
