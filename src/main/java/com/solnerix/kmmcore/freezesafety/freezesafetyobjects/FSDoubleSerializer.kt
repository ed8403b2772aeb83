/*
 * Serializer that encodes an FSDouble as a plain double primitive and decodes it into a new
 * FSDouble through Double.toFS.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSDouble::class)
object FSDoubleSerializer : KSerializer<FSDouble> {
    override val descriptor = PrimitiveSerialDescriptor("FreezeSafetyDouble", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): FSDouble = decoder.decodeDouble().toFS()

    /**
     * A null value is written as 0.0, so FSDouble(null) comes back as FSDouble(0.0).
     */
    override fun serialize(encoder: Encoder, value: FSDouble) = encoder.encodeDouble(value.get() ?: 0.0)
}
