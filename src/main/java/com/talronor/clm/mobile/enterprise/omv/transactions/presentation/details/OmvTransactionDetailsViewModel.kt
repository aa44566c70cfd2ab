/*
 * Shows one transaction by id and then, when it refers to a location, that location's details in
 * the same view state. It first requests an update of the transaction and, without waiting for
 * that request, observes the stored transaction; each transaction that has a location triggers a
 * location update, and once that completes, refreshLocation observes the location. The transaction
 * and location streams both write one shared state through copy, and both toggle showProgress.
 * Every subscription is added to disposables, so it lives only as long as the view model.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvTransactionDetailsViewModel(
    val app: Application,
    transactionId: Long
) : BaseViewModel<OmvTransactionsContract.OmvTransactionDetailsViewState>(app),
    OmvTransactionsContract.OmvTransactionDetailsViewModel {

    /**
     * Both use cases must stay declared above init, because Kotlin runs property initializers and
     * init blocks in source order and init uses both.
     */
    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = injector(app).kodein.instance()
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase = injector(app).kodein.instance()

    override fun getDefaultViewState(): OmvTransactionsContract.OmvTransactionDetailsViewState {
        return OmvTransactionsContract.OmvTransactionDetailsViewState()
    }

    init {
        // The update is not awaited; its completion is not tied to the getTransactionDetails
        // subscription below.
        transactionsUseCase.updateTransactionDetails(transactionId).subscribeWith(
            ViewModelCompletableObserver(this, false)
        ).addTo(disposables)

        transactionsUseCase.getTransactionDetails(transactionId)
            .doOnSubscribe {
                state = state.copy(showProgress = true)
            }
            .doOnError {
                // The error path only clears the spinner; it is the only reset for an error before
                // any value arrives.
                state = state.copy(showProgress = false)
            }
            .subscribeWith(
                ViewModelObserver<ClmOptional<OmvTransactionDataContract.OmvTransaction>>(this) { value ->
                    value.value?.let {
                        state = state.copy(
                            transaction = it,
                            showProgress = false
                        )
                        // Once the transaction's location is updated, start observing it
                        if (it.locationId != 0L) {
                            locationUseCase.updateLocation(it.locationId)
                                .subscribeWith(
                                    ViewModelCompletableObserver(this,
                                        false,
                                        onComplete = { refreshLocation(it.locationId) })
                                ).addTo(disposables)
                        }
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Each call adds a new subscription. Every non-empty location emission replaces state.location
     * and clears progress, while empty emissions are skipped.
     */
    internal fun refreshLocation(locationId: Long) {
        locationUseCase.observeLocationById(locationId)
            .doOnSubscribe {
                state = state.copy(showProgress = true)
            }
            .doOnError {
                state = state.copy(showProgress = false)
            }
            .subscribeWith(
                ViewModelObserver<ClmOptional<OmvLocationDataContract.OmvLocation>>(
                    this) { value ->
                    value.value?.let {
                        state = state.copy(
                            location = it,
                            showProgress = false
                        )
                    }
                }
            ).addTo(disposables)
    }
}
