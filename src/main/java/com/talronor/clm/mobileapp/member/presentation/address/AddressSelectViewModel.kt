/*
 * Holds the address-select state. It fills the state from the customer address stream, which it
 * subscribes to as soon as it is built, dropping location addresses along the way. Selecting an
 * address calls the delivery or invoice use case according to `isDelivery`. When that call
 * completes, the state is assigned again so observers get it once more. All subscriptions go into
 * `disposables`.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.app.Application
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.AddressContract.AddressSelectViewState
import com.talronor.clm.mobileapp.member.AddressContract.AddressUseCase
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AddressSelectViewModel(app: Application, val isDelivery: Boolean) :
                                    BaseViewModel<AddressSelectViewState>(app),
                                    AddressContract.AddressSelectViewModel {

    private val useCase: AddressUseCase = (app.injector() as KodeinAwareBase).instance()

    init {
        // Subscribing in `init` starts loading before any screen asks for it. `addTo(disposables)`
        // ties the subscription to this view model's lifetime.
        useCase.observeCustomerAddresses()
            .subscribeWith(GetAddressesObserver()).addTo(disposables)
    }

    override fun getDefaultViewState(): AddressSelectViewState {
        // The state starts with no addresses but already carries the mode, so rows can be styled
        // correctly once data arrives.
        return AddressSelectViewState(emptyList(), isDelivery)
    }

    /**
     * Delivery mode sets the delivery address, and any other mode sets the invoice address.
     */
    override fun selectAddress(address: Address) {
        if(isDelivery){
            useCase.selectAddress(address)
                .subscribeWith(SelectAddress()).addTo(disposables)
        } else{
            useCase.selectInvoiceAddress(address)
                .subscribeWith(SelectAddress()).addTo(disposables)
        }
    }

    inner class GetAddressesObserver: ViewModelObserver<List<Address>>(this@AddressSelectViewModel){
        override fun onNext(item: List<Address>) {
            //do NOT show location addresses
            val filteredList = item.filter{!it.isLocationAddress}
            super.onNext(filteredList)
            // `copy` replaces only the address list and keeps `isDelivery`. For example, 3
            // addresses of which one is a location address leave 2 in the state.
            state = state.copy(filteredList)
        }
    }

    inner class SelectAddress: ViewModelCompletableObserver(this@AddressSelectViewModel){
        override fun onComplete() {
            super.onComplete()

            //re-emit the current state
            state = state
        }
    }
}
