// Stand-in for the broker's trading server (stubs/stubserver): JSON framing and value formats of
// the app's wire protocol (one JSON object per binary frame, zlib for long frames).
package stubserver

import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.zip.Deflater
import java.util.zip.Inflater
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okio.ByteString
import okio.ByteString.Companion.toByteString

/** Separator of class and security code in csCode map keys (U+00A6). */
const val CS_SEPARATOR = "\u00a6"

/** Reads the data file and incoming frames; tolerant of extra keys and loose values. */
val wireJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

private val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** A server message: "msgid" first, so that a plain frame starts with `{"`. */
fun message(msgid: Int, body: JsonObjectBuilder.() -> Unit = {}): JsonObject = buildJsonObject {
    put("msgid", msgid)
    body()
}

/**
 * The frame bytes of [obj]: UTF-8 JSON, or a complete zlib stream when [deflate] is on and the text
 * has at least [deflateFrom] characters (the app inflates whatever does not start with `{"`).
 */
fun encodeFrame(obj: JsonObject, deflate: Boolean, deflateFrom: Int): ByteString {
    val bytes = obj.toString().toByteArray(Charsets.UTF_8)
    if (!deflate || bytes.size < deflateFrom) return bytes.toByteString()
    val deflater = Deflater()
    deflater.setInput(bytes)
    deflater.finish()
    val out = ByteArrayOutputStream(bytes.size / 4 + 64)
    val buffer = ByteArray(8192)
    while (!deflater.finished()) {
        val n = deflater.deflate(buffer)
        out.write(buffer, 0, n)
    }
    deflater.end()
    return out.toByteArray().toByteString()
}

/** The JSON object of an incoming frame (plain or zlib), or null when it is not one. */
fun decodeFrame(bytes: ByteArray): JsonObject? {
    val text = if (bytes.isNotEmpty() && bytes[0] != '{'.code.toByte()) {
        try {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream(bytes.size * 4)
            val buffer = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, n)
            }
            inflater.end()
            out.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            String(bytes, Charsets.UTF_8)
        }
    } else String(bytes, Charsets.UTF_8)
    return try {
        wireJson.parseToJsonElement(text.trim()).jsonObject
    } catch (e: Exception) {
        null
    }
}

private fun JsonObject.primitive(keys: Array<out String>): String? {
    for (key in keys) {
        val element = this[key] ?: continue
        if (element is JsonPrimitive) return element.contentOrNull
    }
    return null
}

/** The first of [keys] present, as text ("" when none). */
fun JsonObject.text(vararg keys: String): String = primitive(keys) ?: ""

/** The first of [keys] present as a number (numbers may come as strings, with a comma), or null. */
fun JsonObject.numberOrNull(vararg keys: String): Double? =
    primitive(keys)?.trim()?.replace(',', '.')?.replace(" ", "")?.toDoubleOrNull()

fun JsonObject.number(vararg keys: String): Double = numberOrNull(*keys) ?: 0.0

fun JsonObject.int(vararg keys: String): Int = numberOrNull(*keys)?.toInt() ?: 0

fun JsonObject.long(vararg keys: String): Long = numberOrNull(*keys)?.toLong() ?: 0L

/** A boolean that may be sent as true/false or 1/0. */
fun JsonObject.flag(vararg keys: String): Boolean = when (primitive(keys)?.lowercase()) {
    "true", "1" -> true
    else -> false
}

/** The objects of the array under [key]. */
fun JsonObject.objects(key: String): List<JsonObject> =
    (this[key] as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()

/** yyyymmdd */
fun LocalDate.quikDate(): Int = year * 10000 + monthValue * 100 + dayOfMonth

/** hhmmss */
fun LocalTime.quikTime(): Int = hour * 10000 + minute * 100 + second

/** "yyyy-MM-dd HH:mm:ss" */
fun LocalDateTime.quikDateTime(): String = format(dateTimeFormat)

/** A yyyymmdd number as a date, or null. */
fun quikDateOf(value: Long): LocalDate? = try {
    LocalDate.of((value / 10000).toInt(), (value / 100 % 100).toInt(), (value % 100).toInt())
} catch (e: Exception) {
    null
}

/** A real price as the app's fixed-point integer (value × 10^scale). */
fun scaled(value: Double, scale: Int): Long = (value * 10.0.pow(scale)).roundToLong()

/** A value rounded to [digits] decimals, for money figures. */
fun round(value: Double, digits: Int = 2): Double {
    val factor = 10.0.pow(digits)
    return (value * factor).roundToLong() / factor
}
