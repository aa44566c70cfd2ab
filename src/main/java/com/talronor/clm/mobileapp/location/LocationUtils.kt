/*
 * Helpers for location screens: checking that coordinate strings parse, turning a location's
 * attribute image ids into a list renderable, and measuring straight-line distance in kilometres.
 * The companion functions are called on the class itself, while calculateDistance needs a
 * LocationUtils instance.
 */
package com.talronor.clm.mobileapp.location

import android.location.Location
import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.google.android.gms.maps.model.LatLng

class LocationUtils {

    companion object {
        /**
         * True only when both strings parse as doubles. A null, an empty string or text such as
         * "abc" makes it false, while "12.5" and "-3" pass.
         */
        fun isHaveCoordinates(latitude: String?, longitude: String?): Boolean {
            return latitude != "" && longitude != "" && latitude?.toDoubleOrNull() != null && longitude?.toDoubleOrNull() != null
        }

        fun renderableLocationAttributes(
            location: com.talronor.clm.mobileapp.location.data.model.Location?,
            imageRenderer: ImageRenderer
        ) : Architecture.CLMListView.Renderable {
            return object : Architecture.CLMListView.Renderable{
                /**
                 * A null location or null id list gives zero rows, so nothing is bound.
                 */
                override val size: Int = location?.typeImageId?.size ?: 0

                override fun bindView(view: View, position: Int) {
                    val image: CLMTintableImageView = view.findViewById(R.id.locationAttribute)
                    // The id at the row position is turned into a string and used as the image
                    // source, with the core placeholder drawable as the fallback.
                    imageRenderer.render(image, location?.typeImageId?.get(position).toString(), com.talronor.clm.mobileapp.core.R.drawable.placeholder)

                }
            }
        }
    }

     fun  calculateDistance(startCoordinates: LatLng, endCoordinates: LatLng) : Float  {
         // distanceBetween writes its result in metres into the first slot of this one-element
         // array.
         var distance = FloatArray(1)

         Location.distanceBetween(
             startCoordinates.latitude,
             startCoordinates.longitude, endCoordinates.latitude, endCoordinates.longitude,
             distance)

         // Converts metres to kilometres, so 1500 m returns 1.5.
         return distance[0]/1000
    }
}
