// Stand-in for Google's Places SDK widget (see api/Places.kt): the intent that opens the place search, and the
// place or error status its result carries.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    private const val EXTRA_MODE = "places.mode"
    private const val EXTRA_FIELDS = "places.fields"
    private const val EXTRA_QUERY = "places.query"
    private const val EXTRA_ID = "places.id"
    private const val EXTRA_NAME = "places.name"
    private const val EXTRA_ADDRESS = "places.address"
    private const val EXTRA_LAT = "places.lat"
    private const val EXTRA_LNG = "places.lng"
    internal const val EXTRA_STATUS_CODE = "places.status.code"
    internal const val EXTRA_STATUS_MESSAGE = "places.status.message"

    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        private var initialQuery: String? = null

        fun setInitialQuery(query: String?): IntentBuilder = apply { initialQuery = query }

        fun build(context: Context): Intent = Intent(context, AutocompleteActivity::class.java)
            .putExtra(EXTRA_MODE, mode.name)
            .putExtra(EXTRA_FIELDS, fields.map { it.name }.toTypedArray())
            .putExtra(EXTRA_QUERY, initialQuery)
    }

    /** The chosen place of a RESULT_OK answer. */
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place {
        val latLng = if (intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG))
            LatLng(intent.getDoubleExtra(EXTRA_LAT, 0.0), intent.getDoubleExtra(EXTRA_LNG, 0.0)) else null
        return Place(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS), latLng)
    }

    /** The status of a RESULT_ERROR answer. */
    @JvmStatic
    fun getStatusFromIntent(intent: Intent): Status =
        Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), intent.getStringExtra(EXTRA_STATUS_MESSAGE))
}

/** The place search screen: Google's search can't be reached, so it answers RESULT_ERROR with a network status. */
class AutocompleteActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_ERROR, Intent()
            .putExtra(Autocomplete.EXTRA_STATUS_CODE, CommonStatusCodes.NETWORK_ERROR)
            .putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "Places search is not available"))
        finish()
    }

    companion object {
        const val RESULT_ERROR = 2
    }
}
