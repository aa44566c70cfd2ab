/*
 * Keeps the editable state of an address form and saves it through the address use case.
 * Construction always starts loading the country dictionary, and it also loads the stored address
 * when an id is given. Each field callback copies the view state with one value replaced.
 * saveAddress turns that state into an AddressImpl and either adds it or edits it, depending on
 * the constructor id. All subscriptions go into the shared disposables, and a finished save marks
 * the state as saved.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.app.Application

import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * addressId defaults to NO_ADDRESS_ID, which selects the add path both here and in saveAddress;
 * any other value is loaded in init and later sent to editAddress.
 */
open class AddressDetailsViewModel(val app: Application, val addressId: Long = NO_ADDRESS_ID):
        AddressContract.AddressDetailsViewModel,
        BaseViewModel<AddressContract.AddressDetailsViewState>(app) {

    override fun getDefaultViewState(): AddressContract.AddressDetailsViewState = AddressContract.AddressDetailsViewState()
    /**
     * Both use cases come from the application's injector as property initialisers declared above
     * init, so they already exist when init runs, since Kotlin runs these in textual order.
     */
    protected val useCase: AddressContract.AddressUseCase = (app.injector() as KodeinAwareBase).instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = (app.injector() as KodeinAwareBase).instance()

    init {
        if (addressId != NO_ADDRESS_ID) {
            useCase.getAddress(addressId)
                    .subscribeWith(GetAddressObserver())
                    .addTo(disposables)
        }

        // The country list is requested for new and existing addresses alike; each emission
        // replaces only the countries in the current state.
        parameterUseCase.getDictionary("COUNTRIES")
                .subscribeWith(ViewModelObserver(this, onNext = { dicts -> setState(state.copy(countries = dicts)) }))
                .addTo(disposables)
    }

    /**
     * Each callback copies the whole current state with one field replaced, so edits live only in
     * the view state until saveAddress reads them back.
     */
    override fun nameChanged(name: String) = setState(state.copy(name = name))
    override fun addressChanged(address: String) = setState(state.copy(address = address))
    override fun cityChanged(city: String) = setState(state.copy(city = city))
    override fun postalCodeChanged(postalCode: String) = setState(state.copy(postCode = postalCode))
    override fun addressNumberChanged(addressNumber: String) = setState(state.copy(houseNumber = addressNumber))

    /**
     * The built AddressImpl carries addressId as its id, so a new address is sent with -1; country
     * has no change callback here and comes from the loaded address or the default state.
     */
    override fun saveAddress() {
        state.run {
            AddressImpl(id = addressId, name = name, country = country, street = address, house = houseNumber,
                    postalCode = postCode, city = city)
        }.also { address ->
            if (addressId == NO_ADDRESS_ID) {
                // The add-or-edit choice rests on the constructor id, not on the id of any address
                // loaded later.
                useCase.addAddress(address)
                        .subscribeWith(SaveAddressObserver())
                        .addTo(disposables)
            } else {
                useCase.editAddress(address)
                        .subscribeWith(SaveAddressObserver())
                        .addTo(disposables)
            }
        }
    }

    /**
     * Fills the form once the stored address arrives, turning each null field into an empty
     * string.
     */
    inner class GetAddressObserver: ViewModelSingleObserver<Address>(this@AddressDetailsViewModel){
        override fun onSuccess(t: Address) {
            super.onSuccess(t)
            // A loaded address carrying SINGLETON_ID is shown with isDefaultAddress = true; every
            // other id copies the same fields without setting that flag.
            if(t.id == SINGLETON_ID) {
                setState(state.copy(name = t.name ?: "",
                        isDefaultAddress = true,
                        address = t.street ?: "",
                        city = t.city ?: "",
                        houseNumber = t.house ?: "",
                        postCode = t.postalCode ?: "",
                        country = t.country ?: ""))
            }
            else{
                setState(state.copy(name = t.name ?: "",
                        address = t.street ?: "",
                        city = t.city ?: "",
                        houseNumber = t.house ?: "",
                        postCode = t.postalCode ?: "",
                        country = t.country ?: ""))
            }
        }
    }

    /**
     * Shared by the add and edit paths, so both end the same way.
     */
    inner class SaveAddressObserver(): ViewModelCompletableObserver(this@AddressDetailsViewModel, true) {

        override fun onComplete() {
            super.onComplete()
            // The form's loads end here: a country list answered later would set a state that is
            // still saved, and the presenter would go back once more for it.
            disposables.clear()
            setState(state.copy(saved = true))
        }

    }
    companion object {
        /**
         * Sentinel compared in init and saveAddress to tell a new address from a stored one.
         */
        const val NO_ADDRESS_ID = -1L
    }
}
