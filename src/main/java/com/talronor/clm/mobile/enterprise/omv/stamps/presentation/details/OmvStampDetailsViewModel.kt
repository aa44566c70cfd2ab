/*
 * Fetches one progress tracker, chosen by the tracker string, from the stamps use case and copies
 * it into the details view state. Kotlin runs property initializers and init blocks in declaration
 * order, so stampsUseCase must stay declared above init, which subscribes at once.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvStampDetailsViewModel(val app: Application, val tracker: String) : BaseViewModel<OmvStampsContract.OmvStampDetailsViewState>(app), OmvStampsContract.OmvStampDetailsViewModel {

    private val stampsUseCase: OmvStampsContract.OmvStampUseCase = injector(app).kodein.instance()

    init {
        // An empty optional leaves the state unchanged, and the subscription is kept in
        // disposables.
        stampsUseCase.getProgressTracker(tracker)
                .subscribeWith(ViewModelObserver(this) { optionalTracker ->
                    optionalTracker.value?.let { setState(state.copy(tracker = it)) }
                })
                .addTo(disposables)
    }

    override fun getDefaultViewState(): OmvStampsContract.OmvStampDetailsViewState = OmvStampsContract.OmvStampDetailsViewState()

}
