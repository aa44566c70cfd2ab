/*
 * Shows a donations catalogue with a toolbar carrying the points balance, a filter and search bar,
 * a basket badge, and a tabbed pager of reward fragments. inject resolves the presenter and the
 * tab set from Kodein under the same tag, then wires the pager and the tab layout. init attaches
 * the title and the click listeners, and those listeners call into the presenter only when tapped.
 * render writes each incoming view state into the widgets. User actions reach the presenter
 * through the filter click stream and through the search and basket listeners.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

open class OmvDonationsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    RewardContract.RewardsView {
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_main_donations_omv)
        private val PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.7f
    }

    private var topLayoutVisible = true
    override lateinit var presenter: RewardContract.RewardPresenter
    lateinit var tabs: RewardContract.RewardTabs

    override fun filterPressed(): Observable<Any> = RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearch).filter)

    override fun render(state: RewardContract.RewardListViewState) {
        // The balance text and its caption are set only for logged-in users. When logged out,
        // nothing clears them, so any text set earlier stays. toLong drops any fractional part
        // before formatting.
        if (state.isLoggedIn) {
            findViewById<CLMToolbar>(R.id.rewards_toolbar).setAdditionalText(
                resources.getString(
                    R.string.labels_cma_redemption_basket_format_points,
                    state.balance.value.toLong()
                )
            )
            findViewById<CLMToolbar>(R.id.rewards_toolbar).setAdditionalTextTitle(resources.getString(R.string.rewards_catalog_points_balance))
        }

        // The active-filter count is handed to the filter view and also written into its count
        // label as text.
        findViewById<CLMFilterSearchView>(R.id.filterSearch).setAmount(state.activeFilter)
        findViewById<CLMFilterSearchView>(R.id.filterSearch).filterAmount.text = state.activeFilter.toString()

        // The badge shows only for a positive count, so a count of 3 displays "3". Zero or a
        // negative count hides it with GONE, so it takes no layout space.
        if (state.amountItemAddedToBasket > 0) {
            findViewById<ConstraintLayout>(R.id.items_in_basket_view).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.items_in_basket_view_count).text = state.amountItemAddedToBasket.toString()
        } else {
            findViewById<ConstraintLayout>(R.id.items_in_basket_view).visibility = View.GONE
        }
    }

    /**
     * The listeners read presenter only when clicked, so inject must have assigned it before the
     * user taps.
     */
    override fun init() {
        findViewById<CLMToolbar>(R.id.rewards_toolbar).setTitle(resources.getString(R.string.donations_catalog_title))
        findViewById<CLMFilterSearchView>(R.id.filterSearch).searchButton.setOnClickListener { presenter.onSearchPressed() }
        findViewById<ConstraintLayout>(R.id.items_in_basket_view).setOnClickListener {
            this@OmvDonationsScreen.presenter.onBasketPressed()
        }
    }

    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        var alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.setDuration(duration)
        alphaAnimation.setFillAfter(true)
        v.startAnimation(alphaAnimation)
    }

    override fun inject(fragment: BaseFragment) {
        // The same tag picks both the presenter and the tab bindings, so both come from the
        // donations-specific Kodein registrations.
        val tag = "DONATIONS_TAG"
        injector(context).let { kodein ->
            presenter = kodein.with(Pair<RewardContract.RewardsView, Fragment>(this, fragment)).instance(tag)
        }
        injector(context).let { kodein ->
            tabs = kodein.instance(tag)
        }
        // The adapter uses the hosting fragment's childFragmentManager, so the pages live as
        // nested fragments. setupWithViewPager then builds one tab per page from the adapter's
        // titles.
        findViewById<ViewPager>(R.id.rewardViewPager).adapter = RewardPagerAdapter(fragment.childFragmentManager, tabs, context)
        findViewById<TabLayout>(R.id.rewardTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.rewardViewPager))
    }

    /**
     * Count, page and title all index tabs.fragmentsWithTitles, so position n shows the nth
     * entry's fragment. Its tab label is the string resource at that entry's titleRes.
     */
    private class RewardPagerAdapter(fm: FragmentManager, val tabs: RewardContract.RewardTabs, val context: Context) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return tabs.fragmentsWithTitles[position].view
        }

        override fun getCount(): Int {
            return tabs.fragmentsWithTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }
    }
}
