/*
 * Serializer that encodes an FSLong as a plain long primitive and decodes it into a new FSLong
 * through toFSLong.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSLong::class)
object FSLongSerializer : KSerializer<FSLong> {
    override val descriptor = PrimitiveSerialDescriptor("FreezeSafetyLong", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): FSLong = decoder.decodeLong().toFSLong()

    /**
     * A null value is written as 0L, so FSLong(null) comes back as FSLong(0L).
     */
    override fun serialize(encoder: Encoder, value: FSLong) = encoder.encodeLong(value.get() ?: 0L)
}
