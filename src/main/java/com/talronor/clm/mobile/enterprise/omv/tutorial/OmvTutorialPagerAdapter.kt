/*
 * Supplies the tutorial ViewPager with one inflated layout per page, and picks the page list once
 * from the injected build flavor. instantiateItem inflates a page, attaches it and returns the
 * view itself as the page key. isViewFromObject matches that key by equality, and destroyItem
 * removes the same view from the container.
 */
package com.talronor.clm.mobile.enterprise.omv.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class OmvTutorialPagerAdapter(val context: Context) : PagerAdapter() {

    // Walkthrough pages depend on the build flavor
    private var mItems = when ((injector(context) as KodeinAwareBase).instance<OmvBuildConfig>().flavor) {
        "omvAt" -> listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,
            R.layout.view_walkthrough_tab_4_omv
        )
        "omvBg" -> listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,
            R.layout.view_walkthrough_tab_4_omv
        )
        "omvCz" -> listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,
            R.layout.view_walkthrough_tab_4_omv
        )
        "omvRo" -> listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,
            R.layout.view_walkthrough_tab_4_omv
        )
        else -> listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,
            R.layout.view_walkthrough_tab_4_omv,
            R.layout.view_walkthrough_tab_5_omv
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated without attaching (false), so the explicit addView below adds it
        // once. Position must be below getCount or the list lookup throws.
        val inflatedLayout = layoutInflater.inflate(mItems[position], container, false)
        // Tags the page by its index, for example "view2" for the third page.
        inflatedLayout.tag = "view$position"
        container.addView(inflatedLayout)
        return inflatedLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return mItems.size
    }
}
