/*
 * Feeds a ViewPager one page per LotteryTab, building each page fragment from the tab's fragmentId
 * and titling it with the tab's tabName.
 */
package com.talronor.clm.mobileapp.redemption.lottery.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryTab

class LotteriesPagerAdapter(fm: FragmentManager,
                            val tabs: List<LotteryTab>,
                            val context: Context) : FragmentPagerAdapter(fm) {

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, and that
     * position is also handed to the new fragment.
     */
    override fun getItem(position: Int): Fragment {
        return BaseFragment.newInstance(tabs[position].fragmentId, position)
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].tabName
    }
}
