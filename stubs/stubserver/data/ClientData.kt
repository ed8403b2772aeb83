// Stand-in for the broker's trading server (stubs/stubserver): a client code with its accounts.
package stubserver.data

import kotlinx.serialization.Serializable

/** A client code; [resident] and [qualified] feed instructions and the portfolio. */
@Serializable
data class ClientData(
    val code: String,
    val name: String = "",
    val email: String = "",
    val resident: String = "1",
    val qualified: Int = 0,
    val accounts: List<AccountData> = emptyList(),
)
