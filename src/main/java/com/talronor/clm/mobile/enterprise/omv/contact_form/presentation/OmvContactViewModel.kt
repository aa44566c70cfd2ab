/*
 * Loads the contact details from six app parameters and merges each one into the contact view
 * state. Loading starts in the constructor and runs again whenever getParameters is called. Each
 * parameter has its own subscription, whose callback copies the current state with one field
 * changed, so the fields arrive independently and in no fixed order. Every subscription is added
 * to disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.contact_form.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvContactViewModel(val app: Application) : BaseViewModel<OmvContactFormContract.OmvContactViewState>(app), OmvContactFormContract.OmvContactViewModel {
    private val parametersUseCase : ParametersContract.ParametersUseCase = app.injector().instance()
    private val parameterCodes = "APP_CONTACT_COORDINATES_LATITUDE,APP_CONTACT_COORDINATES_LONGITUDE,APP_CONTACT_PHONE_NUMBER,APP_CONTACT_EMAIL,APP_CONTACT_ADDRESS,APP_CONTACT_NAME"

    init {
        // The load starts as soon as the view model is built, before any screen renders the state.
        getParameters()
    }

    override fun getDefaultViewState(): OmvContactFormContract.OmvContactViewState {
        // An empty default state is used until the first parameter arrives.
        return OmvContactFormContract.OmvContactViewState()
    }

    override fun getParameters() {
        // Every call adds six new subscriptions to disposables, so each retry adds more without
        // replacing the earlier ones.
        parametersUseCase.getParameter("APP_CONTACT_COORDINATES_LATITUDE").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val latitude  = parameter.value?.value?.replace(",", ".")?.toDoubleOrNull()
            // The copy starts from getState, so it keeps the fields that other callbacks have
            // already set.
            setState(getState().copy(latitude = latitude))
        }).addTo(disposables)

        parametersUseCase.getParameter("APP_CONTACT_COORDINATES_LONGITUDE").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val longitude = parameter.value?.value?.replace(",", ".")?.toDoubleOrNull()
            setState(getState().copy(longitude = longitude))
        }).addTo(disposables)

        parametersUseCase.getParameter("APP_CONTACT_PHONE_NUMBER").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val phoneNumber  = parameter.value?.value
            // A missing value is stored as an empty string, which the screen treats as absent and
            // hides.
            setState(getState().copy(phoneNumber = phoneNumber ?: ""))
        }).addTo(disposables)

        parametersUseCase.getParameter("APP_CONTACT_EMAIL").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val email = parameter.value?.value
            setState(getState().copy(email = email ?: ""))
        }).addTo(disposables)

        parametersUseCase.getParameter("APP_CONTACT_ADDRESS").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val address = parameter.value?.value
            setState(getState().copy(address = address ?: ""))
        }).addTo(disposables)

        parametersUseCase.getParameter("APP_CONTACT_NAME").subscribeWith(ViewModelObserver(this, showProgress = false) {parameter ->
            val name = parameter.value?.value
            setState(getState().copy(name = name ?: ""))
        }).addTo(disposables)
    }
}
