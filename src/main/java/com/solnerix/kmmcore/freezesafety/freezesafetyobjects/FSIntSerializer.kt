/*
 * Serializer that encodes an FSInt as a plain int primitive and decodes it into a new FSInt
 * through toFSInt.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSInt::class)
object FSIntSerializer : KSerializer<FSInt> {
    override val descriptor = PrimitiveSerialDescriptor("FreezeSafetyInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): FSInt = decoder.decodeInt().toFSInt()

    /**
     * A null value is written as 0, so FSInt(null) comes back as FSInt(0).
     */
    override fun serialize(encoder: Encoder, value: FSInt) = encoder.encodeInt(value.get() ?: 0)
}
