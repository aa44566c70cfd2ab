/*
 * Binds one row per OfferProduct, filling its image, title, optional EAN label and description.
 * Every field is reached through safe calls, so a null product or field does not throw while
 * binding.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct

class ProductsRenderer(
        val products: List<OfferProduct>,
        val imageRenderer: ImageRenderer
) : Architecture.CLMListView.Renderable {

    override val size = products.size

    override fun bindView(view: View, position: Int) {
        val product = products[position]
        with(imageRenderer) {
            // Uses the first image's id, or an empty id when there are no images, and passes the
            // core placeholder drawable to the renderer.
            render(
                    view.findViewById<CLMTintableImageView>(R.id.itemImage),
                    product?.images?.firstOrNull()?.imageId.orEmpty(),
                    com.talronor.clm.mobileapp.core.R.drawable.placeholder
            )
        }
        with(view.findViewById<CLMLabel>(R.id.itemTitle)) {
            text = product?.name
        }
        // Both branches set visibility explicitly, so a recycled row never keeps the EAN state of
        // a previous product. A null or empty code hides the label with GONE.
        with(product?.eanCode) {
            if (this != null && length > 0) {
                view.findViewById<CLMLabel>(R.id.itemEan).apply {
                    visibility = View.VISIBLE
                    // Wraps the code in parentheses, so "12345" is shown as "(12345)".
                    text = "($this)"
                }
            } else {
                view.findViewById<CLMLabel>(R.id.itemEan).visibility = View.GONE
            }
        }
        with(view.findViewById<CLMLabel>(R.id.itemDescription)) {
            text = product?.description
        }
    }
}
