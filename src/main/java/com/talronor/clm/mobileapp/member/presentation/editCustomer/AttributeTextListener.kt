/*
 * Adapts a nullable Attribute to the screen's TextListener: writes go straight into its value, and
 * reads return that value or an empty string.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.core.data.model.Attribute

class AttributeTextListener constructor(
        private val profileAttribute: Attribute?) : EditCustomerScreen.TextListener {
    override fun setValue(value: String) {
        profileAttribute?.value = value
    }

    override fun getValue(): String {
        return  profileAttribute?.value ?: ""
    }
}
