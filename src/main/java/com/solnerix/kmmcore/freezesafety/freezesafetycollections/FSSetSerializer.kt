/*
 * Converts an FSSet to and from JSON as an array, with the same per-element decoding as
 * FSListSerializer. Encoding copies the set's contents into the standard set serializer. Decoding
 * collects elements into a set first, so duplicates collapse: [2, 2, 5] gives a set of 2 and 5.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

@Serializer(forClass = FSSet::class)
class FSSetSerializer<T>(private val elementSerializer: KSerializer<T>) : KSerializer<FSSet<T>> {
    private val setSerializer = SetSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = setSerializer.descriptor

    override fun deserialize(decoder: Decoder): FSSet<T> {
        // Only a JSON decoder works here; any other decoder fails this cast.
        val jsonDecoder = decoder as JsonDecoder
        val result = fsSetOf<T>()
        val jsonArray = jsonDecoder.decodeJsonElement().jsonArray
        val elementSet = mutableSetOf<T>()
        // Elements that fail to decode or decode to null are skipped
        for (element in jsonArray) {
            try {
                // Only SerializationException is caught; any other exception ends decoding.
                jsonDecoder.json.decodeFromJsonElement(elementSerializer, element)?.let { elementSet.add(it) }
            } catch (e: SerializationException) {
                e.printStackTrace()
            }
        }
        result.addAll(elementSet)
        return result
    }

    override fun serialize(encoder: Encoder, value: FSSet<T>) {
        setSerializer.serialize(encoder, value.getAll().toSet())
    }
}
