/*
 * Hosts the gamification overview: a toolbar, a scrollable tab strip and a view pager whose pages
 * are fragments supplied by an injected BadgesTabs. inject is the entry point; it resolves the
 * presenter and then sets up the toolbar and pager, so the views must already be inflated from the
 * ENTRY layout. Each page and its tab title come from the same list entry, picked by position.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

open class BadgesNavigationScreen @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), GamificationContract.GamificationScreen {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_badges_navigation)
    }

    override lateinit var presenter: GamificationContract.GamificationPresenter

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved from the injector with this screen and the fragment paired as
        // the argument.
        presenter = context.injector.with(Pair<GamificationContract.GamificationScreen, Fragment>(this, fragment))
                .instance()
        initToolbar()
        initViewPager(fragment)
    }

    private fun initToolbar() {
        findViewById<CLMToolbarBig>(R.id.gamificationOverviewToolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.gamificationOverviewToolbar).setTitle(resources.getString(R.string.labels_gamification_overview_title))
    }

    private fun initViewPager(fragment: BaseFragment) {
        findViewById<CLMTabLayout>(R.id.gamificationOverviewTabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        // With the tabs linked to the pager before the adapter is set, the tab titles are filled
        // from getPageTitle once the adapter is attached.
        findViewById<CLMTabLayout>(R.id.gamificationOverviewTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.gamificationOverviewViewPager))
        val tabs: GamificationContract.BadgesTabs = context.injector.kodein.instance()
        // The child fragment manager is used because the pages are nested inside the host
        // fragment.
        findViewById<ViewPager>(R.id.gamificationOverviewViewPager).adapter = GamificationAdapter(fragment.childFragmentManager, tabs, context)
    }

    /**
     * getItem, getCount and getPageTitle all index fragmentsWithTitleResId, where first is the
     * page fragment and second is its title string resource; entry 0 gives the first tab's
     * fragment and label.
     */
    private class GamificationAdapter(fragmentManager: FragmentManager, val tabs: GamificationContract.BadgesTabs, val context: Context) : FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            return tabs.fragmentsWithTitleResId[position].first
        }

        override fun getCount(): Int = tabs.fragmentsWithTitleResId.size

        override fun getPageTitle(position: Int): CharSequence {
            return context.resources.getString(tabs.fragmentsWithTitleResId[position].second)
        }
    }
}
