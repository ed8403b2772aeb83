/*
 * Shows news items in a swipeable pager and keeps a toolbar title, built from the current item's
 * time and agency name, in step with the selected page. Fragment arguments set the start news id,
 * the instrument mode and a ticker filter on the view model before the pager is built. The adapter
 * asks the view model to load a body for each position. View model LiveData then sends back the
 * list, body updates and title refreshes.
 */
package com.solnerix.quikandroidx.ui.main.more.news.news_body

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewsItemBinding
import com.solnerix.quikandroidx.ui.main.more.news.NewsPagerAdapter
import com.solnerix.qutils.parseToCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsItemFragment : BaseFragmentWithAppBar<NewsItemViewModel, FragmentNewsItemBinding>() {

    override val viewModel: NewsItemViewModel by viewModel()
    private var adapter: NewsPagerAdapter? = null
    private var titleTxt: TextView? = null
    /**
     * When true, back goes to the market graph, swiping is turned off, and the base view setup and
     * custom toolbar are skipped.
     */
    private var fromInstrument = false

    private fun initToolbar() {
        titleTxt = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNewsItemBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        // The market graph is switched in first, then the default back handling still runs.
        if (fromInstrument) changeNavigationGraph(
            R.id.market_graph,
            true
        )

        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("NEWS_ID")) viewModel.currentNewsId =
                it.getInt("NEWS_ID")

            if (it.containsKey("FROM_INSTRUMENT"))
                fromInstrument = it.getBoolean("FROM_INSTRUMENT")

            if (it.containsKey("CS_CODE")) {
                val csKey = it.getString("CS_CODE")?:""
                // the security code follows the '¦' separator
                val secCode = csKey.substringAfter('\u00A6')

                // An empty code leaves the filter as it was, and only a missing CS_CODE key resets
                // it to match everything.
                if(secCode.isNotEmpty()) viewModel.newsFilter = {
                    it.tickers.contains(secCode)
                }
            }else{
                viewModel.newsFilter = { true }
            }
        }

        binding?.apply {
            if (fromInstrument) newsViewPager.isUserInputEnabled = false
            else {
                // Base setup runs only outside instrument mode, so the toolbar title stays null
                // there and updateTitle has nothing to show it in.
                super.onViewCreated(view, savedInstanceState)
                initToolbar()
            }

            adapter = NewsPagerAdapter(
                fromInstrument
            ) { pos ->
                viewModel.loadNewsBody(pos)
            }
            newsViewPager.adapter = adapter
            newsViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.setCurrentNewsIdForPosition(position)
                    updateTitle()
                }
            })
            viewModel.newsLD.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    adapter?.update(it)
                    // Each non-empty list jumps without animation to the view model's current
                    // position; empty lists are ignored.
                    newsViewPager.setCurrentItem(viewModel.getCurrentPos(), false)
                }
            }
        }

        viewModel.updateBodyLD.observe(viewLifecycleOwner) {
            // A loaded body redraws every page rather than a single position.
            adapter?.notifyDataSetChanged()
        }
        viewModel.setMainTitleLD.observe(viewLifecycleOwner) {
            updateTitle()
        }
        // Nothing changes until the current news id resolves to an item.
        updateTitle()
    }

    private fun updateTitle() {
        val news =
            viewModel.getNewsByNewsID(viewModel.currentNewsId) ?: return
        // A date that cannot be parsed falls back to now, so it shows as today.
        val time = news.dateTime.parseToCalendar()?.time ?: Date()
        // only the time is shown for today's news
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        // Days are compared as formatted strings in the default locale and time zone.
        val pattern = if (today == SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(time)) "HH:mm"
        else "dd.MM.yyyy HH:mm"
        val title = SimpleDateFormat(pattern, Locale.getDefault()).format(time) + " " + news.agName
        titleTxt?.text = title
    }
}
