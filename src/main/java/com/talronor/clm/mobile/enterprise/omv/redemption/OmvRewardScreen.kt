/*
 * A rewards catalog screen that implements the rewards view contract. inject must run before
 * anything else: it gets the presenter and tabs from the injector, then connects a pager adapter
 * over the tab fragments to the tab layout. init sets the toolbar title and sends search and
 * basket clicks to the presenter. render takes each view state and shows the points balance, the
 * active filter count and the basket badge. filterPressed shows filter clicks as an Observable.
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
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_main_rewards_omv.view.*

class OmvRewardScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RewardContract.RewardsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_main_rewards_omv)
        private const val PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.7f
    }

    override lateinit var presenter: RewardContract.RewardPresenter
    // Emits one item for each click on the filter control inside filterSearch.
    override fun filterPressed(): Observable<Any> = RxView.clicks(filterSearch.filter)

    lateinit var tabs: RewardContract.RewardTabs

    private var topLayoutVisible = true

    override fun render(state: RewardContract.RewardListViewState) {
        // The balance is written only for logged-in users, and nothing here clears it when the
        // state says logged out.
        if (state.isLoggedIn) {
            rewards_toolbar.setAdditionalText(resources.getString(R.string.labels_cma_redemption_basket_format_points, state.balance.value.toLong()))
            rewards_toolbar.setAdditionalTextTitle(resources.getString(R.string.rewards_catalog_points_balance))
        }
        // The same filter count goes to setAmount and is also written straight into the
        // filterAmount text.
        filterSearch.setAmount(state.activeFilter)
        filterSearch.filterAmount.text = state.activeFilter.toString()
        // The badge appears only for a positive count; zero hides it with GONE, so it takes no
        // layout space.
        if (state.amountItemAddedToBasket > 0) {
            items_in_basket_view.visibility = View.VISIBLE
            items_in_basket_view_count.text = state.amountItemAddedToBasket.toString()

        } else {
            items_in_basket_view.visibility = View.GONE
        }
    }

    override fun init() {
        rewards_toolbar.setTitle(resources.getString(R.string.rewards_catalog_title))

        filterSearch.searchButton.setOnClickListener {
            presenter.onSearchPressed()
        }

        items_in_basket_view.setOnClickListener {
            presenter.onBasketPressed()
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the hosting fragment as its argument, which
        // binds it to this view instance.
        presenter = injector(context).with(Pair<RewardContract.RewardsView, Fragment>(this, fragment)).instance()
        tabs = injector(context).instance()
//      Init view
        rewardViewPager.adapter = RewardPagerAdapter(fragment.childFragmentManager, tabs, context)
        rewardTabLayout.setupWithViewPager(rewardViewPager)
    }

    // Fades in for VISIBLE and fades out for any other value. fillAfter keeps the final alpha, but
    // the view's visibility property is never changed.
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

    private class RewardPagerAdapter(
        fm: FragmentManager,
        val tabs: RewardContract.RewardTabs, val context: Context
    ) :
        FragmentPagerAdapter(fm) {

        /**
         * Each position indexes fragmentsWithTitles directly, and getCount is its size, so
         * positions stay in range.
         */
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
