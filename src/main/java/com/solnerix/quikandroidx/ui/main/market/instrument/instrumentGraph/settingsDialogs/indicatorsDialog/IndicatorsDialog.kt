/*
 * Shows a fullscreen dialog that lists chart indicators in two titled groups, with each row built
 * from the view model's enabled flags, a color resource and a label. After the view is created,
 * show() sets up the toolbar and the RecyclerView and submits the list from makeList(). Each
 * activate toggle writes the new state to the view model and then rebuilds the whole list, so the
 * rows always come from the view model's current flags. A settings tap opens that indicator's own
 * settings dialog as a child, under the same instrument code. Closing through the toolbar notifies
 * the listener, saves the view model and dismisses the dialog.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.recycler.decoration.addQDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogSelectIndicatorBinding
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.awesomeoscillator.AwesomeOscillatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.bollingerbands.BollingerBandsSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.macd.MACDSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.momentum.MomentumSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.movingaverage.MovingAverageSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.rsi.RSISettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.stochastic.StochasticSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.CommonIndicatorItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IIndicatorListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorCheckBoxContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorCheckBoxItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorRadioButtonContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorRadioButtonItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorTitleContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorTitleItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter.IndicatorsAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IndicatorsDialog : BaseDialogFragment<IndicatorSettingsViewModel, DialogSelectIndicatorBinding, IndicatorsDialogListener>(), IIndicatorListener {

  //================================================================================================
  // Fields
  //================================================================================================
  override val viewModel by viewModel<IndicatorSettingsViewModel>{
    // The code is read from the arguments when the view model is first accessed; a missing bundle
    // or a missing key gives an empty string rather than null.
    parametersOf(arguments?.getString("CS_CODE")?:"")
  }
  override val isFullscreenDialog = true
  /**
   * There is one adapter for the life of the dialog; show() attaches it, and both show() and
   * onActivateClick replace its list wholesale.
   */
  val indicatorsAdapter = IndicatorsAdapter()

  //================================================================================================
  // Public methods
  //================================================================================================
  override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
    binding = DialogSelectIndicatorBinding.inflate(inflater, container, false)
  }

  //================================================================================================
  // LifeCycle methods
  //================================================================================================
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This relies on initViewBinding having set binding already; if binding is still null, show()
    // returns and the list stays empty.
    show()
  }

  //================================================================================================
  // Methods
  //================================================================================================
  fun makeList(): List<CommonIndicatorItem> {
    // A single variable is reused so that mask can be set on each item after it is constructed and
    // before it is added.
    var i: CommonIndicatorItem
    val res = mutableListOf<CommonIndicatorItem>()

    // Basic
    i = IndicatorTitleItem(IndicatorTitleContent(UIExtension.getResString(R.string.basic)))
    i.mask = -1
    res.add(i)

    // The first group uses checkbox rows, each created with its ID, its enabled flag, a color
    // resolved against the current context, and a label.
    i = IndicatorCheckBoxItem(IndicatorCheckBoxContent(
        IndicatorID.BollingerBands,
        viewModel.isBollingerEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_bb),
        UIExtension.getResString(R.string.bollinger_bands)
    ))
    i.mask = 0
    res.add(i)

    i = IndicatorCheckBoxItem(IndicatorCheckBoxContent(
        IndicatorID.MovingAverage,
        viewModel.isMovingAverageEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_ma),
        UIExtension.getResString(R.string.moving_average)
    ))
    i.mask = 1
    res.add(i)

    // Oscilator
    i = IndicatorTitleItem(IndicatorTitleContent(UIExtension.getResString(R.string.oscilator)))
    i.mask = -1
    res.add(i)

    // The second group switches to radio button rows, built with the same four fields.
    i = IndicatorRadioButtonItem(IndicatorRadioButtonContent(
        IndicatorID.AwesomeOscillator,
        viewModel.isAwesomeOscillatorEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_ao),
        UIExtension.getResString(R.string.awesome_oscillator)
    ))
    i.mask = 0
    res.add(i)

    i = IndicatorRadioButtonItem(IndicatorRadioButtonContent(
        IndicatorID.RSI,
        viewModel.isRSIEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_rsi),
        UIExtension.getResString(R.string.RSI)
    ))
    i.mask = 2
    res.add(i)

    i = IndicatorRadioButtonItem(IndicatorRadioButtonContent(
        IndicatorID.Momentum,
        viewModel.isMomentumEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_momentum),
        UIExtension.getResString(R.string.momentum)
    ))
    i.mask = 2
    res.add(i)

    i = IndicatorRadioButtonItem(IndicatorRadioButtonContent(
        IndicatorID.Stochastic,
        viewModel.isStochasticEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_stochastic),
        UIExtension.getResString(R.string.stochastic)
    ))
    i.mask = 2
    res.add(i)

    i = IndicatorRadioButtonItem(IndicatorRadioButtonContent(
        IndicatorID.MACD,
        viewModel.isMACDEnable,
        ContextCompat.getColor(requireContext(), R.color.indicator_macd),
        UIExtension.getResString(R.string.MACD)
    ))
    i.mask = 1
    res.add(i)

    return res
  }

  fun show() {
    // Returns silently when there is no binding, so nothing is set up.
    val v = binding?: return
    v.apply {

      toolbar.setNavigationIcon(R.drawable.icon_arrow_left_rounded)
      toolbar.setTitle(R.string.indicators)
      toolbar.setNavigationOnClickListener {
        // The toolbar's back arrow is the path in this file that saves settings, through
        // closeMainDialog.
        closeMainDialog()
      }

      indicatorsAdapter.setListener(this@IndicatorsDialog)

      indicatorsRV.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      indicatorsRV.addQDividerDecorator {
        leftPadding = UIExtension.dpToPx(10)
        rightPadding = UIExtension.dpToPx(10)
        // The divider inset of 10 dp on each side is converted to pixels for the current screen
        // density.
        ignoreShowDividerAndUsePosition = true
      }
      indicatorsRV.adapter = indicatorsAdapter
      // The first list is submitted only after the adapter is attached and the listener is set.
      indicatorsAdapter.submitList(makeList())

    }
  }

  fun closeMainDialog(){
    // The listener may be null, in which case only the save and the dismiss happen.
    listener?.onIndicatorDialogClose()
    // The view model is saved before dismiss(), while the fragment is still showing.
    viewModel.save()
    dismiss()
  }

  //================================================================================================
  // Interface methods
  //================================================================================================
  override fun onActivateClick(isChecked: Boolean, indicatorID: IndicatorID) {
    // The state is stored first, because makeList reads its enabled flags back from the view
    // model. For example, unchecking RSI calls setIndicatorState(RSI, false), and the rebuilt list
    // then shows whatever isRSIEnable and the other flags now return.
    viewModel.setIndicatorState(indicatorID, isChecked)
    // The whole list is rebuilt rather than one row, so any other flag that setIndicatorState
    // changed also shows up.
    indicatorsAdapter.submitList(makeList())
  }

  override fun onSettingsClick(indicatorID: IndicatorID) {
    // Settings dialog class for the chosen indicator; unknown indicators are ignored
    val dialogClass = when (indicatorID) {
      IndicatorID.BollingerBands -> BollingerBandsSettingsDialog::class
      IndicatorID.MovingAverage -> MovingAverageSettingsDialog::class
      IndicatorID.AwesomeOscillator -> AwesomeOscillatorSettingsDialog::class
      IndicatorID.RSI -> RSISettingsDialog::class
      IndicatorID.Momentum -> MomentumSettingsDialog::class
      IndicatorID.Stochastic -> StochasticSettingsDialog::class
      IndicatorID.MACD -> MACDSettingsDialog::class
      else -> return
    }
    // The code is passed under the same "CS_CODE" key this dialog reads, so the child dialog gets
    // the same instrument. Using childFragmentManager places the child under this dialog's
    // fragment manager.
    openDialog(dialogClass, childFragmentManager, bundleOf("CS_CODE" to viewModel.csCode))
  }

}
