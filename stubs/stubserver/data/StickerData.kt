// Stand-in for the broker's trading server (stubs/stubserver): a badge of an investment idea.
package stubserver.data

import kotlinx.serialization.Serializable

/** A badge shown on an idea. */
@Serializable
data class StickerData(
    val title: String,
    val image: String = "",
)
