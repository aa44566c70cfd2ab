/*
 * Custom coordinator layout that acts as the offer view. init builds a list renderable whose
 * activate callback forwards to the presenter. inject obtains the presenter from the dependency
 * injector. render shows an optional guest panel and then refreshes the list. presenter and
 * offersRenderable are lateinit, so render and list taps expect init and inject to have run first.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_offer.view.*

class OfferScreen @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0
) : CLMCoordinatorLayout(context, attrs, defStyleAttr), OfferContract.OfferView {

    companion object {
        /**
         * Navigation point that inflates screen_offer, the layout that supplies offersList and
         * guestPanel.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_offer)
    }

    override lateinit var presenter: OfferContract.OfferPresenter
    lateinit var offersRenderable: OffersRenderable

    override fun init() {
        super<OfferContract.OfferView>.init()
        injector(context).instance<MenuContract.View>().setActive(2)
        // The lambda reads presenter when it is invoked, not when it is created, so it still works
        // if inject runs after init.
        val activate: (String) -> Unit = { presenter.onPressedActivateOffer(it) }
        // The injector builds the renderable from the context paired with the activate callback.
        offersRenderable =
                injector(context).with(Pair<Context, (String) -> Unit>(context,
                        activate)).instance()
        offersRenderable.initializeListView(offersList)
    }

    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<OfferContract.OfferView, androidx.fragment.app.Fragment>(this, fragment))
                .instance()
    }

    override fun render(state: OfferContract.OfferViewState) {
        if (state.isGuest) {
            guestPanel.showBottomLayout(true)
            guestPanel.setTitle(context.getString(R.string.labels_cma_offer_guest_description))
            // Clearing the flag on the state object means a later render of the same instance
            // skips the guest panel setup.
            state.isGuest = false
        }
        offersRenderable.setData(OfferContract.OfferRenderableData(state.offers))
        offersList.render(object : RenderableWrapper(offersRenderable) {
            override fun onItemClick(item: View, position: Int) {
                // position indexes the offers list captured with this render. A null offer or
                // coupon yields a null code or id in the pair.
                val offerWithCoupon = state.offers[position]
                val offer = offerWithCoupon.first
                val coupon = offerWithCoupon.second
                presenter.toDetails(Pair(offer?.code, coupon?.id))
            }
        })
    }
}
