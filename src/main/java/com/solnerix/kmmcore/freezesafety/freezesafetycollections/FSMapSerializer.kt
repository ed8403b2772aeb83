/*
 * Encodes an FSMap as an array of key/value objects built from the nested KeyValue type, and
 * rebuilds the map from such an array. Unlike the list and set serializers, it does not need a
 * JSON decoder, because it goes only through the generic encode and decode calls.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FSMap::class)
class FSMapSerializer<K, V>(
    private val keySerializer: KSerializer<K>,
    private val valueSerializer: KSerializer<V>,
) : KSerializer<FSMap<K, V>> {

    @Serializable
    data class KeyValue<K, V>(val key: K, val value: V)

    /**
     * ArraySerializer takes the KClass so that it can create the typed array of KeyValue entries.
     */
    private val arraySerializer = ArraySerializer(
        KeyValue::class,
        KeyValue.serializer(keySerializer, valueSerializer)
    )

    override val descriptor: SerialDescriptor = arraySerializer.descriptor

    override fun deserialize(decoder: Decoder): FSMap<K, V> {
        val result = fsMapOf<K, V>()
        val array = decoder.decodeSerializableValue(arraySerializer)
        // Entries are applied in array order, so a repeated key keeps its last value: (a, 1) then
        // (a, 2) leaves a mapped to 2.
        array.forEach { result.set(it.key, it.value) }
        return result
    }

    override fun serialize(encoder: Encoder, value: FSMap<K, V>) {
        // The array follows the map's iteration order.
        val array: Array<KeyValue<K, V>> = value.getAll().map { KeyValue(it.key, it.value) }.toTypedArray()
        encoder.encodeSerializableValue(arraySerializer, array)
    }
}
