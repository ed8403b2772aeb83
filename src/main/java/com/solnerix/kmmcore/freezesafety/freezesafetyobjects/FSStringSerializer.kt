/*
 * Serializer that encodes an FSString as a plain string primitive and decodes it into a new
 * FSString through toFSString.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSString::class)
object FSStringSerializer : KSerializer<FSString> {
    override val descriptor = PrimitiveSerialDescriptor("FreezeSafetyString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FSString =
        decoder.decodeString().toFSString()

    /**
     * Null is written as an empty string, so FSString(null) decodes back as an FSString holding an
     * empty string.
     */
    override fun serialize(encoder: Encoder, value: FSString) = encoder.encodeString(value.get() ?: "")
}
