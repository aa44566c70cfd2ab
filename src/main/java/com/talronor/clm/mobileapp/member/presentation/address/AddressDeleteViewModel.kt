/*
 * Loads one address by its id as soon as the view model is constructed, stores it in the view
 * state, and deletes that same address on request. Both calls go through the injected address use
 * case, and their subscriptions are kept in disposables. A successful delete is reported as an
 * AddressDeletedResult event, not as a state change.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.app.Application
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AddressDeleteViewModel(val app: Application, private val addressId: Long) :
    BaseViewModel<AddressContract.AddressDeleteViewState>(app), AddressContract.AddressDeleteViewModel {

    private val useCase = app.injector().instance<AddressContract.AddressUseCase>()

    init {
        useCase.getAddress(addressId)
            .subscribeWith(GetAddressObserver())
            .addTo(disposables)
    }

    /**
     * Starts with no address, so the screen renders nothing until the load succeeds.
     */
    override fun getDefaultViewState() = AddressContract.AddressDeleteViewState(null)

    override fun deleteAddress() {
        useCase.deleteAddress(addressId)
            .subscribeWith(DeleteAddressObserver())
            .addTo(disposables)
    }

    inner class GetAddressObserver : ViewModelSingleObserver<Address>(this@AddressDeleteViewModel) {
        override fun onSuccess(t: Address) {
            super.onSuccess(t)
            // Replacing the state with a copy swaps in the loaded address and leaves any other
            // fields as they were.
            state = state.copy(address = t)
        }
    }

    inner class DeleteAddressObserver : ViewModelCompletableObserver(this@AddressDeleteViewModel, true) {
        override fun onComplete() {
            postEvent(AddressContract.AddressDeletedResult())
            super.onComplete()
        }
    }
}
