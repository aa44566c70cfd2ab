/*
 * Hosts the tutorial walkthrough as a ConstraintLayout that gets its presenter from the Kodein
 * injector, then sets up a back-style toolbar and a paged tutorial with a tab indicator. inject
 * must run before anything reads the lateinit presenter; init then configures the toolbar and the
 * pager. ENTRY names the layout used to navigate to this screen.
 */
package com.talronor.clm.mobile.enterprise.omv.tutorial

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

class OmvTutorialScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvTutorialContract.OmvTutorialView {

    override lateinit var presenter: OmvTutorialContract.OmvTutorialPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Resolves the presenter with this view and the given fragment as the factory argument, so
        // the presenter is built bound to both.
        presenter = (injector(context) as KodeinAwareBase)
            .with<Pair<OmvTutorialContract.OmvTutorialView, Fragment>>(this to fragment)
            .instance<OmvTutorialContract.OmvTutorialPresenter>()
    }

    override fun init() {
        // Runs the init inherited through OmvTutorialView before this screen's own toolbar and
        // pager setup.
        super<OmvTutorialContract.OmvTutorialView>.init()

        findViewById<CLMToolbar>(R.id.screen_tutorials_toolbar).setTitle(resources.getString(R.string.screen_tutorials_title))
        findViewById<CLMToolbar>(R.id.screen_tutorials_toolbar).setState(ToolbarContract.State.BACK)

        initTutorialPager()
    }

    private fun initTutorialPager(){
        findViewById<ViewPager>(R.id.screen_tutorials_view_pager).adapter = OmvTutorialPagerAdapter(context)
        // Keeps one page on each side of the current page inflated, so the adapter creates and
        // destroys pages as the user moves further away.
        findViewById<ViewPager>(R.id.screen_tutorials_view_pager).offscreenPageLimit = 1

        // setupWithViewPager builds the tabs from the pager's adapter, which is why the adapter is
        // set first.
        findViewById<CLMTabLayout>(R.id.screen_tutorials_TabIndicator)
            .setupWithViewPager(findViewById<ViewPager>(R.id.screen_tutorials_view_pager))

        findViewById<CLMTabLayout>(R.id.screen_tutorials_TabIndicator).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            var prevPage: Int = 0

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Records the index of the page being left; tab is asserted non-null with !!.
                prevPage = tab!!.position
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_tutorials_omv)
    }
}
