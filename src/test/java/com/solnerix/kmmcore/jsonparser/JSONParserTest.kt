/*
 * Checks JSONParser in both directions. simpleDecode picks the message class from the JSON "msgid"
 * and returns null for an id it does not map. simpleEncode writes the msgid together with the
 * fields of the object's own class. Each encoded string is parsed back with parser.jsonTool so
 * that single keys can be checked.
 */
package com.solnerix.kmmcore.jsonparser

import com.solnerix.kmmcore.messageentities.inmessages.common.Quotes
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrNoteFormOptions
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrNoteFormOptionsStartInit
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewOrder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JSONParserTest {
    private val parser = JSONParser()

    @Test
    fun serverMessagesDecodeIntoTheClassOfTheirMsgid() {
        // The input carries an "extra" key, so the test also expects decoding to pass over keys it
        // does not map.
        val order = parser.simpleDecode(
            """{"msgid":21001,"number":7,"ccode":"TQBR","scode":"SBER","price":25010,"balance":3,"extra":1}"""
        ) as Order
        assertEquals(7L, order.number)
        assertEquals("SBER", order.scode)
        assertEquals(25010L, order.price)

        // BuySell names its id msgID, so the "msgid" key is skipped and the default supplies it
        val buySell = parser.simpleDecode("""{"msgid":21012,"cn":"TQBR","sn":"SBER","BuyEx":40}""") as BuySell
        assertEquals(40L, buySell.buyEx)
        // "secType" is absent from the input, so it is expected to stay null.
        assertNull(buySell.secType)

        // order book lines are keyed by the scaled price, sent as a string
        val quotes = parser.simpleDecode(
            """{"msgid":21014,"quotes":{"TQBR¦SBER":{"lines":{"25010":{"b":5},"25020":{"s":2}}}}}"""
        ) as Quotes
        // The map key "25010" arrives as a JSON string and is looked up here as the Long 25010L.
        assertEquals(5L, quotes.quotes.getValue("TQBR¦SBER").lines.getValue(25010L).b)

        // A decode with an unmapped msgid is expected to return null rather than throw.
        assertNull(parser.simpleDecode("""{"msgid":99999}"""))
        // getMsgID has to find msgid even when another key comes first.
        assertEquals(21001, parser.getMsgID("""{"number":1,"msgid":21001}""").msgID)
    }

    @Test
    fun outgoingMessagesCarryTheirMsgidAndOnlyTheirClassFields() {
        val order = parser.jsonTool.parseToJsonElement(
            parser.simpleEncode(NewOrder(ccode = "TQBR", scode = "SBER", price = "250.1", quantity = "2"))!!
        ).jsonObject
        assertEquals(12000, order.getValue("msgid").jsonPrimitive.int)
        assertEquals("250.1", order.getValue("price").jsonPrimitive.content)
        // isMarket is not passed to NewOrder, yet it is expected as 0, so default values are
        // written out.
        assertEquals(0, order.getValue("isMarket").jsonPrimitive.int)
        assertFalse(order.containsKey("type"))

        // two classes share 11095: each is encoded by its own class
        val init = parser.jsonTool.parseToJsonElement(
            parser.simpleEncode(AskInstrNoteFormOptionsStartInit(classCode = "MNP"))!!
        ).jsonObject
        val full = parser.jsonTool.parseToJsonElement(
            parser.simpleEncode(AskInstrNoteFormOptions(5, 3, "MNP"))!!
        ).jsonObject
        assertEquals(11095, init.getValue("msgid").jsonPrimitive.int)
        // Only the full AskInstrNoteFormOptions carries "type_id", which shows that the shared
        // msgid does not choose the encoder.
        assertFalse(init.containsKey("type_id"))
        assertTrue(full.containsKey("type_id"))
    }
}
