/*
 * Shows news items as pages in a RecyclerView, with one page per item. update swaps in a new list
 * and redraws every page. onCreateViewHolder inflates a page, and bind fills it in two parts.
 * Title, date and the optional compact styling are applied inside a post on the title view, so
 * they run after the current layout pass. The body HTML is fetched at once through loadBody and
 * rendered with inline images and clickable links.
 */
package com.solnerix.quikandroidx.ui.main.more.news

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewsPagerItemBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.base64ToBitmap
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

/**
 * fromInstrument turns on the compact styling in bind, and loadBody maps a newsID to the item's
 * HTML body.
 */
class NewsPagerAdapter(val fromInstrument: Boolean, val loadBody: (Int) -> String) :
    RecyclerView.Adapter<NewsPagerAdapter.PagerVH>() {

    var items: List<News> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(newItems: List<News>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
        val binding =
            FragmentNewsPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PagerVH(binding)
    }

    inner class PagerVH(val binding: FragmentNewsPagerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(news: News) {
            binding.newsItemTitle.post {
                with(binding) {
                    newsItemTitle.text = news.title
                    // With a ParsePosition, parse returns null on a mismatch instead of throwing,
                    // so a malformed dateTime falls back to the current time below. A valid
                    // yyyy-MM-dd HH:mm:ss string is shown as dd.MM.yyyy HH:mm:ss.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(news.dateTime, ParsePosition(0))
                    date.let {
                        binding.date.text =
                            SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(it ?: Date())
                    }
                    if (fromInstrument) {
                        // Side margins are 16dp and top and bottom margins are zero. If the
                        // title's layout params are not ConstraintLayout params, the safe cast
                        // skips the margin change.
                        val horizontal = UIExtension.dpToPx(16)
                        val vertical = UIExtension.dpToPx(0)
                        (newsItemTitle.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                            horizontal,
                            vertical,
                            horizontal,
                            vertical,
                        )
                        newsItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        newsItemTitle.setLineSpacing(0f, 1.0f)

                        newsItemBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        newsItemBody.setLineSpacing(0f, 1.0f)
                        newsItemBody.setTextColor(getResColor(R.color.news_subtext_color))
                    }
                }
            }

            // The body is requested on every bind, on the caller's thread, so a slow loadBody
            // delays binding the page.
            val s = loadBody.invoke(news.newsID)
            binding.newsItemBody.text = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY, { source ->
                var drawable: BitmapDrawable? = null

                // Inline images come as data URIs: the base64 payload follows the comma
                val decodedBytes = source?.split(",")?.getOrNull(1)?.let { base64ToBitmap(it) }
                // The getter returns null when the source is null, has no comma, or fails to
                // decode.
                if (decodedBytes != null) {
                    drawable = BitmapDrawable(binding.root.resources, decodedBytes)
                    // The bounds equal the bitmap's intrinsic size, so the image is drawn at its
                    // natural size with its origin at zero.
                    drawable.setBounds(0, 0, 0 + drawable.intrinsicWidth, 0 + drawable.intrinsicHeight)
                }
                drawable
            }, null)

            // LinkMovementMethod makes the links in the rendered HTML respond to taps.
            binding.newsItemBody.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
