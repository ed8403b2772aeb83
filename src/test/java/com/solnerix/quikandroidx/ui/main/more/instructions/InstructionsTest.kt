package com.solnerix.quikandroidx.ui.main.more.instructions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction.DetailsInstructionFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction.NewInstructionFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.PinCodeDialogFragment
import com.solnerix.quikandroidx.ui.main.more.isMnpValidate
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble
import com.solnerix.qutils.format
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The instructions list, a new withdrawal, its details and withdrawal, its
 * confirmation by the one-time password (a wrong code first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InstructionsTest {

    private val server = StubServer().useAsJvmTrustStore().start()
    private val app = MainScreen(server)

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    private fun instructions(): List<Instruction> =
        GlobalContext.get().get<IStorageService>().getStorage<Instruction>(QUIKMessageIn.INSTRUCTION)?.items?.toList().orEmpty()

    private fun menuAction(id: Int) {
        app.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        app.idle()
    }

    /** Signs in, opens the list and sends a withdrawal of 1234,5 (or what [fill] makes of it) through the new-instruction form. */
    private fun withdraw(fill: (View) -> Unit = {}): InstructionsFragment {
        app.signIn()
        // the More entry opens once the server has offered the instruction types
        app.waitFor { isMnpValidate() }
        app.openMoreEntry(3)
        val list = app.screen<InstructionsFragment>()
        // none sent yet: the empty list says so
        app.waitFor { "Нет поручений" in MainScreen.texts(list.view) }
        assertTopToBottom(list.view!!.findViewById(R.id.instruction_no_mnp_img), list.view!!.findViewById(R.id.instruction_img_no_mnp_text))
        list.view!!.findViewById<View>(R.id.instruction_floating_button).performClick()
        val form = app.screen<NewInstructionFragment>()
        val amount = form.view!!.findViewById<EditText>(R.id.new_instr_summa_edit_text)
        app.waitFor { amount.visibility == View.VISIBLE }
        // the type first, each field under its title
        val title = { id: Int -> form.view!!.findViewById<View>(id) }
        assertTopToBottom(title(R.id.spinner_instr_type), title(R.id.new_instr_summa_text_view), amount,
            title(R.id.new_instr_basis_payment_textview), title(R.id.new_instr_basis_payment_edittext))
        fill(form.requireView())
        amount.setText("1234,5")
        menuAction(R.id.menu_add_new_instruction_right_group)
        app.waitFor { instructions().size == 1 }
        // the result message; closing it leaves the form
        val done = App.localeContext.getString(R.string.dialog_title_instruction)
        app.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && done in MainScreen.texts(it.window?.decorView) } }
        val message = ShadowDialog.getShownDialogs().last { done in MainScreen.texts(it.window?.decorView) }
        assertTrue("Поручение успешно отправлено" in MainScreen.texts(message.window?.decorView))
        message.dismiss()
        app.idle()
        return app.screen()
    }

    private fun openDetails(list: InstructionsFragment): DetailsInstructionFragment {
        val rows = list.view!!.findViewById<RecyclerView>(R.id.instruction_recyclerview)
        app.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        // a touch on the row's Open arrow opens it
        touch(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.broker_msg_arrow))
        return app.screen()
    }

    /** Picks the instruction type named [name] in the form's type spinner. */
    private fun pickType(form: View, name: String) {
        val types = form.findViewById<SpinnerWithBubble>(R.id.spinner_instr_type).spinner
        types.setSelection((0 until types.adapter.count).first { types.adapter.getItem(it).toString() == name })
        app.idle()
    }

    /** The password dialog the main screen shows. */
    private fun pinDialog(): PinCodeDialogFragment? =
        app.activity.supportFragmentManager.fragments.filterIsInstance<PinCodeDialogFragment>()
            .lastOrNull { it.view != null && !it.isRemoving }

    private fun Fragment.enterPin(code: String) {
        view!!.findViewById<EditText>(R.id.dialogOTPMnpEditText).setText(code)
        view!!.findViewById<View>(R.id.dialogOTPMnpSendButton).performClick()
        app.idle()
    }

    @Test
    fun sendsAWithdrawalAndConfirmsItWithTheOneTimePassword() {
        val list = withdraw()
        val rows = list.view!!.findViewById<RecyclerView>(R.id.instruction_recyclerview)
        app.waitFor { rows.adapter?.itemCount == 1 }
        val sent = instructions().single()
        // the server gives the amount in hundredths
        assertEquals(123450.0, sent.volume, 0.0)
        assertEquals(1L, sent.waitConfirmOTP)

        // the server has sent the password and the app asks for it
        app.waitFor { pinDialog() != null }
        val first = pinDialog()!!
        // the prompt above the code field and its buttons
        assertTopToBottom(*listOf(R.id.dialogOTPMnpTitle, R.id.dialogOTPMnpEditText, R.id.dialogOTPMnpSendButton)
            .map { first.requireView().findViewById<View>(it) }.toTypedArray())
        // a wrong code: the server counts an attempt and the app asks again
        first.enterPin("000000")
        app.waitFor { pinDialog().let { it != null && it !== first } }
        assertEquals(1L, instructions().single().waitConfirmOTP)

        pinDialog()!!.enterPin("111111")
        app.waitFor { instructions().single().waitConfirmOTP == 0L }
    }

    @Test
    fun withdrawsAnInstructionWithAReason() {
        val details = openDetails(withdraw { form ->
            // the form offers the client's agreement once the client's data has come
            val agreement = form.findViewById<SpinnerWithBubble>(R.id.new_instr_agree_serv_spinner)
            app.waitFor { "BRK-0001 15.01.2024" in MainScreen.texts(agreement) }
        })
        val rows = details.requireView() as RecyclerView
        app.waitFor { MainScreen.showsRows(rows) }
        // the amount entered
        assertTrue(MainScreen.texts(details.view).toString(), MainScreen.texts(details.view).contains(1234.5.format(2)))
        // beside the agreement's title, the agreement the form sent
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        app.waitFor { "Договор обслуживания" in MainScreen.texts(details.view) }
        assertEquals("BRK-0001 / 15.01.2024", MainScreen.texts(details.view).dropWhile { it != "Договор обслуживания" }.getOrNull(1))
        // awaiting its password, the instruction can be confirmed or withdrawn
        val menu = app.activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_details_instruction_confirm).isVisible)
        menuAction(R.id.menu_details_instruction_cancel)
        app.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.dialog_mnp_cancel_send_button) != null } }
        val cancel = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.dialog_mnp_cancel_send_button) != null }
        // the dialog is no narrow strip: its title spans more than half the screen, the reasons and buttons lie inside
        val title = cancel.findViewById<TextView>(R.id.dialog_mnp_cancel_title)
        assertInWindow(*listOf(R.id.dialog_mnp_cancel_title, R.id.dialog_mnp_cancel_scheme_text_spinner, R.id.dialog_mnp_cancel_arrow,
            R.id.dialog_mnp_cancel_edit_text, R.id.dialog_mnp_cancel_close_button, R.id.dialog_mnp_cancel_send_button)
            .map { cancel.findViewById<View>(it) }.toTypedArray())
        assertTrue(title.width > app.activity.window.decorView.width / 2)
        assertEquals("Отменить поручение", title.text.toString())
        cancel.findViewById<View>(R.id.dialog_mnp_cancel_send_button).performClick()
        app.waitFor { instructions().single().status == 2L }
        // the reason picked from the server's templates reaches it by its id
        assertTrue(instructions().single().cancelReason in setOf("Entered by mistake", "Changed my mind"))
        app.screen<InstructionsFragment>()
        assertTrue(details.view == null)
    }

    @Test
    fun aTransfersDetailsNameTheReceivingClientAndTheAgreement() {
        val details = openDetails(withdraw { form ->
            // the reminder's expiry toggle says what it sets
            pickType(form, "Withdrawal reminder")
            val toggle = form.findViewById<ToggleButton>(R.id.new_instr_date_toggle_button)
            app.waitFor { MainScreen.onScreen(toggle) }
            assertEquals("До выбранной даты", toggle.text.toString())
            // a transfer from the first money place to the second
            pickType(form, "Transfer between accounts")
            form.findViewById<SpinnerWithBubble>(R.id.new_instr_place_to_spinner).setSelection(1)
            app.idle()
        })
        val rows = details.requireView() as RecyclerView
        app.waitFor { MainScreen.showsRows(rows) }
        val texts = MainScreen.texts(details.view)
        assertTrue(texts.toString(), texts.containsAll(listOf("Код клиента", "Код клиента получателя")))
        assertEquals(1, texts.count { it == "Код клиента" })
        // the agreement row, further down
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        app.waitFor { "Договор обслуживания" in MainScreen.texts(details.view) }
    }
}
