// Stand-in for the broker's trading server (stubs/stubserver): an instruction type.
package stubserver.data

import kotlinx.serialization.Serializable

/** An instruction type: [code] 5 withdrawal, 3 transfer, 7 reminder; [mask] against class perms. */
@Serializable
data class InstrTypeData(
    val name: String,
    val code: Int,
    val typeId: Int,
    val mask: Long = 0,
    val classes: String = "<ALL>",
)
