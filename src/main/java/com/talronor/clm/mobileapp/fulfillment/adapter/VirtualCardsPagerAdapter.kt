/*
 * Provides one ViewPager page per entry in cardNumbers. Each page is inflated from
 * view_virtual_card_item and shows the number at its position, the shared firstLastName, and a QR
 * image made from that same number. The inflated layout is returned as the page key, so
 * isViewFromObject can compare the view directly and destroyItem removes that same view.
 */
package com.talronor.clm.mobileapp.fulfillment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.fulfillment.R
import com.talronor.clm.mobileapp.fulfillment.util.VirtualCardsQrGenerator

class VirtualCardsPagerAdapter(var context: Context, var cardNumbers: Array<String>, var firstLastName: String) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == `object`

    override fun getCount(): Int {
        return cardNumbers.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false gives the layout the parent's layout params without
        // adding it yet. The explicit addView below then adds it exactly once.
        val layout = inflater.inflate(R.layout.view_virtual_card_item, collection, false) as ViewGroup
        layout.findViewById<CLMLabel>(R.id.virtualCardNumber).text = cardNumbers[position]
        layout.findViewById<CLMLabel>(R.id.virtualCardFirstLastName).text = firstLastName
        val qrImageView = layout.findViewById<ImageView>(R.id.customerImgCode)

        VirtualCardsQrGenerator.setQrFromCode(qrImageView, cardNumbers[position])

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * Position must lie between 0 and count minus 1, or the array access throws.
     */
    fun getCurrentIdentifierNo(position: Int): String = cardNumbers[position]
}
