/*
 * Lets kotlinx.serialization write a Date as one Long and read it back.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a Date as its milliseconds since the epoch.
 */
object DateSerializer : KSerializer<Date> {

    /**
     * A primitive LONG descriptor, so the value is stored as a plain number, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    /**
     * Date(0) is written as 0; the milliseconds are kept, so reading gives an equal Date.
     */
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)

    /**
     * This is the reverse of serialize and takes the number as milliseconds since the epoch.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}
