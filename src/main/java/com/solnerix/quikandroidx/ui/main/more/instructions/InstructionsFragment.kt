/*
 * Shows a list of instructions with status filters and a button that opens a screen for creating a
 * new instruction. When the view is created, it sets the toolbar, builds the filter adapter and
 * then the list adapter, and observes the view model's list LiveData. Each list it receives
 * switches the screen between the list and an empty-state image. Filter choices come back through
 * filterChanged, which saves them in the view model and asks it to rebuild the list. The selection
 * is saved again on pause.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.showBottomSheetDialog
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogInstructionsFiltersBinding
import com.solnerix.quikandroidx.databinding.FragmentInstructionBinding
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionViewHolder
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionsAdapter
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionsDiffUtils
import com.solnerix.quikandroidx.ui.main.orders.SpinnerFilterAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstructionsFragment :
    BaseFragmentWithAppBar<InstructionViewModel, FragmentInstructionBinding>(),
    SpinnerFilterAdapter.IFilterChanged, InstructionViewHolder.InstructionClickListener {

    private var instructionAdapter: InstructionsAdapter? = null
    private var filterAdapter: SpinnerFilterAdapter? = null
    override val viewModel: InstructionViewModel by viewModel()
    private var filterButton: ImageButton? = null

    /**
     * Stays true unless the arguments say otherwise; it decides whether the back arrow is shown.
     */
    private var isPrimaryScreen = true

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInstructionBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The containsKey check keeps the default of true when the key is absent, because the
            // getBoolean fallback here is false.
            if (it.containsKey("IS_PRIMARY_SCREEN"))
                isPrimaryScreen = it.getBoolean("IS_PRIMARY_SCREEN", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSpinnerFilterAdapter()
        initAdapters()
        addListeners()
        viewModel.showInstructionsLD.observe(viewLifecycleOwner) {
            instructionAdapter?.submitList(it)
            // The flag is kept in the view model so that the delayed check below reads the latest
            // state.
            viewModel.isEmptyList = it.isEmpty()
            showDefaultImg(viewModel.isEmptyList)

        }
        // Applies the empty-state view again 200 ms after creation, using whatever isEmptyList the
        // view model holds at that moment, including a value kept from an earlier view.
        view.postDelayed(
            { showDefaultImg(viewModel.isEmptyList) },
            200L
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_instruction, menu)
        // The filter control is the menu item's custom action view; the safe cast leaves
        // filterButton null if that view is not an ImageButton.
        filterButton = menu.findItem(R.id.menu_filter).actionView?.findViewById<View>(R.id.spinnerFilterOrder) as? ImageButton
        filterButton?.setOnClickListener { showFilterDialog() }
        // A filterInfo of true picks icon_filters; false, or a null filterAdapter, picks the blue
        // icon.
        filterButton?.setImageResource(
            when (filterAdapter?.filterInfo) {
                true -> R.drawable.icon_filters
                else -> R.drawable.icon_filters_blue
            }
        )
    }

    private fun addListeners() {
        binding?.instructionRecyclerview?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.let {
                    // The floating button hides only while the user drags and comes back on idle
                    // or settling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        binding?.instructionFloatingButton?.hide()
                    else
                        binding?.instructionFloatingButton?.show()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll removes the empty-state image, but only once the adapter holds items.
                hideDefaultImg()
            }
        })
        binding?.instructionFloatingButton?.setOnClickListener {
            // With access, it requests trade access and waits for the answer before navigating;
            // without access it shows a toast.
            if (isMnpValidate()) {
                viewModel.onTradeAccess()
                // Dropping earlier observers stops repeated taps from stacking navigations, and
                // the observer removes itself on its first emission, so each tap navigates at most
                // once.
                viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                    viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                    findNavController().navigate(R.id.newInstructionFragment)
                }
            } else
                showToast(
                    requireContext(),
                    UIExtension.getResString(R.string.instuction_no_access),
                    Toast.LENGTH_SHORT
                )

        }
    }

    /**
     * Needs both a non-zero mnpAvailable and a non-empty list of withdrawal and transfer
     * instruction types.
     */
    private fun isMnpValidate() =
        viewModel.mnpAvailable != 0 && viewModel.getWithdrawalAndTransferInstrType.isNotEmpty()


    private fun hideDefaultImg() {
        // A null adapter counts as zero items, so nothing is hidden.
        if ((instructionAdapter?.currentList?.size ?: 0) > 0)
            binding?.let {
                if (it.instructionNoMnpImg.isVisible) {
                    it.instructionNoMnpImg.isVisible = false
                    it.instructionImgNoMnpText.isVisible = false
                }
            }
    }

    private fun initToolbar() {
        (getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)
            ?.text = UIExtension.getResString(R.string.mnp)
    }

    /**
     * The back arrow appears only when the fragment was opened as a non-primary screen.
     */
    override fun isBackButtonVisible(): Boolean = !isPrimaryScreen

    private fun initAdapters() {
        instructionAdapter = InstructionsAdapter(layoutInflater, InstructionsDiffUtils()).apply {
            setListener(this@InstructionsFragment)
        }
        binding?.instructionRecyclerview?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = instructionAdapter
        }
    }


    private fun initSpinnerFilterAdapter() {
        filterAdapter = SpinnerFilterAdapter(
            this,
            arrayOf(
                INSTRUCTION_ACTIVE,
                INSTRUCTION_WAITING_CONFIRM,
                INSTRUCTION_EXECUTED,
                INSTRUCTION_CANCELED,
                INSTRUCTION_CANCEL_REQUESTED
            ),
            resources.getStringArray(R.array.instruction_filters)
        ).apply {
            // Restores the selection stored in the view model's filter config.
            setSelectedItems(viewModel.configFilters.value.instructionFilter)
        }

    }

    private fun showFilterDialog() {
        showBottomSheetDialog(DialogInstructionsFiltersBinding.inflate(layoutInflater)) {
            // Every dialog gets the same adapter instance, so selections carry over between
            // openings.
            lvInstrFilters.adapter = filterAdapter
        }
    }

    override fun onInstructionClick(instruction: Instruction) {
        // Only instrType 3, 5 or 7 opens the detail screen; a click on any other type does
        // nothing.
        if (
            instruction.instrType == 3L ||
            instruction.instrType == 5L ||
            instruction.instrType == 7L

        ) {
            // The instruction number is passed as a Double under the INSTRUCTION_NUMBER key.
            findNavController().navigate(
                R.id.instructionFragment,
                Bundle().apply { putDouble("INSTRUCTION_NUMBER", instruction.number) }
            )
        }
    }

    override fun filterChanged() {
        // An empty set is saved if the filter adapter is null.
        viewModel.saveFilterState(filterAdapter?.getSelectedItems() ?: hashSetOf())
        viewModel.updateInstructionsList()
        filterButton?.setImageResource(
            when (filterAdapter?.filterInfo) {
                true -> R.drawable.icon_filters
                else -> R.drawable.icon_filters_blue
            }
        )
    }

    override fun onPause() {
        // Saving on pause keeps the filter selection after the user leaves the screen.
        viewModel.saveFilterState(filterAdapter?.getSelectedItems() ?: hashSetOf())
        super.onPause()
    }

    private fun showDefaultImg(isEmptyList: Boolean) {
        // An empty list hides the RecyclerView and shows the image and its text. A non-empty list
        // shows the RecyclerView again but leaves the image visibility unchanged, and
        // hideDefaultImg then removes the image on scroll.
        if (isEmptyList) {
            binding?.let {
                it.instructionRecyclerview.isVisible = false
                it.instructionNoMnpImg.isVisible = true
                it.instructionImgNoMnpText.isVisible = true
            }
        } else
            binding?.let { binding ->
                binding.instructionRecyclerview.isVisible = true
                // Scrolls back to the top 100 ms later, after the submitted list has had time to
                // lay out.
                binding.instructionRecyclerview.postDelayed(
                    { binding?.instructionRecyclerview?.scrollToPosition(0) },
                    100L
                )
            }
    }
}
