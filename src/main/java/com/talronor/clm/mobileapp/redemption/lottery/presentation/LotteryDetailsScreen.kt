/*
 * A CoordinatorLayout that shows one lottery's details and implements the lottery details view
 * contract. inject must run first: it supplies the image renderer and presenter from the
 * fragment's scope and sets up the header and toolbar. render then fills the toolbar title, date
 * line, name, header image, description and guest panel from the view state. The click observables
 * expose the enter-code button and the two close icons. setCollapsedToolbar ties the app bar's
 * scroll position to the header image fade and the toolbar's visibility.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.setTextIfNotSame
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_lottery_details.view.*

class LotteryDetailsScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CoordinatorLayout(context, attrs, defStyleAttr),
        LotteryContract.LotteryDetailsView {

    // Resolved from the injector when the view is constructed; setDate uses it to format the
    // lottery end date.
    private val dateFormatter: ClmDateFormatter = context.injector().kodein.instance()
    override fun enterCodeButtonClicks(): Observable<Any> = RxView.clicks(lotteryDetailsEnterCodeButton)
    // Emits when either the header's right image or the toolbar's second right icon is clicked;
    // initHeader gives both the same close drawable. The !! throws if the toolbar has no second
    // icon when this is called.
    override fun rightActionImageClicks(): Observable<Any> = Observable.merge(
            RxView.clicks(lotteryDetailsHeader.rightActionImage), RxView.clicks(toolbar.iconRightSecond!!))

    // Assigned in inject; calling render before that throws UninitializedPropertyAccessException.
    lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: LotteryContract.LotteryDetailsPresenter

    override fun render(state: LotteryContract.LotteryDetailsViewState) {
        toolbar.setTitle(state.lottery.name)

        setDate(state.lottery)

        setTextIfNotSame(lotteryDetailsName, state.lottery.name)
        // The large image is preferred and the small one is the fallback; if both ids are empty,
        // no render call is made and the image keeps whatever it showed before.
        lotteryDetailsHeader.mainImage?.run {
            if (state.lottery.largeImageId != "")
                imageRenderer.render(this, state.lottery.largeImageId, R.drawable.placeholder)
            else if (state.lottery.smallImageId != "")
                imageRenderer.render(this, state.lottery.smallImageId, R.drawable.placeholder)
        }
        // The partner image is hidden on every render.
        lotteryDetailsHeader.partnerImage?.run {
            this.visibility = View.GONE
        }
        // An empty description does not clear the field, so earlier text stays.
        if (state.lottery.description.isNotEmpty()) {
            setTextIfNotSame(lotteryDetailsDescription, state.lottery.description)
        }

        // Both branches call showBottomLayout(true); only the panel's visibility depends on
        // isGuest.
        if (state.isGuest) {
            guestPanel.visibility = View.VISIBLE
            guestPanel.showBottomLayout(true)
        }
        else {
            guestPanel.visibility = View.GONE
            guestPanel.showBottomLayout(true)
        }
    }

    // Builds "<label> <formatted end date>". Status "A" selects the valid label; any other status,
    // including an empty one, selects the ended label.
    private fun setDate(lottery: Lottery) {
        var date = ""
        date += if (lottery.status != "A") context.getString(R.string.labels_cma_redemption_lottery_ended) else context.getString(R.string.labels_cma_redemption_lottery_valid)
        date += " ${dateFormatter.formatDate(lottery.endDate)}"

        lotteryDetailsDate.text = date
    }

    override fun setCollapsedToolbar() {
        // verticalOffset runs from 0 (expanded) to minus totalScrollRange (collapsed). For
        // example, with a range of 300, an offset of -150 gives alpha 0.5. At -300 the alpha is 0
        // and the toolbar is shown. Each call adds another listener.
        lotteryDetailsAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val maxScroll = appBarLayout.totalScrollRange.toFloat()
            lotteryDetailsHeader?.mainImage?.let { it.alpha = ((verticalOffset + maxScroll) / maxScroll) }
            if (verticalOffset + maxScroll == 0f) {
                toolbar.visibility = View.VISIBLE
            } else {
                toolbar.visibility = View.GONE
            }
        })
    }

    companion object {
        /**
         * Navigation point bound to the screen_lottery_details layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_lottery_details)
    }

    // The renderer and presenter are both scoped to the fragment, and the presenter also receives
    // this view. initHeader runs last, once the injected fields exist.
    override fun inject(fragment: BaseFragment) {
        this.imageRenderer = context.injector().with<Fragment>(fragment).instance()
        presenter = context.injector().with(Pair<LotteryContract.LotteryDetailsView, Fragment>(this, fragment)).instance()
        initHeader()
    }

    private fun initHeader() {
        // The second right toolbar icon set here is one of the sources merged in
        // rightActionImageClicks.
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        lotteryDetailsHeader.rightActionImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        lotteryDetailsHeader.leftActionImage.visibility = View.GONE
        lotteryDetailsHeader.leftLabel.visibility = View.VISIBLE
        lotteryDetailsHeader.leftLabel.setText(R.string.labels_cma_redemption_lottery)

    }
}
