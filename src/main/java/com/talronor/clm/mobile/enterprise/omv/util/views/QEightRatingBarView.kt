/*
 * A ConstraintLayout subclass that adds no behaviour; its JvmOverloads constructors let it be
 * inflated from XML.
 */
package com.talronor.clm.mobile.enterprise.omv.util.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class QEightRatingBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
}
