package com.solnerix.qutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

// Округляет значение вниз до кратного шагу цены. Пример округления 102.81 с шагом 0,05 -> 102.8
fun Double.applyStepPrice(step:Double):Double{
    // Floating remainder: the result may be off by tiny amounts, and negative values move toward
    // zero.
    return this - this%step
}
// Применение масштаба к значению от Quik
fun Double.applyScale(scale:Int) = this / 10.0.pow(scale.toDouble())

/**
 * Example: 12345 with scale 2 gives 123.45.
 */
fun Long.applyScale(scale:Int) = this / 10.0.pow(scale.toDouble())

/**
 * Метод округления (банковское округление, HALF_EVEN)
 */
fun Double.round(scale:Int) = BigDecimal(this).setScale(scale, RoundingMode.HALF_EVEN).toDouble()

/**
 * Округление до places знаков после запятой (HALF_UP)
 */
fun Double.roundUp(places: Int): Double {
    if (places < 0) throw IllegalArgumentException()
    // BigDecimal(Double) keeps the exact binary value, so 2.675 becomes 2.67 at two places.
    return BigDecimal(this).setScale(places, RoundingMode.HALF_UP).toDouble()
}

/**
 * проверка на NULL
 */
val Any?.isNull:Boolean
    get() = this==null
val Any?.isNotNull:Boolean
    get() = this!=null
/** [isNull] as a function, for the callers that call it; its JVM name avoids the getter's */
@JvmName("isNullFun")
fun Any?.isNull(): Boolean = isNull
/** [isNotNull] as a function, for the callers that call it; its JVM name avoids the getter's */
@JvmName("isNotNullFun")
fun Any?.isNotNull(): Boolean = isNotNull
/**
 * проверка NAN для double (Double.NaN не применим для qutils)
 */
fun Double.isQNaN(): Boolean = this> 1E28
/**
 * Проверка на бесконечность
 */
fun Double.isQuikInfinity(): Boolean = this < -1E25 || this > 1E25
/**
 * собственный кэш декодированных base64-изображений
 */
var mapImgs:MutableMap<String,Bitmap>  = mutableMapOf()

/**
 * Конвертация base64 в bitmap
 */
fun base64ToBitmap(b64:String):Bitmap?{
    return try {
        val bitmap = mapImgs[b64] ?: run {
            b64.toByteArray().let {
                val bytes = Base64.decode(it, Base64.DEFAULT)
                // A null from decodeByteArray fails on this non-null type and ends in the catch,
                // returning null.
                val btm: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                mapImgs[b64] = btm
                btm
            }
        }
        bitmap
    }catch (e:Exception){ null }
}

fun String.b64ToBitmap() = base64ToBitmap(this)
