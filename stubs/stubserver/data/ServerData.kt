// Stand-in for the broker's trading server (stubs/stubserver): the root of its data file (stubserver-data.json).
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * Everything the stand-in server knows at start: users, instruments, clients with their money and
 * positions, and the contents of the information screens. Its answers are computed from this and
 * from what the app sends.
 */
@Serializable
data class ServerData(
    val settings: SettingsData = SettingsData(),
    val params: List<ParamData> = emptyList(),
    val classes: List<ClassData> = emptyList(),
    val users: List<UserData> = emptyList(),
    val recovery: RecoveryData = RecoveryData(),
    val clients: List<ClientData> = emptyList(),
    val orders: List<OrderData> = emptyList(),
    val stopOrders: List<StopOrderData> = emptyList(),
    val history: List<HistoryTradeData> = emptyList(),
    val traders: List<TraderData> = emptyList(),
    val brokerMessages: List<BrokerMessageData> = emptyList(),
    val serverMessages: List<String> = emptyList(),
    val news: List<NewsData> = emptyList(),
    val ideas: List<IdeaData> = emptyList(),
    val offerings: List<OfferingData> = emptyList(),
    val alerts: List<AlertData> = emptyList(),
    val instructions: InstructionsData = InstructionsData(),
)
