/*
 * Implements the coupon view. inject creates the presenter through Kodein, then builds three tab
 * fragments and hands them to a ViewPager, whose TabLayout shows their titles. init only sets the
 * toolbar title, so the presenter and pages exist only after inject has run with the hosting
 * fragment. Tab order is the order of the string list in inject.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

/**
 * My coupons: a toolbar over the active, used and expired tabs, each an OmvCouponListScreen that
 * reads its tab position from the fragment arguments.
 */
class OmvCouponScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvCouponContract.OmvCouponView {

    /**
     * Assigned in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvCouponContract.OmvCouponPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon_omv)
    }

    override fun init() {
        // The qualified super call runs the view interface's default init body before the title is
        // set.
        super<OmvCouponContract.OmvCouponView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.coupons_title)
    }

    override fun inject(fragment: BaseFragment) {
        // The Pair's type arguments are written out so the factory argument is typed as the view
        // interface and Fragment, not as the concrete classes.
        presenter = injector(context).with(Pair<OmvCouponContract.OmvCouponView, Fragment>(this, fragment)).instance()
        // mapIndexed fixes the fragment argument by list order: active gets 0, used 1 and expired
        // 2, so reordering the string list reorders those arguments.
        val tabs = OmvCouponContract.OmvCouponTabs(
            listOf(R.string.coupons_tab_active, R.string.coupons_tab_used, R.string.coupons_tab_expired)
                .mapIndexed { position, title ->
                    OmvCouponContract.OmvCouponTab(
                        resources.getString(title),
                        BaseFragment.newInstance(R.layout.screen_coupon_list_omv, position)
                    )
                }
        )
        // The child fragment manager is used because the pages are nested inside the hosting
        // fragment.
        findViewById<ViewPager>(R.id.couponsViewPager).adapter = CouponPagerAdapter(fragment.childFragmentManager, tabs)
        findViewById<TabLayout>(R.id.couponsTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.couponsViewPager))
    }

    private class CouponPagerAdapter(fm: FragmentManager, val tabs: OmvCouponContract.OmvCouponTabs) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        /**
         * Despite its name, titleRes already holds the string resolved in inject, so it is
         * returned without a lookup.
         */
        override fun getPageTitle(position: Int): CharSequence = tabs.fragmentsWithTitles[position].titleRes
    }
}
