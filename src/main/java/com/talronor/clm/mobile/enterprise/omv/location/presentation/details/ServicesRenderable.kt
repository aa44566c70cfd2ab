/*
 * Binds one service per grid cell, showing an icon and a title. LocationUtils gives both as
 * resource ids for the service at that position. They are then resolved to a drawable and a string
 * through the screen's context.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class ServicesRenderable(
    private val state: OmvLocationContract.OmvLocationDetailsViewState,
    private val screen: OmvLocationDetailsScreen
): Architecture.CLMListView.Renderable {

    /**
     * The size is taken once at construction, while bindView reads state.services again on each
     * call.
     */
    override val size = state.services.size

    override fun bindView(view: View, position: Int) {
        val servicesIcon = LocationUtils.getServicesIcon(state.services[position])
        // The title is a string resource id, turned into text below with getString.
        val servicesTitle = LocationUtils.getServicesTitle(state.services[position])

        view.findViewById<CLMTintableImageView>(R.id.grid_image).setImageDrawable(
            screen.context.getDrawable(servicesIcon)
        )
        // Reading state.services by position means every position below size must still exist in
        // the list at bind time.
        view.findViewById<CLMLabel>(R.id.grid_name).setText(
            screen.context.getString(servicesTitle)
        )
    }
}
