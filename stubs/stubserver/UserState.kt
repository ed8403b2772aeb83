// Stand-in for the broker's trading server (stubs/stubserver): what the server keeps per login.
package stubserver

import kotlinx.serialization.json.JsonObject
import stubserver.data.UserData

/**
 * A login's state of this run: its current password (changed by the app or by recovery), broker
 * messages, alerts, alert settings and money instructions.
 */
class UserState(val data: UserData) {
    val login: String get() = data.login
    val clients: List<String> get() = data.clients

    var password: String = data.password
    var mustChangePassword: Boolean = data.mustChangePassword

    /** BrokerMsg messages to and from this user. */
    val brokerMessages = ArrayList<JsonObject>()

    /** Alerts by sequence number. */
    val alerts = LinkedHashMap<Long, Alert>()

    /** Alert settings: PhoneNumber, in_service, type_1 … as the app last set them. */
    val alertSettings = linkedMapOf("in_service" to 1, "type_1" to 1, "type_2" to 1, "type_3" to 1, "type_8" to 0)

    /** Money instructions by number. */
    val instructions = LinkedHashMap<Long, Instruction>()

    /**
     * An alert: [type] 1 on an order's execution, 2 on a stop order's activation, 3 on a market
     * parameter crossing [value] ([condition] 0 "≥", 1 "≤"). [status] 0 active, 1 done, 2 withdrawn.
     */
    class Alert(
        val seq: Long,
        val type: Int,
        val ccode: String,
        val scode: String,
        val param: String,
        val condition: Int,
        val value: Double,
        val orderNum: Long,
        val stopOrderNum: Long,
        val buySell: Int,
        val regDate: Int,
        val regTime: Int,
        val lifeTime: Int,
    ) {
        var status = 0
        var completeDate = 0
        var completeTime = 0
        var cancelTime = 0
    }

    /**
     * A money instruction: [status] 0 active, 1 executed, 2 withdrawn, 4 withdrawal asked;
     * [waitOtp] 1 while it waits for the one-time password, with [otpLeft] tries left;
     * [agreement] the service agreement as the app sent it ("number¦yyyymmdd", or empty).
     */
    class Instruction(
        val number: Long,
        val typeCode: Int,
        val typeId: Int,
        val client: String,
        val place: String,
        val place2: String,
        val currency: String,
        val volume: Double,
        val comment: String,
        val recipient: String,
        val canSplit: Int,
        val rate: Int,
        val registerDate: Int,
        val registerTime: Int,
        val firm: String,
        val account: String,
        val secondClient: String,
        val agreement: String,
    ) {
        var status: Long = 0
        var waitOtp: Long = 0
        var otpLeft: Int = 0
        var otpSent: Int = 0
        var cancelReason: String = ""
        var acceptDate: Int = 0
        var acceptTime: Int = 0
    }
}
