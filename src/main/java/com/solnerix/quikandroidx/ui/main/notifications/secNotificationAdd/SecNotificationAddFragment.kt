/*
 * Shows a form for creating a notification on one parameter of an instrument, with its condition,
 * value and expiry date. The view model is built from the fragment arguments and exposes LiveData
 * that initObservables pushes into the views. User edits go back through the view model's
 * onXChange methods, and the OK menu item calls send and then navigates back. onViewCreated resets
 * the watcher flag before it registers the observers, so each new view hierarchy gets exactly one
 * value watcher.
 */
package com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNotificationAddSecParamBinding
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.notifications.INotificationSettingsListener
import com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.dialog.AddNotificationConditionalBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.dialog.AddNotificationConditionalBottomSheetListener
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.hideKeyboard
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.quikandroidx.utils.ui.showKeyboard
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SecNotificationAddFragment :
    BaseFragmentWithAppBar<SecNotificationAddViewModel, FragmentNotificationAddSecParamBinding>(),
    INotificationSettingsListener, AddNotificationConditionalBottomSheetListener {

    // -1 means "return by popping the back stack"
    private var backTo: Int = -1

    /**
     * Missing arguments fall back to an empty code and sequence number 0, but requireArguments
     * throws if the fragment has no arguments bundle at all.
     */
    override val viewModel: SecNotificationAddViewModel by viewModel {
        parametersOf(
            requireArguments().getString("CS_CODE", "") ?: "",
            requireArguments().getLong("SEQ_NUMBER", 0L)
        )
    }

    /**
     * A new adapter is created on every paramLD emission, and the spinner listener keeps its
     * selectedItemPosition in step with the user's choice.
     */
    private var adapterParams: SpinnerAdapter? = null

    /**
     * This flag is never reset, so focus and the keyboard are forced only on the first value
     * emission of this fragment instance, not after the view is recreated.
     */
    private var isFirstValue = true

    /**
     * Guards against adding another text watcher on every valueLD emission, which would call
     * onValueChange several times per edit.
     */
    private var isValueWatcherAdded = false

    private var optionsMenuButton: MenuItem? = null

    /**
     * OK is enabled with a white tint only when inService equals 1, and any other value disables
     * it with gray. This does nothing until onCreateOptionsMenu has stored the item.
     */
    private fun checkOptionsMenuButton() {
        optionsMenuButton?.run {
            if (viewModel.inService == 1) {
                isEnabled = true
                icon?.colorFilter =
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            } else {
                isEnabled = false
                icon?.colorFilter =
                    PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * With the default of -1 the back stack is popped; a MOVE_FROM value received in onCreate
     * switches to that navigation graph instead.
     */
    private fun goBack() {
        if (backTo == -1) {
            findNavController().popBackStack()
        } else {
            changeNavigationGraph(backTo, true)
        }
    }

    private fun initObservables() {
        viewModel.instrumentInfoLD.observe(viewLifecycleOwner) {
            binding?.apply {
                tvInstrumentName.text = it.first
                tvInstrumentFullName.text = it.second
            }
        }
        viewModel.paramLD.observe(viewLifecycleOwner) {
            binding?.apply {
                adapterParams = SpinnerAdapter(requireContext(), it.second)
                spParam.setText(UIExtension.getResString(R.string.notification_new_title_param))
                spParam.spinner.adapter = adapterParams
                // The first pair element holds the initially selected index and is converted to
                // Int for setSelection.
                spParam.spinner.setSelection(it.first.toInt())
                spParam.spinner.onItemSelectedListener { _, position ->
                    adapterParams?.selectedItemPosition = position
                    viewModel.onSelectParamChange(position)
                }
            }
        }
        viewModel.conditionLD.observe(viewLifecycleOwner) {
            // Condition codes map to symbols, for example "0" to ">=" and "1" to "<=", and any
            // other value clears the text.
            val condition = when (it) {
                "0" -> ">="
                "1" -> "<="
                else -> ""
            }
            binding?.tvConditional?.text = condition
        }
        viewModel.valueLD.observe(viewLifecycleOwner) {
            binding?.apply {
                // The stepper is initialised again on each emission with the view model's secModel
                // before the new text is set.
                stepperValue.initStepper(viewModel.secModel, -1)
                stepperValue.setHint( 
					UIExtension.getResString(R.string.notification_new_title_value)
				)
                stepperValue.resolveSubtitleVisibility(false)
                stepperValue.setText(it.first)
                if (isFirstValue) {
                    isFirstValue = false
                    stepperValue.focusForce()
                    activity?.let {
                        showKeyboard(it)
                    }
                }
                if (!isValueWatcherAdded) {
                    isValueWatcherAdded = true
                    stepperValue.addTextWatcher({ viewModel.onValueChange(it) })
                }
            }
        }
        viewModel.infinityTimeLifeLD.observe(viewLifecycleOwner) {
            binding?.apply {
                // The listener is removed before isChecked is set, so a state coming from the view
                // model is not reported back through onInfinityChange.
                msTimeLife.setOnCheckedChangeListener(null)
                msTimeLife.isChecked = it
                viewActiveTo.isEnabled = !it
                tvActiveToTitle.isEnabled = !it
                tvActiveToValue.isEnabled = !it
                ivActiveToArrow.isEnabled = !it
                // A user toggle updates the view model and enables or disables the expiry row at
                // once, without waiting for infinityTimeLifeLD.
                msTimeLife.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onInfinityChange(isChecked)
                    setActiveToEnable(!isChecked)
                }
            }
        }
        viewModel.activeToLD.observe(viewLifecycleOwner) {
            binding?.tvActiveToValue?.text = it
        }
        viewModel.checkNotificationLD.observe(viewLifecycleOwner) {
            checkOptionsMenuButton()
        }
    }

    private fun setActiveToEnable(isEnable: Boolean) {
        binding?.apply {
            viewActiveTo.isEnabled = isEnable
            tvActiveToTitle.isEnabled = isEnable
            tvActiveToValue.isEnabled = isEnable
            ivActiveToArrow.isEnabled = isEnable
        }
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text =
            getString(R.string.notification_title)
        appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNotificationAddSecParamBinding.inflate(inflater, container, false)
    }

    private fun initViews() {
        binding?.apply {
            viewConditional.setOnClickListener {
                val bundle = Bundle()
                // Passes the current condition so the sheet can preselect it; this fragment
                // implements the sheet's listener, and onConditionalChange forwards the choice.
                bundle.putInt("CONDITIONAL", viewModel.conditional)
                AddNotificationConditionalBottomSheetDialogFragment.open(
                    childFragmentManager,
                    bundle
                )
            }

            // Taps are ignored while the lifetime is unlimited. Otherwise the picker opens on
            // viewModel.date, and a confirmed selection goes to onActiveToChange.
            val listener = View.OnClickListener {
                if (viewModel.isInfinityTimeLife) return@OnClickListener
                MaterialDatePicker.Builder.datePicker()
                    .setSelection(viewModel.date).build()
                    .apply {
                        addOnPositiveButtonClickListener {
                            viewModel.onActiveToChange(it)
                        }
                    }
                    .show(childFragmentManager, "QDatePicker")
            }
            tvActiveToTitle.setOnClickListener(listener)
            tvActiveToValue.setOnClickListener(listener)
        }
    }

    override fun onBackPressed() {
        activity?.hideKeyboard()
        goBack()
    }

    override fun onConditionalChange(conditional: Int) {
        viewModel.onConditionalChange(conditional)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // containsKey is required because getInt would return 0 for a missing key and overwrite
        // the -1 back-stack default.
        arguments?.let {
			if (it.containsKey("MOVE_FROM")) {
				backTo = it.getInt("MOVE_FROM")
			}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_sec_param_add, menu)
        optionsMenuButton = menu.findItem(R.id.btnOk)
        checkOptionsMenuButton()
    }

    override fun onNotificationSettingsBack() {
        goBack()
    }

    /**
     * OK hides the keyboard, sends the notification, tells a MainListener host that it came from a
     * new notification and navigates back. The super result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnOk -> {
                activity?.hideKeyboard()
                viewModel.send()
                (context as? MainListener)?.fromNewNotification(true)
                goBack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        // The flag is cleared before the observers are attached, so the first valueLD emission for
        // this view adds its watcher.
        isValueWatcherAdded = false
        initObservables()
    }
}
