/*
 * Binds one payment-method icon per grid cell from the details view state. The size is the number
 * of payment methods in the state. For each position, LocationUtils maps the method to a drawable
 * resource id, which is then loaded with the screen's context.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class PaymentMethodsRenderable(
    private val state: OmvLocationContract.OmvLocationDetailsViewState,
    private val screen: OmvLocationDetailsScreen
): Architecture.CLMListView.Renderable {
    /**
     * The size is captured once at construction, while bindView reads state.paymentMethods again
     * on each call.
     */
    override val size = state.paymentMethods.size

    override fun bindView(view: View, position: Int) {
        val paymentIcon = LocationUtils.getPaymentIcon(state.paymentMethods[position])

        view.findViewById<CLMTintableImageView>(R.id.grid_payment_image).setImageDrawable(
            screen.context.getDrawable(paymentIcon)
        )
    }
}
