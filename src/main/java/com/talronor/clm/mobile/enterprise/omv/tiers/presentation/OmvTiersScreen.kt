/*
 * Screen view for the tier tabs. inject resolves the presenter from the injector with this view
 * and its fragment, and builds the three tab fragments. It then attaches a pager adapter to the
 * ViewPager and links the TabLayout to it. init only sets the toolbar's back state and title. The
 * nested adapter reads count, pages and titles from one tab list, so that list's order is the tab
 * order.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

/**
 * Tiers and progress: a toolbar with a back button over one tab per level (basic, gold, platinum),
 * each an OmvTiersListScreen that reads its level from the fragment arguments.
 */
class OmvTiersScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvTiersContract.OmvTiersView {

    /**
     * Set only in inject; reading it earlier throws, as for any unset lateinit property.
     */
    override lateinit var presenter: OmvTiersContract.OmvTiersPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_tiers_omv)
    }

    override fun init() {
        super<OmvTiersContract.OmvTiersView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.tiers_title)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter factory is keyed by the pair of this view and the hosting fragment.
        presenter = injector(context).with(Pair<OmvTiersContract.OmvTiersView, Fragment>(this, fragment)).instance()
        // mapIndexed hands each title its index as the level, so basic is 0, gold 1 and platinum
        // 2, each passed with the list layout to newInstance.
        val tabs = OmvTiersContract.OmvTierTabs(
            listOf(R.string.tiers_tab_basic, R.string.tiers_tab_gold, R.string.tiers_tab_platinum)
                .mapIndexed { level, title ->
                    OmvTiersContract.OmvTierTab(title, BaseFragment.newInstance(R.layout.screen_tiers_list_omv, level))
                }
        )
        // The page fragments live inside the host fragment, so its child fragment manager owns
        // them.
        findViewById<ViewPager>(R.id.tiersViewPager).adapter = TiersPagerAdapter(fragment.childFragmentManager, tabs, context)
        // Tab labels come from getPageTitle of the adapter set just above.
        findViewById<TabLayout>(R.id.tiersTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.tiersViewPager))
    }

    private class TiersPagerAdapter(fm: FragmentManager, val tabs: OmvTiersContract.OmvTierTabs, val context: Context) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        /**
         * Resolves the title's string resource through the screen's context.
         */
        override fun getPageTitle(position: Int): CharSequence = context.getString(tabs.fragmentsWithTitles[position].titleRes)
    }
}
