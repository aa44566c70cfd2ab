/*
 * A FrameLayout that inflates its filter search layout into itself and exposes the filter label,
 * count label and search button; setAmount shows the count only when it is positive.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talronor.clm.mobileapp.core.R

class CLMFilterSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var filterAmount: CLMLabel
    var filter: CLMLabel
    var searchButton: View

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attached to this view, so the lookups below search the inflated children.
        val view = inflater.inflate(R.layout.view_clm_filter_search_component, this, true)

        filter = view.findViewById(R.id.filter)
        searchButton = view.findViewById(R.id.searchButton)
        filterAmount = view.findViewById(R.id.filterAmount)
    }

    /**
     * Zero or less uses GONE, so the count label frees its space; an amount of 3 shows "3".
     */
    fun setAmount(amount: Int) {
        if (amount > 0) {
            filterAmount.visibility = View.VISIBLE
            filterAmount.text = amount.toString()
        } else filterAmount.visibility = View.GONE
    }
}
