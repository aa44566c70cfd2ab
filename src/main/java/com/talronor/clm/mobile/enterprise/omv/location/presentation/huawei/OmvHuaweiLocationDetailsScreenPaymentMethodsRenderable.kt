/*
 * Fills each grid cell's image with a payment method's icon. LocationUtils.getPaymentIcon maps the
 * method at that position to a drawable resource, and the drawable is loaded through the screen's
 * context.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import android.view.View

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

internal class OmvHuaweiLocationDetailsScreenPaymentMethodsRenderable(
    private val state: OmvLocationContract.OmvLocationDetailsViewState,
    private val screen: OmvHuaweiLocationDetailsScreen
) : Architecture.CLMListView.Renderable {

    /**
     * Size is fixed from the state given at construction, so a new state needs a new renderable to
     * change the number of cells.
     */
    override val size = state.paymentMethods.size

    override fun bindView(view: View, position: Int) {
        view.findViewById<CLMTintableImageView>(R.id.grid_payment_image)
            .setImageDrawable(
                screen.context.getDrawable(
                    LocationUtils.getPaymentIcon(
                        state.paymentMethods[position]
                    )
                )
            )
    }
}
