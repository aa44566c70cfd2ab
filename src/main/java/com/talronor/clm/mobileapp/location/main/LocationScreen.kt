/*
 * Provides the location screen as a coordinator layout that, once its host fragment calls inject,
 * pulls its presenter, bottom-sheet controller and tab list from the context's Kodein injector.
 * The tab list feeds a private pager adapter whose fragments belong to the host fragment's child
 * fragment manager, and the tab layout follows that pager. Every page change hides the bottom
 * sheet, and the toolbar title depends on whether the injected menu view is showing.
 */
package com.talronor.clm.mobileapp.location.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationBottomSheetController
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.lang.ref.WeakReference

open class LocationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CoordinatorLayout(context, attrs, defStyleAttr),
    LocationContract.LocationScreen {

    /**
     * Both lateinit properties are assigned only inside inject, so reading either before that call
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var bottomSheetController: LocationBottomSheetController
    override lateinit var presenter: LocationContract.LocationPresenter

    override fun render(state: LocationContract.LocationState) {

    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the host fragment as its argument, and it
        // must be assigned before the next statement, which passes it to the bottom-sheet
        // controller.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<LocationContract.LocationScreen, Fragment>(this, fragment)).instance()
        // The controller receives the bottom sheet view only wrapped in a WeakReference, paired
        // with the presenter resolved just above.
        bottomSheetController = (context.injector() as KodeinAwareBase).with(
            WeakReference<View>(findViewById<ConstraintLayout>(R.id.locationBottomSheet)) to presenter
        ).instance()

        val fragmentsWithTitles = getTabs()

        // The child fragment manager ties the tab fragments to the host fragment rather than to
        // the activity.
        findViewById<ViewPager>(R.id.locationViewPager).adapter =
            LocationPagerAdapter(fragment.childFragmentManager, fragmentsWithTitles, context)
        // The adapter is set one statement earlier, so the tab layout is linked to an already
        // populated pager.
        findViewById<CLMTabLayout>(R.id.locationTabLayout)
            .setupWithViewPager(findViewById<ViewPager>(R.id.locationViewPager))
        findViewById<ViewPager>(R.id.locationViewPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Each page selection hides the bottom sheet, whether the page changed by swipe or by
            // tab.
            override fun onPageSelected(position: Int) {
             bottomSheetController.hide()
            }
        })

        setTitle()
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackgroundImage()
    }

    /**
     * When the injected menu view reports it is shown, the back button is hidden and the title
     * comes from a string resource; otherwise only a small fixed title is set and the back button
     * is left as it is.
     */
    open fun setTitle() {
        if ((context.injector() as KodeinAwareBase).instance<MenuContract.View>().isShow()) {
            findViewById<CLMToolbarBig>(R.id.toolbar).hideBackButton()
            val toolbarView: ToolbarContract.View = findViewById<CLMToolbarBig>(R.id.toolbar)
            toolbarView.setTitle(resources.getString(R.string.labels_cma_location_title))
        } else {
            findViewById<CLMToolbarBig>(R.id.toolbar).setTitleSmall("Click and Collect")
        }
    }

    /**
     * Open so subclasses can supply other tabs; by default the tab list is resolved from the
     * injector on each call.
     */
    open fun getTabs(): LocationContract.LocationTabs =
        (context.injector() as KodeinAwareBase).instance()


    /**
     * In each tab pair the first element is the page fragment and the second a string resource id
     * for its title; positions index straight into that one list.
     */
    private class LocationPagerAdapter(
        fm: FragmentManager,
        val tabs: LocationContract.LocationTabs,
        val context: Context
    ) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitleResId[position].first

        override fun getCount(): Int = tabs.fragmentsWithTitleResId.size

        override fun getPageTitle(position: Int): CharSequence {
            return context.resources.getString(tabs.fragmentsWithTitleResId[position].second)
        }
    }

    companion object {
        /**
         * Inflates screen_location, which must contain every view id looked up in inject and
         * setTitle.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location)
    }
}
