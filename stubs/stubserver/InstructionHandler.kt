// Stand-in for the broker's trading server (stubs/stubserver): money instructions (withdrawals and
// transfers), their forms, one-time-password confirmation and withdrawal.
package stubserver

import java.time.LocalDateTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import stubserver.data.InstrFormOptionData

/**
 * Instructions of the data file's instructions section. A new instruction is checked against the
 * client's free money at the chosen place; users listed in otpLogins confirm it with the one-time
 * password first. An instruction is executed (money moved) a while after it becomes active.
 */
class InstructionHandler(private val ex: Exchange) {
    private val cfg get() = ex.data.instructions
    private var counter = System.currentTimeMillis() / 1000 % 100000 * 10

    private val enabled: Boolean get() = ex.market.classes[cfg.classCode]?.type == 12

    fun init(s: Session) {
        val cls = ex.market.classes[cfg.classCode]
        s.send(message(21090) {
            put("mnpAvailable", if (enabled) 1 else 0)
            put("mnpReason", if (enabled) "" else "Instructions are not available")
            put("mnpShowReason", 0)
            putJsonArray("int_securities") {
                if (enabled) addJsonObject {
                    put("code", cfg.classCode)
                    put("firm_code", cls?.firmid ?: "")
                    putJsonArray("securities") {
                        for (p in cfg.places) addJsonObject {
                            put("security_code", p.scode)
                            put("firm_code", p.firm)
                            put("flags", 0)
                            put("currency", p.currency)
                            put("tag", p.tag)
                        }
                    }
                }
            }
            putJsonArray("range_values") {
                for (t in cfg.types) for (p in cfg.places) addJsonObject {
                    put("inst_id", t.typeId)
                    put("security_code", p.scode)
                    put("min", p.min)
                    put("max", p.max)
                }
            }
            put("client_code", s.clients.firstOrNull() ?: "")
        })
    }

    fun list(s: Session) {
        val user = s.user ?: return
        user.instructions.values.forEach { s.send(instructionJson(user, it)) }
    }

    fun cancelReasons(s: Session) {
        s.send(message(21097) { putJsonArray("templates") { cfg.cancelReasons.forEach { add(it) } } })
    }

    private fun JsonObjectBuilder.option(key: String, o: InstrFormOptionData) {
        putJsonObject(key) {
            put("name", o.name)
            put("value", o.value)
            put("flags", o.flags)
            putJsonArray("value_list") { o.valueList.forEach { add(it) } }
        }
    }

    /** The form of instruction type instr_id: the type list, then that type's fields. */
    fun formOptions(s: Session, m: JsonObject) {
        val code = m.int("instr_id").takeIf { it > 0 } ?: cfg.types.firstOrNull()?.code ?: 0
        val type = cfg.types.firstOrNull { it.typeId == m.int("type_id") && it.code == code } ?: cfg.types.firstOrNull { it.code == code }
        s.send(message(21095) {
            option("instr_type", InstrFormOptionData("Instruction type", type?.name ?: "", 1,
                cfg.types.map { "${it.name}%%${it.code}%%${it.typeId}%%${it.mask}%%${it.classes}" }))
            option("type_id", InstrFormOptionData("Type", (type?.typeId ?: 0).toString(), 1))
            cfg.places.firstOrNull()?.let { p ->
                val sname = ex.market.sec(cfg.classCode, p.scode)?.sec?.sname ?: p.scode
                option("default_place", InstrFormOptionData("Place", sname, 1))
            }
            for ((key, o) in cfg.forms[code.toString()] ?: emptyMap()) option(key, o)
            if (cfg.tradeSystems.isNotEmpty()) option("FO_OUT_MON_TRADE_SYSTEM", InstrFormOptionData("Trading system", cfg.tradeSystems.first(), 3, cfg.tradeSystems))
            if (cfg.maxPeriod.isNotEmpty()) option("max_instr_period", InstrFormOptionData("Max period", cfg.maxPeriod, 1))
        })
    }

    fun clientData(s: Session, m: JsonObject) {
        val code = m.text("client_code")
        val client = ex.engine.clients[code]?.takeIf { code in s.clients }
        s.send(message(21094) {
            putJsonObject("client") {
                put("client_name", client?.name ?: "")
                put("client_email", client?.email ?: "")
                put("client_fis_type", "1")
                put("client_res_type", client?.resident ?: "")
                put("client_addr", "")
            }
            putJsonArray("contracts") { if (client != null) cfg.contracts.forEach { add(it) } }
            putJsonArray("depos") { if (client != null) cfg.depos.forEach { add(it) } }
            putJsonArray("recipients") { if (client != null) cfg.recipients.forEach { add(it) } }
            put("class_code", m.text("class_code"))
            put("client_code", code)
            putJsonArray("recipient_nals") {}
            putJsonArray("recipient_cbs") {}
            putJsonArray("lic_accs") { if (client != null) cfg.licAccs.forEach { add(it) } }
        })
    }

    private fun result(s: Session, status: Int, text: String) =
        s.send(message(21092) { put("status", status); put("description", text) })

    /** Money of [client] at [place] not yet claimed by active instructions. */
    private fun freeMoney(user: UserState, client: String, firm: String, currency: String): Double {
        val book = ex.engine.booksOf(client).firstOrNull { it.firm == firm } ?: return 0.0
        val pending = user.instructions.values.filter { it.client == client && it.status == 0L && it.firm == firm && it.currency == currency }
            .sumOf { it.volume }
        return ex.engine.availableMoney(book, currency) - pending
    }

    fun newInstruction(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val client = m.text("broker_ref").ifEmpty { s.clients.firstOrNull() ?: "" }
        if (client !in s.clients) return result(s, 4, "Client code $client is not available to you")
        val code = m.int("subtype")
        val type = cfg.types.firstOrNull { it.typeId == m.int("type_id") } ?: cfg.types.firstOrNull { it.code == code }
            ?: return result(s, 5, "Unknown instruction type")
        val place = cfg.places.firstOrNull { it.scode == m.text("sec_code") } ?: return result(s, 5, "Choose where the money is taken from")
        val volume = m.number("volume")
        if (volume <= 0 || (place.max > 0 && (volume < place.min || volume > place.max))) {
            return result(s, 4, "The amount must be from ${place.min} to ${place.max} ${place.currency}")
        }
        val place2 = cfg.places.firstOrNull { it.scode == m.text("in_sec_code") }
        if (type.code == 3) {
            if (place2 == null || place2.scode == place.scode) return result(s, 5, "Choose another place to transfer the money to")
            if (place2.currency != place.currency) return result(s, 5, "Money can only be moved within one currency")
        }
        if (type.code != 7) {
            val free = freeMoney(user, client, place.firm, place.currency)
            if (volume > free) return result(s, 6, "Not enough money: %.2f %s free".format(free, place.currency))
        }
        val now = LocalDateTime.now()
        val instruction = UserState.Instruction(
            ++counter, type.code, type.typeId, client, place.scode, place2?.scode ?: "", place.currency, volume,
            m.text("doc_comment"), m.text("benefactor"), m.int("can_split"), m.int("instr_rate"),
            now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), place.firm, m.text("account"),
            m.text("client_buy").ifEmpty { client }, m.text("agree_serv")
        )
        if (user.login in cfg.otpLogins) {
            instruction.waitOtp = 1
            instruction.otpLeft = cfg.otpAttempts
        }
        user.instructions[instruction.number] = instruction
        ex.log("instruction ${instruction.number} of ${user.login}: ${type.name} $volume ${place.currency}")
        result(s, 0, "Instruction ${instruction.number} registered")
        ex.toUser(user.login, instructionJson(user, instruction))
        // the one-time password goes out at once and the app is asked for it
        if (instruction.waitOtp == 1L) askOtp(s, buildJsonObject { put("instr_number", instruction.number) })
        if (instruction.waitOtp == 0L) scheduleExecution(user, instruction)
    }

    /** Withdrawal (AskDenyInstruction): asked at once, done a moment later. */
    fun deny(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val number = m.long("instr_no")
        val instruction = user.instructions[number] ?: return result(s, 5, "Instruction $number is not found")
        if (instruction.status != 0L) return result(s, 4, "Instruction $number cannot be withdrawn any more")
        val reason = cfg.cancelReasons.firstOrNull { it.text("template_id") == m.text("template_id") }?.text("template_desc") ?: ""
        instruction.status = 4
        instruction.cancelReason = reason
        result(s, 0, "Withdrawal of instruction $number requested")
        ex.toUser(user.login, instructionJson(user, instruction))
        ex.schedule(1000) {
            if (instruction.status == 4L) {
                instruction.status = 2
                ex.toUser(user.login, instructionJson(user, instruction))
            }
        }
    }

    fun askOtp(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val number = m.long("instr_number")
        val instruction = user.instructions[number]
        if (instruction == null || instruction.waitOtp != 1L || instruction.status != 0L) {
            s.send(confirmResult(number, 4, 0, -1))
            return
        }
        instruction.otpSent++
        ex.log("instruction $number: one-time password for ${user.login} is ${cfg.otp}")
        s.send(message(21098) {
            put("msg", "Enter the one-time password sent to ${user.data.phone.takeLast(4).padStart(user.data.phone.length, '*')}")
            put("number", number)
        })
    }

    fun confirmOtp(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val number = m.long("instr_number")
        val instruction = user.instructions[number]
        if (instruction == null || instruction.waitOtp != 1L || instruction.status != 0L) {
            s.send(confirmResult(number, 2, 0, instruction?.otpSent ?: 0))
            return
        }
        if (m.text("password") == cfg.otp) {
            instruction.waitOtp = 0
            s.send(confirmResult(number, 1, 0, instruction.otpSent))
            ex.toUser(user.login, instructionJson(user, instruction))
            scheduleExecution(user, instruction)
            return
        }
        instruction.otpLeft--
        if (instruction.otpLeft > 0) {
            s.send(confirmResult(number, 0, instruction.otpLeft, instruction.otpSent))
        } else {
            instruction.status = 2
            instruction.waitOtp = 0
            instruction.cancelReason = "The one-time password was not confirmed"
            s.send(confirmResult(number, 2, 0, instruction.otpSent))
            ex.toUser(user.login, instructionJson(user, instruction))
        }
    }

    private fun confirmResult(number: Long, result: Long, passCount: Int, sendCount: Int): JsonObject = message(21099) {
        put("number", number)
        put("result", result)
        put("pass_count", passCount)
        put("send_count", sendCount)
    }

    /** Executes [instruction] later: money leaves (withdrawal) or moves (transfer). */
    private fun scheduleExecution(user: UserState, instruction: UserState.Instruction) {
        ex.schedule(ex.settings.instructionExecuteMillis) {
            if (instruction.status != 0L || instruction.waitOtp != 0L) return@schedule
            val book = ex.engine.booksOf(instruction.client).firstOrNull { it.firm == instruction.firm }
            if (book != null && instruction.typeCode != 7) {
                book.moneyRow(instruction.currency).cbal -= instruction.volume
                book.moneyLimits(instruction.currency).forEach { ex.toClient(book.code, it) }
                if (instruction.typeCode == 3) {
                    val firm2 = cfg.places.firstOrNull { it.scode == instruction.place2 }?.firm
                    ex.engine.booksOf(instruction.secondClient).firstOrNull { it.firm == firm2 }?.let { to ->
                        to.moneyRow(instruction.currency).cbal += instruction.volume
                        to.moneyLimits(instruction.currency).forEach { ex.toClient(to.code, it) }
                    }
                }
                ex.accountChanged(book.code)
            }
            val now = LocalDateTime.now()
            instruction.status = 1
            instruction.acceptDate = now.toLocalDate().quikDate()
            instruction.acceptTime = now.toLocalTime().quikTime()
            ex.toUser(user.login, instructionJson(user, instruction))
            ex.toUser(user.login, ex.serverMessageJson(now.withNano(0), "Instruction ${instruction.number} executed"))
        }
    }

    private fun instructionJson(user: UserState, i: UserState.Instruction): JsonObject = message(21091) {
        put("number", i.number.toDouble())
        // the app sends the amount as entered and reads it back in hundredths
        put("volume", i.volume * 100)
        put("note", i.comment)
        put("recipient", i.recipient)
        put("mediator", "")
        put("comment", i.comment)
        put("bik", "")
        put("status", i.status)
        put("firm", i.firm)
        put("account", i.account)
        put("canSplit", i.canSplit)
        put("agree_serv", i.agreement)
        put("trans_base", "")
        put("cancel_request", if (i.status == 4L || i.status == 2L) "1" else "")
        put("cancel_reason", i.cancelReason)
        put("trade_system", "")
        put("volume_out", if (i.status == 1L) i.volume * 100 else 0.0)
        put("firm_recipient_name", "")
        put("rcpnt_bank", "")
        put("rcpnt_bank_address", "")
        put("rcpnt_cor_account", "")
        put("cb_name", "")
        put("check_account", "")
        put("client_id", i.client)
        put("client_id_buy", i.secondClient)
        put("register_time", i.registerTime)
        put("register_date", i.registerDate)
        put("instr_type", i.typeCode)
        put("sign_flg", 0)
        put("accept_time", i.acceptTime)
        put("accept_date", i.acceptDate)
        put("client_full_name", ex.engine.clients[i.client]?.name ?: user.data.name)
        put("instr_rate", i.rate)
        put("type_id", i.typeId)
        put("sec_code", i.place)
        put("in_sec_code", i.place2)
        put("WaitConfirmOTP", i.waitOtp)
    }
}
