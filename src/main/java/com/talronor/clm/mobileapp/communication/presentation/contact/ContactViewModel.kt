/*
 * Loads the contact screen's content into its view state. On construction it starts seven fetches
 * through the use case, one per named entry, each observed by a ViewModelCompletableObserver. It
 * also subscribes to getMobileContents, copying each emitted list into state.mobileContents, the
 * list ContactScreen.render and ContactPresenter look up by name. Until the first emission, the
 * state is the default ContactViewState.
 */
package com.talronor.clm.mobileapp.communication.presentation.contact

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class ContactViewModel(val app: Application) : BaseViewModel<ContactContract.ContactViewState>(app),
    ContactContract.ContactViewModel {

    /**
     * Resolved from the application's Kodein injector when the view model is created, before the
     * init block uses it.
     */
    private val useCase = (app.injector() as KodeinAwareBase).kodein.instance<ContactContract.ContactUseCase>()

    /**
     * Each fetch is subscribed on its own, so none waits for another. All are kept in disposables.
     */
    init {
        useCase.fetchMobileContent("contactAddressLine1")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactAddressLine2")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactPhoneNumber1")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactPhoneNumber2")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactEmailAddress")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactAdditionalInfo")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        useCase.fetchMobileContent("contactOpeningHours")
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)

        // Each emission replaces the whole list through copy, and the state's other fields keep
        // their values.
        useCase.getMobileContents()
            .subscribeWith(ViewModelObserver(this, onNext = { mobileContent ->
                state = state.copy(mobileContents = mobileContent)
            })).addTo(disposables)
    }

    override fun getDefaultViewState(): ContactContract.ContactViewState = ContactContract.ContactViewState()
}
