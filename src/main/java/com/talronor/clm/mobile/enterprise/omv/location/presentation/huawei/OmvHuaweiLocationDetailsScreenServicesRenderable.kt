/*
 * Fills each grid cell with a service's icon and title from the details view state. LocationUtils
 * maps the service to a drawable resource and a string resource, and both are loaded through the
 * screen's context.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import android.view.View

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

internal class OmvHuaweiLocationDetailsScreenServicesRenderable(
    private val state: OmvLocationContract.OmvLocationDetailsViewState,
    private val screen: OmvHuaweiLocationDetailsScreen
) : Architecture.CLMListView.Renderable {

    /**
     * Size is read once from the state passed in, so the cell count does not change for this
     * instance.
     */
    override val size = state.services.size

    override fun bindView(view: View, position: Int) {
        view.findViewById<CLMTintableImageView>(R.id.grid_image)
            .setImageDrawable(
                screen.context.getDrawable(
                    LocationUtils.getServicesIcon(
                        state.services[position]
                    )
                )
            )
        // getServicesTitle supplies a string resource id, which the screen's context turns into
        // the label text.
        view.findViewById<CLMLabel>(R.id.grid_name).text =
            screen.context.getString(LocationUtils.getServicesTitle(state.services[position]))
    }
}
