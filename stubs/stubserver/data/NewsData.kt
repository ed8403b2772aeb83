// Stand-in for the broker's trading server (stubs/stubserver): a news item.
package stubserver.data

import kotlinx.serialization.Serializable

/** A news item with its body, published [minutesAgo] minutes ago about [tickers]. */
@Serializable
data class NewsData(
    val nid: Int,
    val agname: String = "",
    val agcode: String = "",
    val minutesAgo: Int = 0,
    val tickers: List<String> = emptyList(),
    val title: String = "",
    val body: String = "",
)
