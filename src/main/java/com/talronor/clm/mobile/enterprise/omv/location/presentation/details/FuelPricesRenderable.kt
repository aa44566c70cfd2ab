/*
 * Binds one fuel price per list row, switching each row between a price layout and a name-only
 * layout. The list's size comes from the fuel price list, and each bindView call reads the entry
 * at that position. The flavor string sets the rules: only the omvAt, omvRo and omvSi flavors can
 * show a price, and omvAt formats the currency differently from the other two.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class FuelPricesRenderable(private val fuelPrices: List<OmvLocationDataContract.OmvFuelPrice?>, private val flavor: String): Architecture.CLMListView.Renderable {

    /**
     * Null entries are counted too, so a null price still gets a row, which is bound in the
     * name-only layout.
     */
    override val size = fuelPrices.size

    override fun bindView(view: View, position: Int) {
        when (flavor) {
            "omvAt", "omvRo", "omvSi" -> {
                // A null entry, or a null or empty price, falls through to the name-only layout in
                // the else branch.
                if(!fuelPrices[position]?.price.isNullOrEmpty()) {
                    view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.GONE

                    view.findViewById<CLMLabel>(R.id.fuel_price).text = fuelPrices[position]?.price
                    view.findViewById<CLMLabel>(R.id.fuel_name).text = fuelPrices[position]?.productNameWeb

                    // The currency label is hidden when the currency is null or empty, so only the
                    // price and the name show.
                    if(!fuelPrices[position]?.currency.isNullOrEmpty()) {
                        view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).visibility = View.VISIBLE
                        // With currency EUR, omvAt shows " EUR/L", while omvRo and omvSi show "
                        // /EUR".
                        if (flavor == "omvAt") {
                            view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).text =
                                " " + fuelPrices[position]?.currency + "/L"
                        } else {
                            view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).text =
                                " /" + fuelPrices[position]?.currency
                        }
                    } else {
                        view.findViewById<CLMLabel>(R.id.fuel_price_currency_symbol).visibility = View.GONE
                    }
                } else {
                    // Each branch sets the visibility of both layouts, so what a view showed
                    // before never carries over into this bind.
                    view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.VISIBLE


                    view.findViewById<CLMLabel>(R.id.fuel_name_without_price).text = fuelPrices[position]?.productNameWeb
                }
            }
            else -> {
                // Any other flavor always uses the name-only layout, even when the entry has a
                // price.
                view.findViewById<ConstraintLayout>(R.id.names_with_price_view).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.names_without_price_view).visibility = View.VISIBLE


                view.findViewById<CLMLabel>(R.id.fuel_name_without_price).text = fuelPrices[position]?.productNameWeb
            }
        }
    }
}
