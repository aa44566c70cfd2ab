/*
 * Binds each attribute in a list to one row, showing its code and value in two labels.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class AttributeRenderable(private val attributeList: List<Attribute>) : Architecture.CLMListView.Renderable {

    /**
     * Computed once at construction, so it does not follow later changes to the list.
     */
    override var size: Int = attributeList.size

    override fun bindView(view: View, position: Int) {
        val attribute = attributeList[position]

        // capitalize upper-cases only the first character, so "colour" becomes "Colour"; a null
        // code or value sets the label text to null.
        view.findViewById<CLMLabel>(R.id.attributeLabel).text = attribute.code?.capitalize()
        view.findViewById<CLMLabel>(R.id.attributeValue).text = attribute.value?.capitalize()
    }
}
