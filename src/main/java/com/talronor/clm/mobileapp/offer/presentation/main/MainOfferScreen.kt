/*
 * Builds the main offer screen: a layout that gives click streams for its filter and search
 * buttons, shows the active filter count, and holds offer tabs in a pager linked to a tab bar.
 * inject must run before the presenter or tabs are used. It gets the presenter from the injector
 * with this view and its host fragment, which subscribes the presenter to the click streams. It
 * then gets the tabs and connects the pager adapter and tab layout.
 */
package com.talronor.clm.mobileapp.offer.presentation.main

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class MainOfferScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CLMCoordinatorLayout(context, attrs, defStyleAttr),
    OfferContract.MainOfferView {

    override lateinit var presenter: OfferContract.MainOfferPresenter

    lateinit var tabs: OfferTabs

    /**
     * Each call looks up the search component again and returns a new click stream.
     */
    override fun filterPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).filter)

    override fun searchPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).searchButton)

    /**
     * The same active filter value sets the count label's text and is passed to setAmount.
     */
    override fun render(state: OfferContract.OfferViewState) {
        findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).filterAmount.text = state.activeFilter.toString()
        findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).setAmount(state.activeFilter)
    }

    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<OfferContract.MainOfferView, Fragment>(this, fragment)).instance()
        tabs = injector(context).instance()
        // The child fragment manager is used because the tab fragments are nested inside the host
        // fragment's pager.
        findViewById<ViewPager>(R.id.viewPager).adapter = OfferPagerAdapter(fragment.childFragmentManager, tabs, context)
        findViewById<CLMTabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * With this behavior only the page on screen reaches the resumed state, and other pages stop
     * at started.
     */
    private class OfferPagerAdapter(fm: FragmentManager, val tabs: OfferTabs, val context: Context) :
            FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Returns the fragment already stored for that tab, so the pager reuses that one instance
         * for the position.
         */
        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        /**
         * The title is read from resources on each call, so it follows the current locale.
         */
        override fun getPageTitle(position: Int): CharSequence = context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
    }

    data class OfferTab(@StringRes val titleRes: Int, val view: Fragment)

    data class OfferTabs(val fragmentsWithTitles: List<OfferTab>)

    companion object {
        /**
         * Navigation entry point, identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_offer_main)
    }
}
