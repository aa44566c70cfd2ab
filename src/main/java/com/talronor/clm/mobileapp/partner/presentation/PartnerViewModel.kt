/*
 * View model that starts a partner refresh as soon as it is created and mirrors the partner stream
 * into its view state. Both subscriptions are added to the base class's disposables.
 */
package com.talronor.clm.mobileapp.partner.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class PartnerViewModel(app: Application) : BaseViewModel<PartnerContract.PartnerViewState>(app), PartnerContract.PartnerViewModel {
    /**
     * This is initialized before the init block runs because Kotlin runs initializers in textual
     * order. Moving it below init would leave useCase null there.
     */
    private val useCase: PartnerContract.PartnerUseCase = injector(app).instance()

    init {
        // Only completion or an error from the refresh reaches the view model. The refreshed data
        // arrives through the getPartners subscription.
        useCase.updatePartners()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        useCase.getPartners()
                .subscribeWith(ViewModelObserver(this) {
                    // copy replaces only the partner list and keeps every other state field.
                    state = state.copy(partners = it)
                })
                .addTo(disposables)
    }

    override fun getDefaultViewState() = PartnerContract.PartnerViewState()
}
