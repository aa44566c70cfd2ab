/*
 * Shows a points value between a prefix and a suffix label, implementing
 * OmvCustomView.OmvPointsView. The constructor inflates the layout and looks up the three labels,
 * and every other method works on those labels.
 */
package com.talronor.clm.mobile.enterprise.omv.util.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class OmvPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), OmvCustomView.OmvPointsView {
    private val prefix: CLMLabel
    private val value: CLMLabel
    private val suffix: CLMLabel

    init {
        // Inflation must come before the findViewById calls, or the labels would not be found.
        inflate(context, R.layout.view_points_omv, this)
        layoutTransition = LayoutTransition()
        prefix = findViewById(R.id.view_points_prefix)
        value = findViewById(R.id.view_points_value)
        suffix = findViewById(R.id.view_points_suffix)
    }

    override fun setPrefixStyle(styleKey: Int) {
        prefix.setStyle(styleKey)
    }

    override fun setPriceStyle(styleKey: Int) {
        value.setStyle(styleKey)
    }

    override fun setSuffixStyle(styleKey: Int) {
        suffix.setStyle(styleKey)
    }

    /**
     * One key styles both prefix and suffix; the value label gets its own.
     */
    override fun setStyles(prefixAndSuffixStyleKey: Int, priceStyleKey: Int) {
        prefix.setStyle(prefixAndSuffixStyleKey)
        value.setStyle(priceStyleKey)
        suffix.setStyle(prefixAndSuffixStyleKey)
    }

    /**
     * Converts to a plain decimal string, for example 1500 becomes "1500", then delegates.
     */
    override fun renderPrice(value: Long, isPrefixEnabled: Boolean) {
        renderPrice(value.toString(), isPrefixEnabled)
    }

    /**
     * A false flag leaves the prefix visibility as it was, and the suffix is not touched.
     */
    override fun renderPrice(value: String, isPrefixEnabled: Boolean) {
        if (isPrefixEnabled) prefix.visibility = View.VISIBLE
        this.value.setText(value)
    }

}
