/*
 * Opens the Places autocomplete screen and passes the chosen place, or an error message, back to
 * one listener. initiatePlaceChoose stores the listener and starts the search. activityResult
 * receives the outcome, restores the activity captured at construction and notifies the listener.
 * The placeAutocompleteActive flag links these paths: while a search is open, new requests and
 * clearListener calls are ignored.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

class OmvJourneyPlannerController constructor(private var injector: Kodein, val activityWrapper: ActivityWrapper) :
	Architecture.CLMCallback {

	private var journeyPlannerListener: JourneyPlannerListener? = null
	/**
	 * Captured once at construction and written back into the injected wrapper when a result
	 * arrives.
	 */
	private var oldActivity: AppCompatActivity? = activityWrapper.activity
	var placeAutocompleteActive: Boolean = false
	/**
	 * Tags the launched search so activityResult can tell its result apart from others routed
	 * through the same callback.
	 */
	val PLACE_AUTOCOMPLETE_REQUEST_CODE = 49358

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onNewIntent(intent: Intent): Boolean {
		return super.onNewIntent(intent)
	}


	override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The wrapper comes from the injector, not the constructor argument. Its activity is reset
		// before the request code is checked, so this happens for every result.
		val activityWrapper: ActivityWrapper = injector.instance()
		activityWrapper.activity = oldActivity

		if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
			// Cleared before dispatch, so the listener may start a new search from inside its
			// callback.
			placeAutocompleteActive = false
			// Any other result code only clears the flag and notifies no one.
			when (resultCode) {
				RESULT_OK -> {
					if (data != null) {
						val place = Autocomplete.getPlaceFromIntent(data)
						journeyPlannerListener?.onSuccess(place)
					} else {
						journeyPlannerListener?.onError("empty data")
					}
				}
				AutocompleteActivity.RESULT_ERROR -> {
					val error = "action error"
					if (data != null) {
						val status = Autocomplete.getStatusFromIntent(data)
						// Falls back to the generic text when the status has no message.
						journeyPlannerListener?.onError(status.statusMessage ?: error)
					} else {
						journeyPlannerListener?.onError(error)
					}

				}
				RESULT_CANCELED -> {
					journeyPlannerListener?.onError("action canceled")
				}
			}

		}
	}

	fun initiatePlaceChoose(listener: JourneyPlannerListener?, initialQuery: String?) {
		// A call made while a search is open is dropped, and its listener is not stored.
		if (!placeAutocompleteActive) {
			this.journeyPlannerListener = listener
			startPlacesActivity(initialQuery)
		}
	}

	private fun startPlacesActivity(initialQuery: String?) {
		// Set only when an activity is present to launch the search. With no activity nothing is
		// launched and the flag stays false.
		val activityWrapper: ActivityWrapper = injector.instance()
		var activity = activityWrapper.activity
		placeAutocompleteActive = activity != null

		activity?.let {
			val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)
			val intent =
				Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).
					setInitialQuery(initialQuery).
					build(it)
			it.startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
		}

	}

	fun clearListener() {
		// While a search is open, the listener is kept so the pending result still reaches it.
		if (!placeAutocompleteActive) {
			this.journeyPlannerListener = null
		}
	}

	interface JourneyPlannerListener {
		fun onSuccess(place: Place)
		fun onError(errorMessage: String)
	}


}
