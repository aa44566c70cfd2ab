/*
 * Implements the marketing offer view. inject keeps the hosting fragment and creates the
 * presenter, which then fills the screen through setCategories and reads the search field through
 * searchEditTextTextChanged. setCategories needs the stored fragment, so it works only after
 * inject has assigned it. Each category list replaces the pager adapter, so the tabs mirror the
 * latest list sent.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * Marketing offers: a search field over one tab per offer category, each an
 * OmvMarketingOfferListScreen that picks its category by the tab position.
 */
class OmvMarketingOfferScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvOfferContract.OmvMarketingOfferView {

    override lateinit var presenter: OmvOfferContract.OmvMarketingOfferPresenter
    /**
     * Held for setCategories, which needs its child fragment manager; reading it before inject
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: BaseFragment

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_marketing_offer_omv)
    }

    override fun init() {
        super<OmvOfferContract.OmvMarketingOfferView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.marketing_offers_title)
    }

    override fun inject(fragment: BaseFragment) {
        // Kept before the presenter is made: its first state may already carry the categories.
        this.fragment = fragment
        // Type arguments are spelled out so the factory argument is typed as the view interface
        // and Fragment.
        presenter = injector(context).with(Pair<OmvOfferContract.OmvMarketingOfferView, Fragment>(this, fragment)).instance()
    }

    override fun setCategories(categories: List<String>) {
        // The index is the fragment argument: for categories A and B, tab A gets 0 and tab B gets
        // 1. An empty list gives a pager with no pages.
        val tabs = OmvOfferContract.OmvOfferTabs(categories.mapIndexed { position, category ->
            OmvOfferContract.OmvOfferTab(category, BaseFragment.newInstance(R.layout.screen_marketing_offer_list_omv, position))
        })
        findViewById<ViewPager>(R.id.marketingOffersViewPager).adapter = MarketingOfferPagerAdapter(fragment.childFragmentManager, tabs)
        // Called after the adapter is set, so the tabs are built from its page titles.
        findViewById<TabLayout>(R.id.marketingOffersTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.marketingOffersViewPager))
    }

    /**
     * RxBinding's textChanges also emits the field's current text on subscription, so subscribers
     * get a first value before any typing.
     */
    override fun searchEditTextTextChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<EditText>(R.id.marketingOffersSearch)).map { it.toString() }

    private class MarketingOfferPagerAdapter(fm: FragmentManager, val tabs: OmvOfferContract.OmvOfferTabs) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        /**
         * Tab titles are the category strings themselves, not resources.
         */
        override fun getPageTitle(position: Int): CharSequence = tabs.fragmentsWithTitles[position].title
    }
}
