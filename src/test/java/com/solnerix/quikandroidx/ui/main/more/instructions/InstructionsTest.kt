package com.solnerix.quikandroidx.ui.main.more.instructions

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction.DetailsInstructionFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction.NewInstructionFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.PinCodeDialogFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionsAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * R9 the instructions list, R10 a new withdrawal, R11 its details and cancelling it, R12 confirming
 * it with the SMS one-time password (the demo user's instructions wait for one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InstructionsTest {

    private val server = StubServer().useAsJvmTrustStore().start()
    private val app = MainScreen(server)

    @After
    fun tearDown() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        app.idle()
        app.close()
        server.stop()
    }

    private fun instructions(list: InstructionsFragment) =
        (list.view!!.findViewById<RecyclerView>(R.id.instruction_recyclerview).adapter as InstructionsAdapter).currentList

    /** Picks an item of the screen's options menu, as the toolbar does. */
    private fun menuAction(id: Int) {
        app.idle()
        assertTrue(app.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0))
        app.idle()
    }

    /** Signs in, opens the instructions and sends a withdrawal of 1000 from the first place. */
    private fun withdraw(): InstructionsFragment {
        app.signIn().openMoreEntry(3)
        app.pause(3000)
        println("DBG frag=" + (app.activity.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as androidx.navigation.fragment.NavHostFragment).childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName
            + " mnp=" + org.koin.core.context.GlobalContext.get().get<com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService>().mnpAvailable
            + " types=" + org.koin.core.context.GlobalContext.get().get<com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService>().withdrawalAndTransferInstrType)
        var list = app.screen<InstructionsFragment>()
        println("DBG list ok")
        list.view!!.findViewById<View>(R.id.instruction_floating_button).performClick()
        app.pause(3000)
        println("DBG frag2=" + (app.activity.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as androidx.navigation.fragment.NavHostFragment).childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName)
        val form = app.screen<NewInstructionFragment>()
        val amount = form.view!!.findViewById<EditText>(R.id.new_instr_summa_edit_text)
        app.waitFor { amount.visibility == View.VISIBLE }
        amount.setText("1000")
        menuAction(R.id.menu_add_new_instruction_right_group)

        // the result message; closing it leaves the form
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(MainScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString().contains("registered"))
        ShadowDialog.getLatestDialog().dismiss()
        list = app.screen()
        app.waitFor { instructions(list).size == 1 }
        return list
    }

    @Test
    fun sendsAWithdrawalAndConfirmsItWithTheOneTimePassword() {
        val list = withdraw()
        list.onInstructionClick(instructions(list).single().instruction)
        app.screen<DetailsInstructionFragment>()
        menuAction(R.id.menu_details_instruction_confirm)
        val details = app.screen<DetailsInstructionFragment>()
        val pin = details.childFragmentManager.fragments.filterIsInstance<PinCodeDialogFragment>().single()
        pin.view!!.findViewById<EditText>(R.id.dialogOTPMnpEditText).setText("111111")
        pin.view!!.findViewById<View>(R.id.dialogOTPMnpSendButton).performClick()

        // confirmed, it waits no more
        app.waitFor { details.viewModel.getInstruction()?.waitConfirmOTP == 0L }
    }

    @Test
    fun cancelsAnInstructionWithAReason() {
        val list = withdraw()
        list.onInstructionClick(instructions(list).single().instruction)
        val details = app.screen<DetailsInstructionFragment>()
        menuAction(R.id.menu_details_instruction_cancel)
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_mnp_cancel_send_button).performClick()

        // asked to be withdrawn, then withdrawn
        app.waitFor { (details.viewModel.getInstruction()?.status ?: 0L) in listOf(2L, 4L) }
    }
}
