/*
 * Full-screen dialog for editing which params are bookmarked for one instrument type. It hosts two
 * child fragments, one holding the current selection and one listing params to add, and each has
 * its own search field. The dialog reads the stored list from InstrumentViewModel and gives each
 * child its own copy as arguments. It then relays each child's change callback to the other, so
 * both selections stay in step. On dismiss it removes both children, then either writes the
 * selection child's list to the view model or keeps the stored one, and emits the stored list
 * through onUpdate.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.solnerix.kmmcore.utils.Event
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.EmptyListener
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogBookBinding
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam.AddParamFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam.AddParamListener
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentViewModel
import com.solnerix.quikandroidx.utils.ui.afterTextChanged
import com.solnerix.quikandroidx.utils.ui.getResColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the listener for both children: AddParamListener for the add list and
 * BookmarksParamListener for the selection list.
 */
class DialogBookMarks : BaseDialogFragment<InstrumentViewModel, DialogBookBinding, EmptyListener>(),
    AddParamListener, BookmarksParamListener {

    override val viewModel: InstrumentViewModel by viewModel()

    override val isFullscreenDialog: Boolean = true

    var addParamFragment: AddParamFragment? = null
    var bookmarksParamFragment: BookmarksParamFragment? = null

    /**
     * Holds the stored list as read in onViewCreated, and stays empty when the view model returns
     * null.
     */
    private val paramModels: ArrayList<String> = arrayListOf()

    /**
     * These tags are used both when adding the children and when looking them up again in
     * onDismiss.
     */
    private val tagAddParamView: String = "addParam"
    private val tagBookMarksView: String = "bookMarks"

    /**
     * Both values keep these defaults unless onCreate finds the matching argument key.
     */
    var isOfferingSec: Boolean = false
    var typeInstrument: Int = 0

    var onUpdate: Event<ArrayList<String>> = Event()
    var onDeleteParam: Event<ArrayList<String>> = Event()

    /**
     * Starts as true, so any dismiss that does not come through dontSaveButton writes the
     * selection.
     */
    private var shouldSave: Boolean = true

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogBookBinding.inflate(inflater, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // onCreateView applies padding only once, so a rotation has to apply it again for the new
        // orientation.
        setPaddingsForRoot(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key overwrites its default only when it is present, so a partial bundle keeps the
        // rest of the defaults.
        if (arguments != null) {
            val arguments = requireArguments()
            if (arguments.containsKey("IS_OFFERING_SEC")) {
                isOfferingSec = arguments.getBoolean("IS_OFFERING_SEC")
            }
            if (arguments.containsKey("TYPE_INSTRUMENT")) {
                typeInstrument = arguments.getInt("TYPE_INSTRUMENT")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViewBinding(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setPaddingsForRoot(resources.configuration.orientation)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The children are found by tag here, while applyChanges later reads the held
        // bookmarksParamFragment field rather than the fragment manager.
        val addParamFragment = childFragmentManager.findFragmentByTag(tagAddParamView)
        addParamFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        val bookmarksParamFragment = childFragmentManager.findFragmentByTag(tagBookMarksView)
        bookmarksParamFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        // With dontSaveButton, shouldSave is false, so rollbackChanges emits the stored list and
        // saves without writing the selection.
        if (shouldSave) applyChanges() else rollbackChanges()

        // Runs after apply or rollback, so on save this emits the list that was just written. On
        // rollback, listeners get the stored list a second time, and a null list emits nothing
        // here.
        viewModel.getInstrumentParamName(typeInstrument)?.let { params ->
            onUpdate.emit(params)
        }
        super.onDismiss(dialog)
    }


    /**
     * Never touches the children's selection; it emits the stored list, or an empty list when none
     * is stored, before saving.
     */
    private fun rollbackChanges() {
        val originalParams =
            viewModel.getInstrumentParamName(typeInstrument) ?: arrayListOf()
        onUpdate.emit(originalParams)
        viewModel.save()
    }

    private fun addSettingSearchView(searchView: TextView) {
        // The cast throws if the view found under search_src_text is not a
        // SearchView.SearchAutoComplete.
        val complete = searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        complete.setDropDownBackgroundResource(R.color.main_back_back)
        complete.setTextColor(getResColor(R.color.main_back_back))
    }

    override fun onResume() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Adjust-resize lets the soft keyboard shrink the dialog window instead of covering the
        // search fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    /**
     * Portrait uses 25dp at the sides and 50dp top and bottom, and landscape uses 152dp and 72dp.
     * Any other orientation value leaves the padding unchanged.
     */
    private fun setPaddingsForRoot(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding?.root?.let { root ->
                    root.setPadding(root.dpToPx(25), root.dpToPx(50), root.dpToPx(25), root.dpToPx(50))
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding?.root?.let { root ->
                    root.setPadding(root.dpToPx(152), root.dpToPx(72), root.dpToPx(152), root.dpToPx(72))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, no buttons, searches or children are set up.
        binding?.apply {
            saveButton.setOnClickListener {
                shouldSave = true
                dismiss()
            }
            dontSaveButton.setOnClickListener {
                shouldSave = false
                dismiss()
            }

            // The list is only appended to here, so it starts from whatever paramModels already
            // holds.
            viewModel.getInstrumentParamName(typeInstrument)?.let { paramModels.addAll(it) }

            bookmarksParamFragment = BookmarksParamFragment()
            // The child gets this dialog as its dialogAddParams reference.
            bookmarksParamFragment!!.dialogAddParams = this@DialogBookMarks

            val bundleBook = Bundle().apply {
                putInt("TYPE_INSTRUMENT", typeInstrument)
                putBoolean("FROM_DIALOG", true)
                putBoolean("IS_SHOW_TOOLBAR", false)
                putString("BOOKMARK_NAME", "")
                // Each bundle gets its own new list, so the two children never share one list
                // object.
                putStringArrayList("PARAM_MODELS", arrayListOf<String>().apply { addAll(paramModels) })
            }
            bookmarksParamFragment?.arguments = bundleBook

            // The query is lowercased with the default locale before filtering, so "Bid" is passed
            // on as "bid".
            selParamsSearch.afterTextChanged {
                selParamsSearchClear.isVisible = it.isNotEmpty()
                bookmarksParamFragment?.search(it.lowercase(Locale.getDefault()))
            }
            selParamsSearchClear.setOnClickListener { selParamsSearch.setText("") }

            val args = Bundle().apply {
                putBoolean("FROM_DIALOG", true)
                putString("BOOKMARK_NAME", "")
                putInt("TYPE_INSTRUMENT", typeInstrument)
                putStringArrayList("PARAM_MODELS", arrayListOf<String>().apply { addAll(paramModels) })
                // The flag is written to the add child's arguments in both branches, so that child
                // always finds the key.
                if (isOfferingSec) {
                    putBoolean("IS_OFFERING_SEC", true)
                } else {
                    putBoolean("IS_OFFERING_SEC", false)
                }
            }
            addParamFragment = AddParamFragment()
            addParamFragment!!.arguments = args

            allParamsSearch.afterTextChanged {
                allParamsSearchClear.isVisible = it.isNotEmpty()
                addParamFragment?.setSearchQuery(it.lowercase(Locale.getDefault()))
            }
            allParamsSearchClear.setOnClickListener { allParamsSearch.setText("") }

            // Both children go into one transaction, which is committed inside the
            // addParamFragment block. That field was assigned just above, so the commit always
            // runs.
            val transaction = childFragmentManager.beginTransaction()
            bookmarksParamFragment?.let { transaction.add(R.id.fragment_book, it, tagBookMarksView) }
            addParamFragment?.let { transaction.add(R.id.fragment_add, it, tagAddParamView).commit() }
        }
    }

    /**
     * The add list's current selection is pushed into the selection child, with an empty list when
     * the add child is null, and the selection child is then told to refresh.
     */
    override fun onChangeAddParams() {
        bookmarksParamFragment?.let {
            it.onNewSelectParams(addParamFragment?.getCurrentSelectParams() ?: arrayListOf())
        }
        bookmarksParamFragment?.onChangeParams()
    }

    /**
     * Mirrors onChangeAddParams in the other direction: the selection child's params are pushed
     * into the add child, which is then refreshed.
     */
    override fun onChangeBookmarkParams() {
        addParamFragment?.let {
            it.onNewSelectParams(bookmarksParamFragment?.getCurrentSelectParams() ?: arrayListOf())
        }
        addParamFragment?.onChangeParams()
    }

    private fun applyChanges() {
        // When there is no selection child, nothing is written or saved.
        val selected = bookmarksParamFragment?.getCurrentSelectParams() ?: return
        viewModel.setInstrumentParamName(typeInstrument, selected)
        viewModel.save()
    }

}
