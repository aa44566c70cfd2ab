/*
 * Shows the news feed as a layout that acts as the NewsView. Once inject has supplied a presenter
 * and an image renderer from the hosting fragment, render maps the state's mixed list of News and
 * section-title items onto three row layouts. The first row is always drawn as a large header.
 * Taps on news rows go to the presenter, and showSkeleton and hideSkeleton swap the list with
 * placeholder rows while data loads.
 */
package com.talronor.clm.mobileapp.news.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.NewsContract.NewsImageRenderer
import com.talronor.clm.mobileapp.news.NewsContract.NewsPresenter
import com.talronor.clm.mobileapp.news.NewsContract.NewsSectionTitleItem
import com.talronor.clm.mobileapp.news.NewsContract.NewsView
import com.talronor.clm.mobileapp.news.NewsContract.NewsViewState
import com.talronor.clm.mobileapp.news.R
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.util.DateUtils
import com.talronor.clm.mobileapp.news.util.getSkeletonRowCount
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_news.view.*
import kotlinx.android.synthetic.main.item_news_header.view.*
import kotlinx.android.synthetic.main.item_news_title.view.*
import kotlinx.android.synthetic.main.screen_news.view.*
import java.util.Date

class NewsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), NewsView {

    /**
     * Set by inject, so any render callback that opens details or builds a section title fails if
     * inject has not run first.
     */
    override lateinit var presenter: NewsPresenter

    private lateinit var imageRenderer: NewsImageRenderer

    companion object {
        val ENTRY = NavigationPoint(R.layout.screen_news)
    }

    override fun init() {
        // Runs the NewsView interface's own init before this screen's setup.
        super<NewsView>.init()
        news_toolbar.setTitle(resources.getString(R.string.labels_cma_news_title))
        // These ids must match the ones getViewTypeForPos returns.
        newsList.setViewTypes(listOf(
                Architecture.CLMListView.ViewType(NewsContract.VIEW_TYPE_HEADER, R.layout.item_news_header),
                Architecture.CLMListView.ViewType(NewsContract.VIEW_TYPE_ITEM, R.layout.item_news),
                Architecture.CLMListView.ViewType(NewsContract.VIEW_TYPE_SECTION, R.layout.item_news_title)))
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with both this view and the fragment, while the image renderer
        // needs only the fragment.
        presenter = injector(context).with(Pair<NewsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun render(state: NewsViewState) {
        newsList.render(object : Architecture.CLMListView.Renderable {

            override val size = state.newsListItems.size


            override fun getViewTypeForPos(position: Int): Int {
                // Position 0 is treated as the header whatever its type; the view model drops the
                // leading section title so this slot holds the first News.
                return when (position) {
                    0 -> NewsContract.VIEW_TYPE_HEADER
                    else -> when (state.newsListItems[position]) {
                        is NewsSectionTitleItem -> NewsContract.VIEW_TYPE_SECTION
                        else -> NewsContract.VIEW_TYPE_ITEM
                    }
                }
            }

            override fun bindView(view: View, position: Int) {

                // The list mixes News and NewsSectionTitleItem, so the safe casts below yield null
                // on a mismatch, and the render helpers then leave the row unchanged.
                val item : Any? = state.newsListItems[position];

                val viewType = getViewTypeForPos(position)
                when (viewType) {
                    NewsContract.VIEW_TYPE_HEADER -> renderNewsHeader(view, item as? News)
                    NewsContract.VIEW_TYPE_SECTION -> renderNewsTitle(view, (item as? NewsSectionTitleItem)?.date)
                    NewsContract.VIEW_TYPE_ITEM -> renderNewsItem(view, item as? News)
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // Header and item rows both carry a News, so both open details, while section
                // titles ignore taps.
                when (getViewTypeForPos(position)) {
                    NewsContract.VIEW_TYPE_HEADER, NewsContract.VIEW_TYPE_ITEM -> {
                        val news = state.newsListItems[position] as? News
                        news?.let {
                            showNewsDetails(it.id, it.cat)
                        }
                    }
                    NewsContract.VIEW_TYPE_SECTION -> {
                    }
                }
            }

        })
    }

    fun showNewsDetails(newsId: String, category: String) = presenter.showNewsDetails(newsId, category)

    fun renderNewsHeader(view : View, news : News?) {
        news?.let {
            view.item_news_title_header.text = it.title
            // A zero side is skipped so no infinite ratio is set. For example, 800 by 400 gives
            // "2.0", and "H,2.0:1" makes the image and gradient heights half their widths.
            if (it.imgW != 0 && it.imgH != 0) {
                val ratio = (it.imgW.toFloat() / it.imgH).toString()
                val constraintSetHeader = view.item_news_image_header.layoutParams as ConstraintLayout.LayoutParams
                constraintSetHeader.dimensionRatio = "H,$ratio:1"

                val constraintSetGradient = view.item_news_image_header_gradient.layoutParams as ConstraintLayout.LayoutParams
                constraintSetGradient.dimensionRatio = "H,$ratio:1"
            }
            if (it.imgUrl.isNotEmpty()) {
                imageRenderer.renderImageFromCMSLink(
                        view.item_news_image_header as ImageView,
                        it.imgUrl,
                        R.drawable.ic_placeholder_big)
            }
            view.item_news_category_header.text = it.cat
            view.item_news_date_header
                    .text = DateUtils.dateFormatterDateToString(it.pubDate)
        }
    }

    fun renderNewsTitle(view : View, date : Date?) {

        date?.let {
            // The presenter produces the title text from the section's date.
            view.item_news_title_text
                    .text = presenter.getSectionTitle(date)
        }

    }

    fun renderNewsItem(view : View, news : News?) {

        news?.let {
            view.item_news_title.text = it.title

            // Without a thumbnail the image is cleared rather than left showing an earlier
            // picture.
            if (it.thumbUrl.isNotEmpty()) {
                imageRenderer.renderImageFromCMSLink(
                        view.item_news_image as ImageView,
                        it.thumbUrl)
            } else {
                (view.item_news_image as ImageView).setImageDrawable(null)
            }
            view.item_news_category.text = it.cat
            view.item_news_date.text = DateUtils.dateFormatterDateToString(it.pubDate)
        }

    }

    override fun showSkeleton() {
        // The placeholder rows are rebuilt from scratch on each call, so repeated calls do not
        // stack rows.
        newsList.visibility = View.GONE

        skeletonLayout.removeAllViews()
        val inflater = LayoutInflater.from(context)

        var view: ViewGroup

        view = inflater.inflate(R.layout.skeleton_header_view, null) as ViewGroup
        skeletonLayout.addView(view)

        // With a count of 5 this gives header, 2 items, divider, then 3 more items; below 2 it
        // gives only header and divider, since the later range is then empty.
        var itemsCount = context.getSkeletonRowCount()

        if (itemsCount >= 2) {
            (0 until 2).forEach {
                view = inflater.inflate(R.layout.skeleton_item_view, null) as ViewGroup
                skeletonLayout.addView(view)
            }
        }

        view = inflater.inflate(R.layout.skeleton_divider_view, null) as ViewGroup
        skeletonLayout.addView(view)

        val remainingRows = itemsCount - 2;
        (0 until remainingRows).forEach {
            view = inflater.inflate(R.layout.skeleton_item_view, null) as ViewGroup
            skeletonLayout.addView(view)
        }

        // Raised above its siblings so the placeholders draw over the list area.
        skeletonLayout.bringToFront()
        skeletonLayout.visibility = View.VISIBLE
    }

    override fun hideSkeleton() {
        skeletonLayout.visibility = View.GONE
        newsList.visibility = View.VISIBLE
    }

}
