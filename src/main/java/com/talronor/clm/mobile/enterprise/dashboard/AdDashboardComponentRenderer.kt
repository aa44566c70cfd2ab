/*
 * Draws one advert offer into a card view. The builder supplies the router, and the constructor
 * collapses the card to zero height. Each render restores wrap-content height, fills in the title,
 * description and image, and makes a tap route to the offer by its code.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class AdDashboardComponentRenderer(val view: View, val router: Architecture.Router) : DashboardComponentContract.DashboardComponentRenderer<Offer> {

    /**
     * build reads router, so router has to be assigned first; reading a lateinit property before
     * that throws.
     */
    class AdComponentRendererBuilder : DashboardComponentContract.DashboardComponentRenderer.Builder<Offer>, DashboardComponentContract.UsesRouter {
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<Offer> {
            return AdDashboardComponentRenderer(view, router
                    ?: throw DashboardComponentContract.DashboardRendererInitializationException)
        }

    }

    /**
     * The image loader is resolved through the Kodein injector found on the view's context and is
     * scoped to that context.
     */
    val imageRenderer: ImageRenderer = (view.context.injector() as KodeinAwareBase).with(view.context).instance()

    /**
     * Starts collapsed so the card takes no space until an offer arrives.
     */
    init {
        changeVisibility(false)
    }

    private fun changeVisibility(isVisible : Boolean) {
        if (isVisible) {
            setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            setLayoutHeight(0)
        }
    }

    /**
     * The height is written back by reassigning layoutParams, because changing the object alone
     * does not make the view request a new layout.
     */
    private fun setLayoutHeight(newHeight : Int) {
        val lp = view.layoutParams
        lp.height = newHeight
        view.layoutParams = lp
    }

    override fun render(state: Offer) {
        state?.let {
            changeVisibility(true)
            view.findViewById<CLMLabel>(R.id.adDashboardComponentTitle).text = it.name
            view.findViewById<CLMLabel>(R.id.adDashboardComponentDescription).text = it.description
            imageRenderer.render(view.findViewById<ImageView>(R.id.adDashboardComponentImage), it.smallImageId, com.talronor.clm.mobileapp.transaction.R.drawable.placeholder)
            // The listener captures this offer's code, and each render replaces it, so a tap
            // always routes to the last offer shown.
            view.findViewById<CardView>(R.id.adDashboardComponentCard).setOnClickListener { _ ->
                router.nextScreen(
                        AdDashboardComponentController.Companion.AD_DASHBOARD_ROUTE(it.code)
                )
            }
        } ?: run {
            changeVisibility(false)
        }

    }
}
