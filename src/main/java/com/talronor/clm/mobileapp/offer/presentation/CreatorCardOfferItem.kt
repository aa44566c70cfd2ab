/*
 * Turns an Offer into a CLMCardItem. Timing comes from an injected OfferTimeParser and an
 * activation flag from the offer's interactive and accepted state; both go, with localized labels
 * and the optional activate callback, into the card's OfferDetails.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.content.Context
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.data.model.OfferDetails
import com.talronor.clm.mobileapp.core.data.model.TimeOffer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class CreatorCardOfferItem(val context: Context, val activate: ((String) -> Unit)? = null, val isSmallVersion: Boolean = false) {

    /**
     * Fetched lazily from the context's Kodein injector; the cast throws if that injector isn't a
     * KodeinAwareBase.
     */
    private val offerTimeParser : OfferTimeParser by lazy { (context.injector() as KodeinAwareBase).instance<OfferTimeParser>() }

    fun createItemOffer(offer : Offer) : CLMCardItem{
        // A null parse result becomes TimeOffer.None in the details.
        val time: TimeOffer? = offerTimeParser.parseOfferToTimeOffer(offer)
        val active: Boolean? = isOfferActive(offer)
        val offerDetails = OfferDetails(context.getString(R.string.labels_cma_offer_interactive_activate),
            offer.interactive,
            offer.acceptedByUser,
            active,
            activate,
            offer.code,
            time ?: TimeOffer.None)

        return CLMCardItem(itemName = offer.name, itemImageId = offer.smallImageId,
            isSmallVersion = isSmallVersion,
            isSpecialForYou = offer.personal,
            specialForYou = context.getString(R.string.labels_cma_offers_specialForYou),
            offerDetails = offerDetails)
    }

    /**
     * False only for an interactive offer not yet accepted; a non-interactive or an accepted offer
     * gives true, e.g. interactive=true, acceptedByUser=false yields false.
     */
    private fun isOfferActive(offer: Offer): Boolean? {
        return when {
            offer.interactive && !offer.acceptedByUser -> {
                false
            }
            !offer.interactive || (offer.interactive && offer.acceptedByUser) -> {
                true
            }
            else -> {
                null
            }
        }
    }

}
