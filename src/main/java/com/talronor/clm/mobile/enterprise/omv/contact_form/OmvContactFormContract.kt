/*
 * Defines the contact screen's contract. The view exposes each user tap as an Observable and draws
 * whatever OmvContactViewState it is given. The presenter loads parameters and handles the call
 * permission, and the view model also offers getParameters. The call permission itself goes
 * through OmvCallPhoneProvider.
 */
package com.talronor.clm.mobile.enterprise.omv.contact_form

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface OmvContactFormContract {

	/**
	 * Keys for the contact details, with latitude and longitude kept as two separate keys.
	 */
	companion object {
		const val ContactAddress = "APP_CONTACT_ADDRESS"
		const val ContactName = "APP_CONTACT_NAME"
		const val ContactCoordinatesLatitude = "APP_CONTACT_COORDINATES_LATITUDE"
		const val ContactCoordinatesLongitude = "APP_CONTACT_COORDINATES_LONGITUDE"
		const val ContactPhoneNumber = "APP_CONTACT_PHONE_NUMBER"
		const val ContactEmail = "APP_CONTACT_EMAIL"
	}

	/**
	 * The routes are Serializable so they can travel in a Bundle or Intent extra. Because the
	 * class is sealed, a when over it covers every case with these two objects.
	 */
	sealed class OmvContactRoutes : Serializable {
		object OmvContactQARoute : OmvContactRoutes()
		object OmvContactFeedbackRoute : OmvContactRoutes()
	}

	/**
	 * Each tap stream emits Any because only the event matters. Phone and email each have a text
	 * tap and an image tap.
	 */
	interface OmvContactView : Architecture.Screen<OmvContactPresenter>, BaseView {
		fun goToQAPressed(): Observable<Any>
		fun goToFeedbackPressed(): Observable<Any>
		fun phoneNumberPressed(): Observable<Any>
		fun phoneImagePressed(): Observable<Any>
		fun emailPressed(): Observable<Any>
		fun emailImagePressed(): Observable<Any>
		fun openMapsPressed(): Observable<Any>
		fun render(state: OmvContactViewState)
	}

	interface OmvContactPresenter : Architecture.Presenter {
		fun getParameters()
		fun isCallPhonePermissionGranted() : Boolean
		fun askForPermission()
	}

	interface OmvContactViewModel : Architecture.ViewModel<OmvContactViewState> {
		fun getParameters()
	}

	/**
	 * The provider also extends CLMCallback so it can receive forwarded permission results.
	 */
	interface OmvCallPhoneProvider : Architecture.CLMCallback {
		fun isCallPhonePermissionGranted() : Boolean
		fun requestCallPhonePermission(listener : Listener?)

		interface Listener{
			fun onCallPhonePermissionGranted()
			fun onCallPhonePermissionDenied()
		}
	}


	/**
	 * The defaults describe an empty screen. Coordinates are null rather than 0.0, so a missing
	 * location is kept distinct from a real 0,0 point.
	 */
	data class OmvContactViewState (
		override val stateNetwork: String = "",
		override val stateSync: String = "",
		val latitude: Double? = null,
		val longitude: Double? = null,
		val phoneNumber: String = "",
		val email: String = "",
		val name: String = "",
		val address: String = "",
		val parameters: List<Parameter> = emptyList(),
		val showProgress: Boolean = false
	): BaseViewModel.ApplicationViewState
}
