/*
 * Builds the display text for reward prices. It sets text and size on a radio button, combines
 * points and money into one string, and formats decimals.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.redemption.R
import java.text.DecimalFormat

object RedemptionUtil {

    fun renderPriceText(
        points: String,
        clmRadioButton: CLMRadioButton,
        styleResolver: CLMResourcesResolver
    ) {
        // The radio button gets the points text right-aligned, with the large font dimension
        // applied in pixels.
        val colorizedText = SpannableString(points)
        clmRadioButton.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)
        clmRadioButton.radioButton.setText(colorizedText, TextView.BufferType.SPANNABLE)
        val fontSize = clmRadioButton.context.resources.getDimension(R.dimen.font_large)
        clmRadioButton.radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    fun renderPriceText(
        points: String, money: String, styleResolver: CLMResourcesResolver, context: Context,
        pointType: String? = null
    ): SpannableString {
        var points = points
        var money = money
        // Every ".00" is removed, so "12.00" becomes "12".
        if (money.contains(".00")) {
            money = money.replace(".00", "")
        }

        // Both parts go through the format resource. With only money, the money is returned, and
        // with only points, the points are left unchanged.
        if (points.isNotEmpty() && money.isNotEmpty()) {
            points = context.getString(
                R.string.labels_cma_redemption_basket_format_price,
                points,
                money
            )
        } else if (points.isEmpty()) {
            points = if (money.isNotEmpty()) money else ""
        }

        return SpannableString(points)

    }

    fun formatPriceText(price: Double?): String {
        // At most one fraction digit, so 12.0 gives "12" and 12.34 gives "12.3".
        return DecimalFormat("0.#").format(price)
    }
}
