/*
 * kotlinx.serialization serializer that writes an FSBool as a bare boolean primitive and reads it
 * back into a new FSBool.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSBool::class)
object FSBooleanSerializer : KSerializer<FSBool> {
    override val descriptor = PrimitiveSerialDescriptor("FreezeSafetyBool", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): FSBool = decoder.decodeBoolean().toFSBool()

    /**
     * A null value is written as false, so FSBool(null) comes back as FSBool(false).
     */
    override fun serialize(encoder: Encoder, value: FSBool) = encoder.encodeBoolean(value.get() ?: false)
}
