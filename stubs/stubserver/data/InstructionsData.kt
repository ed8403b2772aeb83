// Stand-in for the broker's trading server (stubs/stubserver): the money instructions (withdrawals and transfers).
package stubserver.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Instructions: the type-12 class [classCode], instruction [types], money [places], the form
 * options per instruction type code ([forms]: option key to option), the one-time password asked
 * from [otpLogins], and the client's recipients, contracts, accounts and depots (passed on as they
 * are written here).
 */
@Serializable
data class InstructionsData(
    val classCode: String = "",
    val otp: String = "000000",
    val otpAttempts: Int = 3,
    val otpLogins: List<String> = emptyList(),
    val maxPeriod: String = "",
    val types: List<InstrTypeData> = emptyList(),
    val places: List<InstrPlaceData> = emptyList(),
    val forms: Map<String, Map<String, InstrFormOptionData>> = emptyMap(),
    val tradeSystems: List<String> = emptyList(),
    val cancelReasons: List<JsonObject> = emptyList(),
    val recipients: List<JsonObject> = emptyList(),
    val contracts: List<JsonObject> = emptyList(),
    val licAccs: List<JsonObject> = emptyList(),
    val depos: List<JsonObject> = emptyList(),
)
