/*
 * Declares the address feature's contract. Each screen (select, details, delete) gets a view
 * state, a view that renders it and exposes user input as Rx Observables, a view model whose
 * methods match those inputs, and a presenter. Beneath them, a use case and a repository expose
 * address data as Rx Observable, Single and Completable streams. AddressRoute identifies which
 * address screen to open and for which address id. The layers are not symmetric: the use case
 * deletes by id and only accepts non-null selections, while the repository deletes a whole Address
 * and accepts a null selection.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface AddressContract {
    /**
     * isDelivery defaults to true, so building the state from only the address list yields a
     * delivery state.
     */
    data class AddressSelectViewState(
            val customerAddresses: List<Address>,
            val isDelivery : Boolean = true
    )

    /**
     * Every field has a default, so AddressDetailsViewState() is a blank form with an empty
     * country list; country, saved and message are var and can be changed on an instance without
     * copy, unlike the other fields.
     */
    data class AddressDetailsViewState(
            val name : String = "",
            val address: String = "",
            val houseNumber : String = "",
            val city: String = "",
            val postCode: String = "",
            var country: String = "",
            var saved: Boolean = false,
            var message: String? = null,
            val isDefaultAddress: Boolean = false,
            val countries:List<Dictionary> = listOf()
    )

    /**
     * address is nullable and mutable, so a state can exist with no address set.
     */
    data class AddressDeleteViewState(
            var address : Address?
    )


    interface AddressSelectView: Architecture.Screen<AddressSelectPresenter>, BaseView {
        fun render(viewState: AddressSelectViewState)
        /**
         * Items are typed Any, so subscribers can rely only on the emission itself, not on its
         * value.
         */
        fun doneClicks(): Observable<Any>
    }

    interface AddressSelectViewModel: Architecture.ViewModel<AddressSelectViewState> {
        fun selectAddress(address: Address)
    }

    interface AddressSelectPresenter: Architecture.Presenter {
        fun onAddressClicked(address: Address)
        fun onEditAddressClicked(address: Address)
        fun onDeleteAddressClicked(address: Address)
        fun onAddAddressClicked()
    }

    interface AddressDetailsView: Architecture.Screen<AddressDetailsPresenter>, BaseView {
        fun render(viewState: AddressDetailsViewState)
        /**
         * Each change stream matches by name a method of AddressDetailsViewModel, for example
         * nameChanges with nameChanged.
         */
        fun addressChanges(): Observable<String>
        fun addressNumberChanges(): Observable<String>
        fun cityChanges(): Observable<String>
        fun nameChanges(): Observable<String>
        fun postalCodeChanges(): Observable<String>
        fun saveClicks(): Observable<Any>
    }

    interface AddressDetailsViewModel: Architecture.ViewModel<AddressDetailsViewState> {
        fun nameChanged(name: String)
        fun addressChanged(address: String)
        fun addressNumberChanged(addressNumber: String)
        fun cityChanged(city: String)
        fun postalCodeChanged(postalCode: String)
        fun saveAddress()
    }

    interface AddressDetailsPresenter: Architecture.Presenter {
    }

    interface AddressDeleteView: Architecture.Screen<AddressDeletePresenter>, BaseView {
        fun render(state: AddressDeleteViewState)
        fun deleteClicks(): Observable<Any>
    }

    interface AddressDeleteViewModel: Architecture.ViewModel<AddressDeleteViewState> {
        fun deleteAddress()
    }

    interface AddressDeletePresenter: Architecture.Presenter {
    }

    /**
     * Serializable, so a route can go through standard Java serialization; EditRoute and
     * DeleteRoute carry the target address id, while AddRoute carries none.
     */
    sealed class AddressRoute: Serializable  {
        class AddRoute: AddressRoute()
        class EditRoute(val id: Long): AddressRoute()
        class DeleteRoute(val id: Long): AddressRoute()
    }

    interface AddressRepository: Architecture.Repository {
        fun observeAddress(): Observable<List<Address>>
        fun getAddress(addressId: Long): Single<Address>
        /**
         * Synchronous counterpart of getAddress; the nullable return can report a missing address
         * without an Rx error.
         */
        fun getAddressSimple(addressId: Long): Address?
        fun addAddress(address: Address): Completable
        fun editAddress(address: Address): Completable
        fun deleteAddress(address: Address): Completable
        /**
         * Returns Unit, not Completable, so callers get no completion or error signal from it.
         */
        fun saveLocalAddress(address: Address)
        /**
         * Wrapped in ClmOptional because RxJava 2 Observables cannot emit null, which lets a
         * cleared selection (selectAddress(null)) be emitted.
         */
        fun observeSelectedAddress() : Observable<ClmOptional<Address>>
        fun selectAddress(address: Address?) : Completable
        fun selectInvoiceAddress(address: Address?): Completable
        fun observeSelectedInvoiceAddress() : Observable<ClmOptional<Address>>
    }

    interface AddressUseCase: Architecture.UseCase {
        fun observeCustomerAddresses(): Observable<List<Address>>
        fun addAddress(address: Address): Completable
        fun editAddress(address: Address): Completable
        /**
         * Takes an id, whereas AddressRepository.deleteAddress takes an Address, so an
         * implementation that delegates to the repository needs the Address for that id.
         */
        fun deleteAddress(addressId: Long): Completable
        fun getAddress(addressId: Long): Single<Address>
        /**
         * Non-null here, unlike the repository methods, so the use case cannot be used to clear a
         * selection.
         */
        fun selectAddress(address: Address): Completable
        fun selectInvoiceAddress(address: Address): Completable
    }

    class ForbiddenAddressModificationException: Exception()
    class AddressDeletedResult : SuccessResult()

    companion object {
            /**
             * A plain val rather than const, so Java code reads it through the Companion getter.
             */
            val ADDRESS_TAG = "Address"
        }
}
