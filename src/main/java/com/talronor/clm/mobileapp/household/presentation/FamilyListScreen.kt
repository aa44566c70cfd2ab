/*
 * Family list screen built as a custom layout with a collapsing app bar, a header title, a points
 * balance, a toolbar in the back state, and a two-page tab pager for members and invitations. init
 * adds a scroll listener that swaps the header title for the toolbar title. inject resolves the
 * presenter and stores the hosting fragment. render fills in the balance and builds the pager.
 * inject must run before the render that should build the pager, because the pages come from the
 * fragment's child fragment manager.
 */
package com.talronor.clm.mobileapp.household.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class FamilyListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr),
        HouseholdContract.FamilyListView {

    private lateinit var mListener: AppBarLayout.OnOffsetChangedListener
    override lateinit var presenter: HouseholdContract.FamilyListPresenter
    /**
     * Null until inject runs. While it is null, renderTabLayout assigns a null adapter, and the
     * pager stays empty until a later render.
     */
    private var baseFragment: BaseFragment? = null

    override fun init() {
        super<HouseholdContract.FamilyListView>.init()
        initTitle()
    }

    private fun initTitle() {
        // Move the title into the toolbar once the header title has scrolled out of view
        mListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if(findViewById<CLMLabel>(R.id.screen_family_list_header_title).height + verticalOffset <= 1) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. With a 60 px title, an offset of -59 gives 1 and lands here, while
                // -30 gives 30 and goes to the else branch.
                findViewById<CLMLabel>(R.id.screen_family_list_header_title).animate().alpha(0f)
                findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                // Visibility changes along with the alpha, so the hidden toolbar title is
                // INVISIBLE and keeps its layout space.
                findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).findViewById<View>(R.id.toolbar_title).visibility = View.VISIBLE

            } else {
                findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).findViewById<View>(R.id.toolbar_title).visibility = View.INVISIBLE
                findViewById<CLMLabel>(R.id.screen_family_list_header_title).animate().alpha(1f)
            }
        }

        findViewById<AppBarLayout>(R.id.screen_family_list_appbar).addOnOffsetChangedListener(mListener)
    }

    override fun inject(fragment: BaseFragment) {
        super<HouseholdContract.FamilyListView>.inject(fragment)
        // The presenter comes from a Kodein binding that takes this view and the hosting fragment
        // as its argument.
        presenter = (injector(context) as KodeinAwareBase).with(Pair<HouseholdContract.FamilyListView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        baseFragment = fragment

        // Tab titles come from the adapter's getPageTitle once renderTabLayout sets the adapter.
        findViewById<CLMTabLayout>(R.id.screen_family_list_family_tab).setupWithViewPager(findViewById<ViewPager>(R.id.screen_family_list_family_pager))
        findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).setState(ToolbarContract.State.BACK)
    }

    override fun render(state: HouseholdContract.FamilyListViewState) {
        // For a balance of 1200, the label reads 1200 followed by a space and the points sign
        // string.
        findViewById<CLMLabel>(R.id.screen_family_list_header_points_balance_value).text = "${state.totalPointsBalance} ${context.getString(R.string.labels_cma_core_common_points_sign)}"
        renderTabLayout(state)
    }

    private fun renderTabLayout(state: HouseholdContract.FamilyListViewState) {
        // The adapter is built with the tab fragments once and kept on later renders. The child fragment
        // manager is used because the pages live inside the hosting fragment.
        if (findViewById<ViewPager>(R.id.screen_family_list_family_pager).adapter != null) return
        // let on a null fragment yields null, so the adapter stays unset and the early return
        // above does not block a later attempt.
        findViewById<ViewPager>(R.id.screen_family_list_family_pager).adapter = baseFragment?.childFragmentManager?.let {
            FamilyPagerAdapter(it, HouseholdContract.FamilyTabs(
                    listOf(HouseholdContract.FamilyTab(R.string.labels_cma_household_members, BaseFragment.newInstance(R.layout.screen_member_list))
                            , HouseholdContract.FamilyTab(R.string.labels_cma_household_invitations, BaseFragment.newInstance(R.layout.screen_member_invite_list))))
                    , context)

        }

    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_family_list)
    }

    /**
     * Serves a fixed list of tabs. position indexes directly into fragmentsWithTitles, so valid
     * positions run from 0 to size minus 1.
     */
    private class FamilyPagerAdapter(fm: FragmentManager, val tabs: HouseholdContract.FamilyTabs, val context: Context) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Returns the fragment instance already created in renderTabLayout, not a new one for
            // each call.
            return tabs.fragmentsWithTitles[position].view
        }

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        override fun getPageTitle(position: Int): CharSequence? {
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }
    }
}
