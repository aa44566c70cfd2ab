/*
 * Backs the stamps screen state. On construction it starts a progress-tracker refresh and
 * subscribes to the tracker stream. Both use cases come from the application's Kodein injector.
 * Each subscription is added to disposables. Every emitted tracker list is split into completed
 * and still-active stamp trackers, which are written into the view state along with the progress
 * flag.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvStampsViewModel(val app : Application) : BaseViewModel<OmvStampsContract.OmvStampsViewState>(app), OmvStampsContract.OmvStampsViewModel {

    private val stampsUseCase: OmvStampsContract.OmvStampUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()

    private val MOBILE_TIER_PROGRESS_TRACKER = "MOBILE_TIER_PROGRESS_TRACKER"

    init {
        // The refresh is started before the stream subscription, and both run from init, so the
        // work begins as soon as the view model is built.
        updateStamps()
        getStamps()

    }

    override fun getDefaultViewState(): OmvStampsContract.OmvStampsViewState {
        return OmvStampsContract.OmvStampsViewState()
    }

    override fun updateStamps() {
        stampsUseCase.updateProgressTrackers()
                .subscribeWith(ViewModelCompletableObserver(this, false))
                .addTo(disposables)
    }

    private fun getStamps() {
        // showProgress is set on subscribe and cleared either on error or when a tracker list
        // arrives.
        stampsUseCase.getProgressTrackers()
                .doOnSubscribe { setState(getState().copy(showProgress = true)) }
                .doOnError { setState(getState().copy(showProgress = false)) }
                .subscribeWith(ViewModelObserver(this, onNext = { trackers ->
                    // Stamp trackers that reached their maximum are completed, the rest are still active
                    val completedTrackers = trackers.filter { it.recognitionSchemaCode == "STAMPS" && it.currentValue >= it.maxValue }
                    val activeTrackers = trackers.filter { it.recognitionSchemaCode == "STAMPS" && it.currentValue < it.maxValue }
                    setState(getState().copy(collectedTrackers = completedTrackers, trackersToCollect = activeTrackers, showProgress = false))
                }))
                .addTo(disposables)
    }

}
