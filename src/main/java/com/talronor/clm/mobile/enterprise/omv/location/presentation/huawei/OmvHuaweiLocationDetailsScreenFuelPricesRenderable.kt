/*
 * Binds one fuel row per list position. It shows either a layout with name, price and currency or
 * a name-only layout by toggling the visibility of two sibling containers. Every branch sets both
 * containers, so a view bound earlier in the other mode does not show both. The flavor string
 * decides whether prices appear at all and how the currency suffix is written.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

internal class OmvHuaweiLocationDetailsScreenFuelPricesRenderable(
    private val fuelPrices: List<OmvLocationDataContract.OmvFuelPrice?>,
    private val flavor: String
) : Architecture.CLMListView.Renderable {

    /**
     * Size is taken once from the list and includes null entries.
     */
    override val size = fuelPrices.size

    override fun bindView(view: View, position: Int) {

        // Only these flavors show prices; the others list fuel names only.
        if (flavor == "omvAt" || flavor == "omvRo" || flavor == "omvSi") {
            // A null entry or a null or empty price takes the name-only layout, and the name text
            // may then be set to null.
            if (fuelPrices[position]?.price.isNullOrEmpty()) {
                view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.fuel_name_without_price).text = fuelPrices[position]?.productNameWeb
            } else {
                view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.GONE
                view.findViewById<CLMLabel>(R.id.fuel_price).text = fuelPrices[position]?.price
                view.findViewById<CLMLabel>(R.id.fuel_name).text = fuelPrices[position]?.productNameWeb
                // The price stays visible even when the currency is missing; only the symbol label
                // is hidden.
                if (fuelPrices[position]?.currency.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).visibility = View.GONE
                } else {
                    view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).visibility = View.VISIBLE
                    // With currency "EUR", omvAt shows " EUR/L", while omvRo and omvSi show "
                    // /EUR".
                    if (flavor == "omvAt") {
                        view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).text = " " + fuelPrices[position]?.currency + "/L"
                    } else {
                        view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).text = " /" + fuelPrices[position]?.currency
                    }
                }
            }
        } else {
            view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.fuel_name_without_price).text = fuelPrices[position]?.productNameWeb
        }
    }
}
