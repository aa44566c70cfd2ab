/*
 * Hosts the enterprise transaction screen: a toolbar and a tab layout over a view pager whose
 * pages are Fragments supplied by the injector. inject must run before the screen is used, because
 * it sets the lateinit presenter and tabs and wires up the pager. The tab layout takes its tabs
 * and titles from the pager adapter, which reads them from the injected TransactionTabs.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.EnterpriseContract
import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

class EnterpriseTransactionScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CLMCoordinatorLayout(context, attrs, defStyleAttr), EnterpriseContract.EnterpriseTransactionScreen {

    companion object {
        /**
         * Navigation entry point tied to this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transactions_main)
    }

    override lateinit var presenter: EnterpriseContract.EnterpriseTransactionHomePresenter

    data class TransactionTab(val titleRes: Int, val view: Fragment) // Data class for tab title and attached Fragment

    data class TransactionTabs(val fragmentsWithTitles: List<TransactionTab>)


    lateinit var tabs: TransactionTabs

    override fun inject(fragment: BaseFragment) {
        // Resolves the presenter with this screen and its host fragment as the binding argument.
        presenter = injector(context).with(Pair<EnterpriseContract.EnterpriseTransactionScreen, Fragment>(this, fragment)).instance()

        tabs = injector(context).instance()

        val transactionViewPager = findViewById<ViewPager>(R.id.transactionViewPager)
        // Uses the fragment's child FragmentManager, so the page fragments are nested under the
        // host fragment.
        transactionViewPager.adapter = TransactionPagerAdapter(fragment.childFragmentManager, tabs, context)

        findViewById<CLMTabLayout>(R.id.transactionTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.transactionViewPager))
        // Fixed mode spreads all tabs across the width without scrolling.
        findViewById<CLMTabLayout>(R.id.transactionTabLayout).tabMode = TabLayout.MODE_FIXED

        val toolbar: ToolbarContract.View = findViewById<CLMToolbar>(R.id.toolbar)
        toolbar.setTitle(resources.getString(R.string.labels_cma_transaction_title))
        findViewById<CLMToolbar>(R.id.toolbar).setHeightRoot(90)

    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
     * RESUMED, and the others stop at STARTED.
     */
    private class TransactionPagerAdapter(fm: FragmentManager, val tabs : TransactionTabs, val context: Context) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Returns the same injected Fragment instance on every call instead of building a new
            // one.
            return tabs.fragmentsWithTitles[position].view
        }

        override fun getCount(): Int {
            return tabs.fragmentsWithTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }
    }
}
