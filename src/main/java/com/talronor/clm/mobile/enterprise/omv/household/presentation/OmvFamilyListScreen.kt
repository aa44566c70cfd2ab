/*
 * Custom layout view for a household's family list: a toolbar showing the total points balance, a
 * progress bar, and tabs backed by a ViewPager. inject must run before any render, because it
 * obtains the presenter from the injector, keeps the hosting fragment and links the TabLayout to
 * the pager. render then redraws the toolbar texts and progress bar from each state. Once
 * renderTabs is set, it installs a pager adapter whose tabs depend on whether the current customer
 * owns the household. The tab fragments are created from layout ids and handed to the hosting
 * fragment's child FragmentManager.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment.Companion.newInstance
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class OmvFamilyListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvHouseholdContract.OmvFamilyListView {

    /**
     * Set in inject. renderTabLayout needs its childFragmentManager; while this is null, no
     * adapter can be built.
     */
    private var baseFragment: BaseFragment? = null
    private lateinit var mListener: AppBarLayout.OnOffsetChangedListener

    companion object {
        /**
         * Navigation point for this screen, identified only by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_family_list_omv)
    }

    override lateinit var presenter: OmvHouseholdContract.OmvFamilyListPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector receives this view paired with the hosting fragment, so the presenter it
        // builds gets both.
        presenter = injector(context).with<Pair<OmvHouseholdContract.OmvFamilyListView, Fragment>>(this to fragment).instance()
        this.baseFragment = fragment
        // No adapter exists yet; the TabLayout follows whatever adapter renderTabLayout later sets
        // on the pager.
        findViewById<TabLayout>(R.id.screen_family_list_family_tab)
                .setupWithViewPager(findViewById<ViewPager>(R.id.screen_family_list_family_pager))
        findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).setState(ToolbarContract.State.BACK)
    }

    override fun init() {
        initTitle()
    }

    override fun render(state: OmvHouseholdContract.OmvFamilyListViewState) {
        // The title and balance texts are set again on every render, not only when they change.
        findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).setTitle(R.string.household_family)
        findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).setAdditionalText(state.totalPointsBalance.toString())
        findViewById<CLMToolbar>(R.id.screen_family_list_toolbar).setAdditionalTextTitle(context.getString(R.string.household_pointBalance))

        when {
            state.showProgress -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            else -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        // renderTabs becomes true only after a household account arrives. A later render with it
        // set keeps the adapter while the tabs stay the same, so the chosen tab stays.
        if (state.renderTabs) {
            renderTabLayout(state)
        }
    }

    private fun initTitle() {
        this.mListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        }
        findViewById<AppBarLayout>(R.id.screen_family_list_appbar).addOnOffsetChangedListener(mListener)
    }

    private fun renderTabLayout(state: OmvHouseholdContract.OmvFamilyListViewState) {
        // Skips the rebuild when the current adapter already has the expected tab count: 2 if
        // ownerCustomerId equals the customer id, else 1. For example, with a 1-tab adapter in
        // place, an owner gives 1 != 2 and the adapter is rebuilt. With customerDetails still
        // null, the id side is null, so 2 tabs are chosen only if ownerCustomerId is also null.
        if (findViewById<ViewPager>(R.id.screen_family_list_family_pager).adapter?.count == (if (state.ownerCustomerId == state.customerDetails?.id) 2 else 1)) return
        // With no fragment injected the let is skipped and the pager's adapter is set to null.
        findViewById<ViewPager>(R.id.screen_family_list_family_pager).adapter = baseFragment?.childFragmentManager?.let {
            OmvFamilyPagerAdapter(
                    it,
                    // Only the household owner gets the invitations tab
                    if (state.ownerCustomerId == state.customerDetails?.id) {
                        // The list order is the tab order, so members is always the first tab.
                        OmvHouseholdContract.OmvFamilyTabs(
                                listOf(
                                        OmvHouseholdContract.OmvFamilyTab(R.string.household_members, newInstance(R.layout.screen_member_list_omv)),
                                        OmvHouseholdContract.OmvFamilyTab(R.string.household_invitations, newInstance(R.layout.screen_member_invite_list_omv))
                                )
                        )
                    } else {
                        OmvHouseholdContract.OmvFamilyTabs(
                                listOf(
                                        OmvHouseholdContract.OmvFamilyTab(R.string.household_members, newInstance(R.layout.screen_member_list_omv))
                                )
                        )
                    },
                    context
            )
        }
    }

    /**
     * One pager page per OmvFamilyTab, in list order; each page's fragment and title come from the
     * tab at the same position.
     */
    private class OmvFamilyPagerAdapter(fm: FragmentManager,
                                        val tabs: OmvHouseholdContract.OmvFamilyTabs,
                                        val context: Context
    ) : FragmentPagerAdapter(fm) {

        /**
         * Returns the fragment built in renderTabLayout for that position; FragmentPagerAdapter
         * calls this only when its FragmentManager has no fragment for the page yet.
         */
        override fun getItem(position: Int): Fragment {
            return tabs.fragmentsWithTitles[position].view
        }

        override fun getCount(): Int {
            return tabs.fragmentsWithTitles.size
        }

        /**
         * titleRes is resolved against the context passed in, at the time the TabLayout asks for
         * it.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }
    }
}
