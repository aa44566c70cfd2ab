/*
 * Translates between the labels in a list of string pairs and an attribute that stores the chosen
 * pair's index as text.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.core.data.model.Attribute
import kotlin.jvm.internal.Ref

class ListBooleanTextListener constructor(
        private val listBoolean: List<Pair<String, String>>,
        private val screen: EditCustomerScreen,
        private val profileAttribute: Ref.ObjectRef<Attribute?>) : EditCustomerScreen.TextListener {

    override fun setValue(value: String) {
        // The given value is compared with each pair's first element, and any matching index is
        // sent to the presenter as text. For example, a match at position 1 stores "1", and an
        // unmatched value changes nothing.
        listBoolean.forEachIndexed { index: Int, pair: Pair<String, String> ->
            if (pair.first == value) {
                screen.presenter.setValueAttribute(profileAttribute.element, index.toString())
            }
        }
    }

    override fun getValue(): String {
        val code = profileAttribute.element?.value ?: ""

        var v = code

        // the stored value is an index into listBoolean; show its label when it parses
        code.toIntOrNull()?.run {
            // A stored value that is not numeric is returned unchanged.
            v = listBoolean[this].second
        }
        return v
    }
}
