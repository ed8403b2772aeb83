/*
 * Shows a news list from a view model shared with other screens, opening a chosen item either
 * inside this screen or through navigation. onCreate reads the arguments and sets the view model's
 * news filter before super.onCreate. onViewCreated wires the adapter, observes showNewsLD and
 * scrolls to a remembered position the first time a non-empty list arrives. onDestroyView stores
 * that position, keyed by csCode. The view model's isNewsItemFragmentOpen and newsId outlive the
 * view, so an item shown inline is reopened when the view is recreated.
 */
package com.solnerix.quikandroidx.ui.main.more.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewsBinding
import com.solnerix.quikandroidx.ui.main.more.news.news_body.NewsItemFragment
import com.solnerix.quikandroidx.ui.main.more.news.recycler.NewsAdapter
import com.solnerix.quikandroidx.ui.main.more.news.recycler.NewsContent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.parseToCalendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsFragment : BaseFragmentWithAppBar<NewsViewModel, FragmentNewsBinding>() {

    override val viewModel: NewsViewModel by sharedViewModel()

    private var isPrimaryScreen: Boolean = true
    private var adapter = NewsAdapter()
    private var csCode = ""
    private var fromInstrument = false
    private var isFirstUpdate = true

    /**
     * True only when the tablet resource flag is set and a code was passed; it chooses an inline
     * item over navigation and skips the base app bar setup.
     */
    fun checkDeviceAndCSCode() =
        resources.getBoolean(R.bool.isTablet) && csCode.isNotEmpty()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNewsBinding.inflate(inflater, container, false)
    }

    fun initAdapter() {
        binding?.apply {
            idNewsList.setHasFixedSize(true)
            adapter.setListener(object : QBaseItemListener<NewsContent> {
                override fun onClick(result: NewsContent, position: Int) {
                    onNewsClick(result.newsID)
                }
            })
            idNewsList.adapter = adapter
            idNewsList.addItemDecoration(QDividerDecorator(null, false).apply {
                setBottomOffset(UIExtension.dpToPx(8))
            })
        }
    }

    fun initToolbar() {
        (getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.let {
            it.text = getString(R.string.news_titile)
        }
    }

    /**
     * Placeholder and list are always shown in opposite states, so exactly one of them is visible.
     */
    fun newsEmpty(empty: Boolean) {
        binding?.idNoneNews?.visibility =
            if (empty) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.idNewsList?.visibility =
            if (empty) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // All argument values, including the back-press flag, are set before super.onCreate is
        // called at the end.
        arguments?.let { bundle ->
            if (bundle.containsKey("IS_PRIMARY_SCREEN")) {
                isPrimaryScreen = bundle.getBoolean("IS_PRIMARY_SCREEN", false)
            }

            if (bundle.containsKey("CS_CODE")) {
                csCode = bundle.getString("CS_CODE") ?: ""
                if (csCode.isNotEmpty()) {
                    isRegisterBackPressedCallback = false
                }
                // Для новостей
                val ticker = csCode.substringAfter('¦')
                // substringAfter returns the whole string when '¦' is absent, so "ABC" and "X¦ABC"
                // both filter by "ABC". A trailing '¦' gives an empty ticker, which leaves the
                // previous filter in place.
                if (ticker.isNotEmpty()) {
                    viewModel.newsFilter = {
                        it.tickers.contains(ticker)
                    }
                }
            } else {
                // With no code, every news item passes and any inline item state is cleared, so
                // nothing reopens.
                csCode = ""
                viewModel.newsFilter = {
                    true
                }
                viewModel.isNewsItemFragmentOpen = false
            }

            if (bundle.containsKey("FROM_INSTRUMENT")) {
                fromInstrument = bundle.getBoolean("FROM_INSTRUMENT")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Запоминаем позицию первой видимой новости
        val itemPosition = (binding?.idNewsList?.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        // The method returns -1 when no item is fully visible; the stored position is then left
        // unchanged.
        if (itemPosition!=-1)
            viewModel.scrollPosition[csCode] = itemPosition
        // Re-armed so the next view restores its scroll once, on the first non-empty list.
        isFirstUpdate = true
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When embedded (tablet with a code, or opened from an instrument), base view setup and
        // the toolbar title are skipped.
        if (!checkDeviceAndCSCode() && !fromInstrument) {
            super.onViewCreated(view, savedInstanceState)
            initToolbar()
        }
        initAdapter()

        viewModel.showNewsLD.observe(viewLifecycleOwner) {
            newsEmpty(it.isEmpty())
            // The callback runs after the list is applied, and post waits for layout. Because
            // isFirstUpdate is cleared, later updates keep the user's scroll. With no stored
            // position, the list goes to 0.
            adapter.submitList(it) {
                // Для автоскролла
                if (it.isNotEmpty() && isFirstUpdate) {
                    isFirstUpdate = false
                    binding?.idNewsList?.post {
                        val itemPosition =  viewModel.scrollPosition[csCode] ?: 0
                        (binding?.idNewsList?.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(itemPosition, 0)
                    }
                }
            }
        }

        // Для открытой страницы с новостью
        if (viewModel.isNewsItemFragmentOpen)
            // Reopens an inline item after view recreation, using the id saved in the view model.
            onNewsClick(viewModel.newsId)
    }

    fun onNewsClick(newsId: Int) {
        val bundle = Bundle()
        bundle.putInt("NEWS_ID", newsId)
        bundle.putString("CS_CODE", csCode)
        // tablet
        if (checkDeviceAndCSCode()) {
            // Saved here so onViewCreated can show the same item again.
            viewModel.isNewsItemFragmentOpen = true
            viewModel.newsId = newsId
            val fragment = NewsItemFragment()
            val tag = NewsItemFragment::class.java.name
            // The child item screen is told it is embedded.
            bundle.putBoolean("FROM_INSTRUMENT", true)
            fragment.arguments = bundle
            val transaction = childFragmentManager.beginTransaction()
            transaction
                .replace(R.id.idNewsItemContainer, fragment, tag)
                .commit()

            binding?.apply {
                idNewsItemContainer.visibility = View.VISIBLE
                idRecyclerContainer.visibility = View.GONE
                idTabletHeaderContainer.visibility = View.VISIBLE
                // If the id is not found, the container stays visible, but the header text and
                // buttons are not set.
                val news = viewModel.getNewsByNewsID(newsId) ?: return
                val newsDate = news.dateTime.parseToCalendar()?.time ?: Date()
                // Same-day news shows only the time (e.g. "14:30 " plus agName); older news adds
                // the date. A missing or unparsable dateTime falls back to now, so it shows the
                // time only.
                val dataFormat =
                    if (SimpleDateFormat(
                            "dd.MM.yyyy",
                            Locale.getDefault()
                        ).format(Date()) == SimpleDateFormat(
                            "dd.MM.yyyy",
                            Locale.getDefault()
                        ).format(newsDate)
                    )
                        "HH:mm"
                    else
                        "dd.MM.yyyy HH:mm"
                val headerTitle =
                    "${
                        SimpleDateFormat(dataFormat, Locale.getDefault()).format(newsDate)
                    } ${news.agName}"
                idTabletHeaderText.text = headerTitle
                // Back clears the open flag, removes the child and shows the list again.
                idTabletHeaderBackButton.setOnClickListener {
                    viewModel.isNewsItemFragmentOpen = false
                    childFragmentManager
                        .beginTransaction().remove(fragment).commit()
                    idNewsItemContainer.visibility = View.GONE
                    idRecyclerContainer.visibility = View.VISIBLE
                    idTabletHeaderContainer.visibility = View.GONE
                }

                idTabletHeaderFullscreenButton.setOnClickListener {
                    // The same bundle is reused with the flag set to false, so the fullscreen item
                    // is not treated as embedded.
                    bundle.putBoolean("FROM_INSTRUMENT", false)
                    childFragmentManager
                        .beginTransaction().remove(fragment).commit()
                    openFullscreenNewsItem(bundle)
                }
            }
        } else {
            openFullscreenNewsItem(bundle)
        }
    }

    fun openFullscreenNewsItem(bundle: Bundle) {
        findNavController().navigate(R.id.newsItemFragment, bundle)
    }

    /**
     * isPrimaryScreen defaults to true, so the back button appears only when the argument sets it
     * to false.
     */
    override fun isBackButtonVisible() = !isPrimaryScreen
}
