/*
 * A Spinner that passes the position to the optional onItemClick callback after each call to
 * setSelection(Int) has applied the selection.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

class CustomSpinner(context: Context, attrs: AttributeSet) : Spinner(context, attrs) {
    var onItemClick: ((Int) -> Unit)? = null

    override fun setSelection(position: Int) {
        super.setSelection(position)
        onItemClick?.invoke(position)
    }
}
