/*
 * Collapsing rewards screen: an app bar shows the points balance and filter/search controls above
 * a tabbed ViewPager of reward fragments. inject() resolves the presenter and tabs from the Kodein
 * injector, wires the pager, tab layout and offset listener, and pads the app bar under the status
 * bar. After that, the presenter renders state through render(), and search clicks are forwarded
 * to it by init(). Scrolling the app bar fades the top content in or out once it crosses a
 * collapse threshold, and topLayoutVisible keeps track of which side of it the screen is on.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlin.math.abs

internal class RewardScreen
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CLMCoordinatorLayout(context, attrs, defStyleAttr), RewardContract.RewardsView,
    AppBarLayout.OnOffsetChangedListener {

    override lateinit var presenter: RewardContract.RewardPresenter
    lateinit var tabs: RewardContract.RewardTabs
    // This tracks whether the top content was last faded in, so the fade only runs when the
    // threshold is crossed.
    private var topLayoutVisible: Boolean = true

    override fun filterPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearch).filter)

    override fun render(state: RewardContract.RewardListViewState) {
        // The balance is parsed with toLongOrNull, so a non-numeric value arrives at the formatter
        // as null, and the currency symbol is passed in as the suffix.
        findViewById<CLMLabel>(R.id.balance).text =
            resources.getString(
                R.string.labels_cma_redemption_basket_format_points,
                ClmTextUtils.getNumberFormattedString(
                    state.balance.value.toLongOrNull(),
                    suffix = state.balance.currencySymbol
                )
            )
        findViewById<CLMFilterSearchView>(R.id.filterSearch).setAmount(state.activeFilter)
        findViewById<CLMFilterSearchView>(R.id.filterSearch).filterAmount.text = "${state.activeFilter}"
    }

    override fun init() {
        super.init()
        findViewById<CLMFilterSearchView>(R.id.filterSearch).searchButton
            .setOnClickListener { this.presenter.onSearchPressed() }
    }

    private fun setStatusBarHeight() {
        // The platform's status_bar_height dimension is looked up by name, and getIdentifier
        // returns 0 when it does not exist, in which case the padding is left unchanged. For
        // example, a 63 px status bar gives the app bar a top padding of 83 px.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            findViewById<AppBarLayout>(R.id.rewardMainScreenAppBar).setPadding(0, statusBarHeight + 20, 0, 0)
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved from the injector with the view and the hosting fragment as
        // its factory argument, so it is bound to this screen instance.
        presenter = context.injector().with(Pair<RewardContract.RewardsView, Fragment>(this, fragment)).instance()
        tabs = context.injector().instance()
        findViewById<ViewPager>(R.id.rewardViewPager).adapter =
            RewardPagerAdapter(fragment.childFragmentManager, tabs, context)
        context.injector().instance<MenuContract.View>().setActive(1)

        findViewById<CLMTabLayout>(R.id.rewardTabLayout)
            .setupWithViewPager(findViewById<ViewPager>(R.id.rewardViewPager))

        findViewById<AppBarLayout>(R.id.rewardMainScreenAppBar).addOnOffsetChangedListener(this)

        setStatusBarHeight()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = findViewById<AppBarLayout>(R.id.rewardMainScreenAppBar).totalScrollRange
        // This is the collapsed fraction of the app bar. For example, with a scroll range of 400
        // and an offset of -300, the fraction is 0.75, which is past the threshold. If the range
        // is 0, float division gives NaN at offset 0 (so neither branch matches) and Infinity
        // otherwise.
        val offset = abs(verticalOffset).toFloat() / scrollRange

        val animationTime: Long = 200

        offset.run {
            when {
                // Both conditions include the visibility flag, so repeated callbacks on the same
                // side of the threshold do not restart the animation.
                this >= PERCENTAGE_TO_HIDE_TOP_CONTAINER && topLayoutVisible -> {
                    startAlphaAnimation(findViewById<LinearLayout>(R.id.rewardsScreenCollapsingContent), animationTime, View.INVISIBLE)
                    topLayoutVisible = false
                }
                this < PERCENTAGE_TO_HIDE_TOP_CONTAINER && !topLayoutVisible -> {
                    startAlphaAnimation(findViewById<LinearLayout>(R.id.rewardsScreenCollapsingContent), animationTime, View.VISIBLE)
                    topLayoutVisible = true
                }
            }
        }
    }

    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        // The visibility argument only picks the fade direction; the view's visibility property is
        // never set. fillAfter keeps the final alpha once the animation ends.
        val alphaAnimation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        alphaAnimation.run {
            setDuration(duration)
            fillAfter = true
        }

        v.startAnimation(alphaAnimation)
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_main_rewards)
        /**
         * This is the collapsed fraction, 70 percent of the scroll range, at which the top content
         * fades out.
         */
        private val PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.7f
    }

    // The pages come from the injected tabs list: each position maps to that entry's fragment and
    // to the string resource for its title.
    private class RewardPagerAdapter(
        fm: FragmentManager,
        val tabs: RewardContract.RewardTabs,
        val context: Context
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment =
            tabs.fragmentsWithTitles[position].view

        override fun getCount(): Int =
            tabs.fragmentsWithTitles.size

        override fun getPageTitle(position: Int): CharSequence =
            context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
    }
}
