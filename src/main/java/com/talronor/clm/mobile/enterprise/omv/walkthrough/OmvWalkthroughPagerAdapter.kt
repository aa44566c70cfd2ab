/*
 * Supplies the walkthrough pages to a ViewPager by inflating one layout per position from a list
 * chosen by build flavor. The flavors omvBg, omvCz, omvAt and omvRo get four pages, and any other
 * flavor gets five, adding tab 5. The page count is the list size, and each inflated view is
 * itself the object the pager tracks for its page.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class OmvWalkthroughPagerAdapter(val context: Context) : PagerAdapter() {

    /**
     * Chosen once at construction from the injector's OmvBuildConfig, so the context must give
     * access to an injector that provides it.
     */
    private var mItems: List<Int> =
            when (injector(context).instance<OmvBuildConfig>().flavor) {
                "omvBg" -> listOf(R.layout.view_walkthrough_tab_1_omv,
                        R.layout.view_walkthrough_tab_2_omv,
                        R.layout.view_walkthrough_tab_3_omv,
                        R.layout.view_walkthrough_tab_4_omv)
                "omvCz" -> listOf(R.layout.view_walkthrough_tab_1_omv,
                        R.layout.view_walkthrough_tab_2_omv,
                        R.layout.view_walkthrough_tab_3_omv,
                        R.layout.view_walkthrough_tab_4_omv)
                "omvAt" -> listOf(R.layout.view_walkthrough_tab_1_omv,
                        R.layout.view_walkthrough_tab_2_omv,
                        R.layout.view_walkthrough_tab_3_omv,
                        R.layout.view_walkthrough_tab_4_omv)
                "omvRo" -> listOf(R.layout.view_walkthrough_tab_1_omv,
                        R.layout.view_walkthrough_tab_2_omv,
                        R.layout.view_walkthrough_tab_3_omv,
                        R.layout.view_walkthrough_tab_4_omv)
                else -> listOf(R.layout.view_walkthrough_tab_1_omv,
                        R.layout.view_walkthrough_tab_2_omv,
                        R.layout.view_walkthrough_tab_3_omv,
                        R.layout.view_walkthrough_tab_4_omv,
                        R.layout.view_walkthrough_tab_5_omv)
            }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching so the view can be added explicitly below; position must be
        // under getCount, or the list lookup throws.
        val view = LayoutInflater.from(context).inflate(mItems[position], container, false)
        // Tags each page by index, for example position 2 gives "view2", so a page can be found in
        // the container by tag.
        view.tag = "view$position"
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works because instantiateItem returns the inflated view itself as the page key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The cast holds because every object passed here is the View returned by instantiateItem.
        container.removeView(view as View)
    }

    override fun getCount(): Int = mItems.size
}
