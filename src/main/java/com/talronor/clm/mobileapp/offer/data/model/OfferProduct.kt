/*
 * Defines a product attached to an offer: codes, text, optional images and price, a currency and a
 * restricted flag.
 */
package com.talronor.clm.mobileapp.offer.data.model

import com.talronor.clm.mobileapp.core.data.model.Image

interface OfferProduct{
    val eanCode: String
    val code: String
    val name: String
    val description: String
    val images: List<Image>?
    val unitPrice: Double?
    val currencyCode: String
    val restricted: Boolean
}
