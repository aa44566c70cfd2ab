/*
 * Lets CLMRadioButton wrappers sit in a RadioGroup by adding each wrapper's inner radio button
 * instead of the wrapper, so the group sees a real RadioButton child and keeps only one checked.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

class CLMRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :RadioGroup(context,attrs){

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if(child is CLMRadioButton) {
            (child.radioButton.parent as? ViewGroup)?.removeView(child.radioButton)
            super.addView(child.radioButton, index, params)
        } else
            super.addView(child, index, params)
    }

    override fun addView(child: View?) {
        if(child is CLMRadioButton) {
            (child.radioButton.parent as? ViewGroup)?.removeView(child.radioButton)
            super.addView(child.radioButton)
        } else
            super.addView(child)
    }
}
