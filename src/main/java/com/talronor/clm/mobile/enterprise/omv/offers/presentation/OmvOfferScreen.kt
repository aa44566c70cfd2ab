/*
 * Custom layout for the offers screen that serves as the view side of the offer contract, paired
 * with a presenter. The hosting fragment must call inject, which gets the presenter from the
 * injector using both this view and the fragment. It then sets a fragment adapter on the
 * ViewPager, links the TabLayout to it, and sends every page selection to the presenter. init puts
 * the toolbar into back mode, and render leaves the view unchanged for any state.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation

import android.content.Context
import android.util.AttributeSet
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
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

class OmvOfferScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) :
    ConstraintLayout(context, attrs, defaultStyle), OmvOfferContract.OmvOfferView {

    /**
     * Set only in inject, so any read before inject throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvOfferContract.OmvOfferPresenter

    companion object {
        /**
         * Navigation point that the navigator uses to inflate this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(com.talronor.clm.mobile.enterprise.omv.enterprise.R.layout.screen_offer_omv)
    }

    override fun init() {
        // Runs the view contract's default init first, then configures the toolbar.
        super<OmvOfferContract.OmvOfferView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    override fun render(state: OmvOfferContract.OmvOfferViewState) {}

    override fun inject(fragment: BaseFragment) {
        // The injector receives a Pair of this view and the host fragment, so the presenter
        // factory gets both. It is assigned before the page listener is added, because that
        // listener calls the presenter.
        presenter = injector(context).with(Pair<OmvOfferContract.OmvOfferView, Fragment>(this, fragment)).instance()

        val tabs = OmvOfferContract.OmvOfferTabs(listOf())
        // Uses the fragment's childFragmentManager, so page fragments are nested inside the host
        // fragment's lifecycle.
        findViewById<ViewPager>(R.id.offersViewPager).adapter = QEightOfferPagerAdapter(fragment.childFragmentManager, tabs, context)
        findViewById<ViewPager>(R.id.offersViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Every selection sends analytics and a permission request for that index. Only index
            // 2 also calls refreshNearby.
            override fun onPageSelected(position: Int) {
                presenter.sendAnalytics(position)
                presenter.askForPermission(position)
                if (position == 2)
                    presenter.refreshNearby()
            }
        })
        // setupWithViewPager makes one tab per adapter page and takes each tab's text from
        // getPageTitle.
        findViewById<TabLayout>(R.id.offersTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.offersViewPager))
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment stored in fm
     * yet.
     */
    private class QEightOfferPagerAdapter(fm: FragmentManager, val tabs: OmvOfferContract.OmvOfferTabs, val context: Context) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        /**
         * A position at or past the list size returns a blank Fragment, so it never indexes out of
         * range.
         */
        override fun getItem(position: Int): Fragment =
            if (position < tabs.fragmentsWithTitles.size) {
                tabs.fragmentsWithTitles[position].view
            } else {
                Fragment()
            }

        override fun getPageTitle(position: Int): CharSequence? = ""
    }
}
