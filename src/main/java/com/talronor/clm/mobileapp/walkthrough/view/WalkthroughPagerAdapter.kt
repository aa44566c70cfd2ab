/*
 * Feeds a ViewPager three walkthrough pages, one inflated layout per position. The page object is
 * the inflated View itself, which isViewFromObject compares against and destroyItem casts back to
 * View before removing it.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobileapp.walkthrough.R

class WalkthroughPagerAdapter(val context : Context) : PagerAdapter(){

    private var mItems = listOf (
        R.layout.view_walkthrough_tab_1,
        R.layout.view_walkthrough_tab_2,
        R.layout.view_walkthrough_tab_3 )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with attachToRoot false and then added once by the next lines. Any
        // position outside 0..2 throws.
        val view = LayoutInflater.from(context).inflate(mItems[position], container, false)
        // Each page gets a tag built from its position, for example position 1 gets "view1".
        view.tag = "view$position"
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int{
        return mItems.size
    }
}
