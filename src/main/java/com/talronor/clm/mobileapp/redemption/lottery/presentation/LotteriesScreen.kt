/*
 * Custom layout for the lotteries screen. It builds two tabs, links them to a pager, and fades the
 * header title into the toolbar as the app bar collapses. inject must run before anything reads
 * presenter or tabs, since both are lateinit. It resolves the presenter from the injector with
 * this view and the hosting fragment, then sets up the pager and tab layout. init registers the
 * screen as the app bar offset listener.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTabLayout
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.adapter.LotteriesPagerAdapter
import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryTab
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class LotteriesScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LotteryContract.LotteriesView, AppBarLayout.OnOffsetChangedListener {
	override lateinit var presenter: LotteryContract.LotteriesPresenter
	lateinit var tabs: List<LotteryTab>

	override fun inject(fragment: BaseFragment) {
		// The presenter is looked up with a pair of this view and the fragment, so the injector
		// can build it for this specific screen and host.
		presenter = context.injector().with(Pair<LotteryContract.LotteriesView, androidx.fragment.app.Fragment>(this, fragment)).instance()

		val tabActive = context.getString(R.string.labels_cma_redemption_lotteries_tab_active)
		val tabArchive = context.getString(R.string.labels_cma_redemption_lotteries_tab_archive)
		// Both tabs use the same list layout and differ only in their labels, active first and
		// archive second.
		tabs = listOf(LotteryTab(tabActive, R.layout.screen_lotteries_list), LotteryTab(tabArchive, R.layout.screen_lotteries_list))

		// Pages are managed by the fragment's child fragment manager, so they belong to the
		// hosting fragment.
		findViewById<ViewPager>(R.id.lotteriesViewPager).adapter = LotteriesPagerAdapter(fragment.childFragmentManager, tabs, context)

		// This runs after the adapter is set, so the tab layout is linked to a pager that already
		// has its pages.
		findViewById<CLMTabLayout>(R.id.lotteriesTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.lotteriesViewPager))
	}

	override fun init() {
		super.init()
		findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
	}

	// Moves the title into the toolbar once the header label is collapsed
	override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
		val lotteriesTitle = findViewById<CLMLabel>(R.id.lotteriesTitle)
		val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
		// The vertical offset is zero when the app bar is fully expanded and grows negative as it
		// collapses. For example, with a title height of 60, an offset of -59 gives 1 and takes
		// the collapsed branch, while -40 gives 20 and shows the header title again.
		if (lotteriesTitle.height + verticalOffset <= 1) {
			lotteriesTitle.animate()
				.alpha(0f)

			toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate()
				.alpha(1f)
			toolbar.setTitle(R.string.labels_cma_redemption_lotteries_title)
		} else {
			toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate()
				.alpha(0f)
			toolbar.setTitle("")
			lotteriesTitle.animate()
				.alpha(1f)
		}
	}

	companion object {
		/**
		 * Navigation point that opens this screen by its layout.
		 */
		val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_lotteries)
	}
}
