/*
 * Loads the auction list for the dashboard. runTasks passes the use case's auctions stream to an
 * observer bound to this model.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import io.reactivex.rxkotlin.addTo

class AuctionsDashboardComponentModel(val useCase: AuctionContract.AuctionUseCase) : BaseDashboardComponentModel<List<Auction>>() {

	override fun runTasks() {
		// The disposable goes into the base class's disposables, so the subscription can be
		// cleared along with them.
		useCase.getAuctions().subscribeWith(DashboardComponentObserver(this)).addTo(disposables)
	}

}
