/*
 * A custom ConstraintLayout acts as the walkthrough view: inject resolves its presenter from the
 * Kodein injector, and init then fills a view pager and links a tab indicator to it. Each tab
 * selection passes the page being left and the page reached to onPageChange and sends the new
 * position to the presenter's analytics. Moving from the second-to-last page onto the last one
 * attaches a swipe listener, where a left swipe asks the presenter for the next step. inject must
 * run before any tab change, because the tab listener reads presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.SwipeListener
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughPresenter
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_walkthrough_omv.view.*

/**
 * Screen class for OmvWalkthrough screen.
 */
class OmvWalkthroughScreen @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvWalkthroughView {

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_walkthrough_omv)
    }

    // Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: OmvWalkthroughPresenter

    // Emits on every click of the next button, although the contract names it skip.
    override fun buttonSkipPressed(): Observable<Any> = RxView.clicks(screen_walkthrough_button_next)



    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        // The pair of this view and its hosting fragment is the factory argument used to build the
        // presenter.
        presenter = kodein.with(Pair<OmvWalkthroughView, Fragment>(this, fragment)).instance<OmvWalkthroughPresenter>()
    }

    override fun init() {
        // Names the contract's init explicitly, then builds the pager.
        super<OmvWalkthroughView>.init()
        initWalkthroughPager()
    }

    private fun initWalkthroughPager() {
        screen_walkthrough_view_pager.adapter = OmvWalkthroughPagerAdapter(context)
        // Keeps one page on each side of the current one alive.
        screen_walkthrough_view_pager.offscreenPageLimit = 1
        screen_walkthrough_walkthroughTabIndicator.setupWithViewPager(screen_walkthrough_view_pager)
        screen_walkthrough_walkthroughTabIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // TabLayout calls onTabUnselected before onTabSelected, so this holds the page being
            // left; for example, moving from tab 3 to 4 sets it to 3 and then calls
            // onPageChange(3, 4).
            var prevPage = 0
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                prevPage = tab!!.position
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                onPageChange(prevPage, tab!!.position)
                presenter.sendAnalytics(tab.position)
            }
        })
    }

    private fun onPageChange(from: Int, to: Int) {
        // Resolved on every page change but read only when the pager has no adapter.
        val buildConfig = (context.injector() as KodeinAwareBase).kodein.instance<OmvBuildConfig>()
        // The page count differs between flavors, so it is taken from the pager adapter.
        // Swipe handling is attached only when moving from the second-to-last page to the last one.
        val tabsNumber = screen_walkthrough_view_pager.adapter?.count ?: if (buildConfig.flavor == "omvCz") 4 else 5
        // Swipe handling is only attached when moving onto the last page
        if (from == tabsNumber - 2 && to == tabsNumber - 1) {
            screen_walkthrough_view_pager.setOnTouchListener(object : SwipeListener(context) {
                override fun onSwipeRight() {
                    goToPreviousStep()
                    // Cleared after stepping back, so the pager's own swipe handling applies
                    // again.
                    screen_walkthrough_view_pager.setOnTouchListener(null)
                }

                override fun onSwipeLeft() {
                    // On the last page, a left swipe leaves the walkthrough through the presenter
                    // instead of paging.
                    goToNextStep()
                }

                override fun onSwipeBottom() {}

                override fun onSwipeTop() {}
            })
        } else if (to != tabsNumber - 1) {
            screen_walkthrough_view_pager.setOnTouchListener(null)
        }
    }

    override fun goToNextStep() {
        presenter.routeToNextStep()
    }

    fun goToPreviousStep() {
        // Already on the first page, nothing happens.
        if (screen_walkthrough_view_pager.currentItem != 0)
            screen_walkthrough_view_pager.setCurrentItem(screen_walkthrough_view_pager.currentItem - 1, true)
    }
}
