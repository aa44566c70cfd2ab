/*
 * Shows one household member transaction and, if it has a location, loads that location into the
 * view state. getTransaction copies the wrapped transaction into state, then starts a location
 * update. When the update finishes, refreshLocation subscribes to the stored location and copies
 * each present value into state. Both subscriptions join disposables, so they share the view
 * model's lifetime.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvMemberTransactionDetailsViewModel(
        app: Application,
        override val transactionWrapper: OmvHouseholdContract.OmvTransactionDetailsWrapper
) : BaseViewModel<OmvHouseholdContract.OmvMemberTransactionDetailsViewState>(app),
        OmvHouseholdContract.OmvMemberTransactionDetailsViewModel {

    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase = (app.injector() as KodeinAwareBase).kodein.instance()

    override fun getDefaultViewState(): OmvHouseholdContract.OmvMemberTransactionDetailsViewState = OmvHouseholdContract.OmvMemberTransactionDetailsViewState()

    override fun getTransaction() {
        // A null transaction leaves the default state untouched and starts no location work.
        transactionWrapper.transaction?.let { transaction ->
            setState(state.copy(transaction = transaction))
            // A locationId of 0 counts as no location, so neither the update nor the observation
            // runs.
            if(transaction.locationId != 0L){
                // refreshLocation is passed as the finish callback, so the location is read only
                // after the update call completes.
                locationUseCase.updateLocation(transaction.locationId).subscribeWith(ViewModelCompletableObserver(this, false,
                        finish = { refreshLocation(transaction.locationId) }
                )).addTo(disposables)
            }
        }
    }

    private fun refreshLocation(locationId: Long) {
        // An empty optional keeps any location already in state, and each later emission replaces
        // it.
        locationUseCase.observeLocationById(locationId).subscribeWith(ViewModelObserver(this, showLoading = false, onNext = { locationOptional ->
            locationOptional.value?.let { location ->
                setState(state.copy(location = location))
            }
        })).addTo(disposables)
    }
}
