/*
 * Renders one news article inside a CoordinatorLayout: a header image sized to its aspect ratio,
 * category, date, title, an HTML body with inline images and links, and a sideways list of related
 * news. init must run first to set up the toolbar, the app bar listener and the list. inject must
 * then run before render, because the presenter and image renderer are lateinit and are only set
 * there. Link taps and related item taps are passed to the presenter, and collapsing the app bar
 * fades the header image.
 */
package com.talronor.clm.mobileapp.news.presentation.details

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.CLMLinkTransformationMethod
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsView
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsViewState
import com.talronor.clm.mobileapp.news.NewsContract.NewsImageRenderer
import com.talronor.clm.mobileapp.news.R
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.util.DateUtils
import com.talronor.clm.mobileapp.news.util.GlideImageGetter
import com.talronor.clm.mobileapp.news.util.SpacingItemDecoration
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class NewsDetailsScreen : CoordinatorLayout, NewsDetailsView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: NewsContract.NewsDetailsPresenter
    private lateinit var imageRenderer: NewsImageRenderer

    companion object {
        /**
         * Navigation entry that points at this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_news_details)
    }

    /**
     * The shorter constructors chain down to this one, with a null attribute set and a default
     * style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context): this(context, null) {

    }


    override fun init() {
        // Runs the interface's own init before the screen-specific setup below.
        super<NewsDetailsView>.init()
        initToolbar()
        initAppBarListener()
        initRelatedNews()
    }

    private fun initToolbar() {
        with(findViewById<CLMToolbar>(R.id.screen_news_details_toolbar)){
            // An empty title leaves the toolbar showing only its buttons over the header image.
            setTitle("")
        }

        findViewById<CLMToolbar>(R.id.screen_news_details_toolbar).setStyle(
                CLMToolbar.Style(
                        4,
                        tmpBackgroundStyle = R.string.styles_color_transparent,
                        tmpIconsStyle = R.string.styles_color_surface,
                        tmpTitleFontStyle = CLMLabelStyles.HEADER_2_ON_SURFACE,
                        tmpTvFontStyle = CLMButtonStyles.BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL,
                        tmpButtonStyle = CLMButtonStyles.BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL
                ),
                false
        )
    }

    private fun initRelatedNews() {
        with (findViewById<CLMListView>(R.id.screen_news_details_list)){
            setLayout(R.layout.item_related_news)
            toggleOrientantionMode()
            // Turning off padding clipping lets items scroll into the list's padding instead of
            // being cut off at its edge.
            getRecyclerView().clipToPadding = false
            // Converts 16 dp to pixels for the gap between items; on a density of 2.0 this is 32
            // px.
            addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL, 16 * resources.displayMetrics.density))
        }
        // After a fling, the snap helper settles the nearest related item into alignment.
        LinearSnapHelper().attachToRecyclerView(findViewById<CLMListView>(R.id.screen_news_details_list).getRecyclerView())

    }

    override fun inject(fragment: BaseFragment) {
        // Kodein resolves the presenter from the view plus its hosting fragment; the image
        // renderer below needs only the fragment.
        presenter = context.injector.with(Pair<NewsDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector.with<Fragment>(fragment).instance()
    }

    override fun render(state: NewsDetailsViewState) {
        if (state.newsDetails != null) {
            with(state.newsDetails) {
                // Both dimensions must be non-zero, or the ratio would divide by zero. When either
                // is 0, the layout's own dimension ratio is left unchanged.
                if ((imgW != 0) and (imgH != 0)) {
                    // For a 1600x900 image the ratio string is "1.7777778", giving
                    // "H,1.7777778:1", so ConstraintLayout derives the height from the width. The
                    // gradient gets the same ratio so it covers the image exactly.
                    val ratio = (imgW.toFloat() / imgH.toFloat()).toString()
                    (findViewById<CLMTintableImageView>(R.id.image).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,$ratio:1"
                    (findViewById<CLMTintableImageView>(R.id.image_gradient).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,$ratio:1"
                }
                // With an empty URL no image request is made.
                if (imgUrl.isNotEmpty()) {
                    imageRenderer.renderImageFromCMSLink(findViewById<CLMTintableImageView>(R.id.image), imgUrl, R.drawable.ic_placeholder_big)
                }

                findViewById<CLMLabel>(R.id.screen_news_details_category_header).text = cat
                findViewById<CLMLabel>(R.id.screen_news_details_date).text = DateUtils.dateFormatterDateToDateTimeString(pubDate)
                findViewById<CLMLabel>(R.id.screen_news_details_title).text = title
                // From API 24 the overload with an explicit mode flag is used, and older versions
                // fall back to the two-argument form. In both cases GlideImageGetter loads the
                // body's inline images into this TextView.
                findViewById<TextView>(R.id.screen_news_details_content).text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Html.fromHtml(body.trim(), Html.FROM_HTML_MODE_LEGACY, GlideImageGetter(this@NewsDetailsScreen.context, findViewById<TextView>(R.id.screen_news_details_content)), null)
                } else {
                    Html.fromHtml(body.trim(), GlideImageGetter(this@NewsDetailsScreen.context, findViewById<TextView>(R.id.screen_news_details_content)), null)
                }
                // Every link in the body is routed through presenter.openUrl, so it opens in a
                // custom tab.
                findViewById<TextView>(R.id.screen_news_details_content).transformationMethod = CLMLinkTransformationMethod{ presenter.openUrl(it) }
                // Without LinkMovementMethod the link spans would be drawn but not respond to
                // taps.
                findViewById<TextView>(R.id.screen_news_details_content).movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // The related section label is only made visible when there is at least one related item
        // to show.
        if (state.relatedNews.isNotEmpty()) {
            findViewById<CLMLabel>(R.id.screen_news_details_related_news_label).visibility = View.VISIBLE
            findViewById<CLMListView>(R.id.screen_news_details_list).render(object: Architecture.CLMListView.Renderable {
                override fun bindView(view: View, position: Int) {
                    renderNewsItem(view, state.relatedNews[position])
                }

                // The size is captured once, when this renderable is built for the current state.
                override val size: Int = state.relatedNews.size

                override fun onItemClick(item: View, position: Int) {
                    // Tapping a related item opens that article in a new details screen, using its
                    // own id and category.
                    showNewsDetails(state.relatedNews[position].id, state.relatedNews[position].cat)
                }
            })
        }
    }

    override fun clearImages() {
        // get may return null, so clearing is skipped when no image getter is attached to the
        // content view.
        GlideImageGetter.get(findViewById(R.id.screen_news_details_content))?.clear()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let{
            // verticalOffset runs from 0 down to -totalScrollRange. With a range of 300: an offset
            // of 0 gives 1.0, -100 gives 0.5, and -200 gives 0, so the image is fully faded at two
            // thirds of the collapse.
            val percentChange = (it.totalScrollRange.toFloat() + verticalOffset.toFloat()*1.5f) / it.totalScrollRange.toFloat()
            // Past two thirds of the collapse the value goes negative, so it is clamped to fully
            // transparent. At zero offset it is at most 1.
            findViewById<CLMTintableImageView>(R.id.image)?.alpha = if (percentChange < 0f) 0f else percentChange
        }
    }

    private fun initAppBarListener() {
        findViewById<AppBarLayout>(R.id.screen_news_details_app_bar).addOnOffsetChangedListener(this)
    }

    /**
     * Binds one related item's title, thumbnail and date; the thumbnail is requested only when its
     * URL is not empty.
     */
    internal fun renderNewsItem(view: View, news: News) {
        view.findViewById<CLMLabel>(R.id.item_related_news_title).text = news.title
        if (news.thumbUrl.isNotEmpty()) {
            imageRenderer.renderImageFromCMSLink(view.findViewById<CLMTintableImageView>(R.id.item_related_news_image), news.thumbUrl)
        }
        view.findViewById<CLMLabel>(R.id.item_related_news_date).text = DateUtils.dateFormatterDateToString(news.pubDate)
    }

    /**
     * Called from the related list's click handler and forwards to the presenter's navigation.
     */
    internal fun showNewsDetails(newsId : String, category: String) {
        presenter.showNewsDetails(newsId, category)
    }

}
