/*
 * Declares the contract for the contact screen. Press streams come from the view, the presenter
 * handles permission checks, and the view model exposes a single ContactViewState. The use case
 * and repository load mobile content entries and send a case request. The call-phone provider sits
 * between them and the Android permission system and tells its listener the outcome. The companion
 * holds string keys whose values equal their own names.
 */
package com.talronor.clm.mobileapp.communication.presentation.contact

import com.talronor.clm.mobileapp.communication.data.model.ContactDataContract
import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface ContactContract {

    /**
     * By default the state has no content, no progress and empty network and sync strings.
     */
    data class ContactViewState(
        val mobileContents: List<MobileContent> = emptyList(),
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ): BaseViewModel.ApplicationViewState


    /**
     * Routes are Serializable so they can be handed to the router as screen arguments.
     */
    sealed class ContactRoutes : Serializable {
        object ContactQARoute : ContactRoutes()
    }

    /**
     * This extends CLMCallback, so an implementation can receive permission results as well as
     * start requests.
     */
    interface CallPhoneProvider : Architecture.CLMCallback {

        fun isCallPhonePermissionGranted(): Boolean

        fun requestCallPhonePermission(listener: Listener?)

        interface Listener {

            fun onCallPhonePermissionGranted()

            fun onCallPhonePermissionDenied()

        }

    }

    interface ContactView : Architecture.Screen<ContactContract.ContactPresenter>, BaseView {

        fun render(state: ContactViewState)

        /**
         * Each press stream emits one item per tap, and the value carries no data.
         */
        fun phoneNumber1Pressed(): Observable<Any>

        fun phoneNumber2Pressed(): Observable<Any>

        fun emailPressed(): Observable<Any>

    }

    interface ContactPresenter : Architecture.Presenter {

        fun isCallPhonePermissionGranted(): Boolean

        fun askForPermission()

    }

    interface ContactViewModel : Architecture.ViewModel<ContactViewState> {

    }

    interface ContactUseCase : Architecture.UseCase {

        /**
         * The use case only reports completion here, while the repository's fetch returns the
         * MobileContent as a Single.
         */
        fun fetchMobileContent(name: String): Completable

        fun getMobileContents(): Observable<List<MobileContent>>

        fun sendCase(sendCaseRequest: ContactDataContract.Request.SendCaseRequest): Completable

    }

    interface ContactRepository: Architecture.Repository, Architecture.LocalRepository {

        /**
         * This Observable can emit again when stored content changes, unlike the one-shot fetch.
         */
        fun getMobileContents(): Observable<List<MobileContent>>

        fun fetchMobileContent(name: String): Single<MobileContent>

        fun sendCase(sendCaseRequest: ContactDataContract.Request.SendCaseRequest): Completable

    }

    /**
     * This is a distinct success type, so sending a case can be told apart from other successes.
     */
    class SendCaseSuccessResult() : SuccessResult()

    companion object {
        const val contactPhoneNumber1 = "contactPhoneNumber1"
        const val contactPhoneNumber2 = "contactPhoneNumber2"
        const val contactEmailAddress = "contactEmailAddress"
        const val contactOpeningHours = "contactOpeningHours"
        const val contactAddressLine1 = "contactAddressLine1"
        const val contactAddressLine2 = "contactAddressLine2"
        const val contactAdditionalInfo = "contactAdditionalInfo"
    }
}
