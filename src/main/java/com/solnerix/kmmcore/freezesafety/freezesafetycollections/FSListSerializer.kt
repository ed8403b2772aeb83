/*
 * Converts an FSList to and from JSON as a plain array, using the given element serializer.
 * Encoding passes the backing list to the standard list serializer. Decoding reads the raw array
 * and decodes each element on its own, so one bad element does not fail the whole list.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

@Serializer(forClass = FSList::class)
class FSListSerializer<T>(private val elementSerializer: KSerializer<T>) : KSerializer<FSList<T>> {
    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): FSList<T> {
        // Needs a JSON decoder; any other format fails this cast with ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val result = FSList<T>()
        val jsonArray = jsonDecoder.decodeJsonElement().jsonArray
        val elementList = mutableListOf<T>()

        // Elements that fail to decode or decode to null are skipped
        for (element in jsonArray) {
            try {
                // Only SerializationException is caught, so any other exception still ends
                // decoding. With a nullable element type, [1, null, 3] yields a list of 1 and 3.
                jsonDecoder.json.decodeFromJsonElement(elementSerializer, element)?.let { elementList.add(it) }
            } catch (e: SerializationException) {
                e.printStackTrace()
            }
        }
        result.addAll(elementList)
        return result
    }

    override fun serialize(encoder: Encoder, value: FSList<T>) {
        listSerializer.serialize(encoder, value.getAll())
    }
}
