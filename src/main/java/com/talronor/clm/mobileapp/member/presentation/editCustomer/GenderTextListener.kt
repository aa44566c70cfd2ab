/*
 * Binds the customer's gender in the view state to a text field. Writes are ignored while
 * customerDetails is null, and reads then yield an empty string.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.member.MemberContract

class GenderTextListener constructor(
        private val state: MemberContract.EditCustomerViewState) : EditCustomerScreen.TextListener {
    override fun setValue(code: String) {
        state.customerDetails?.run {
            gender = code
        }
    }

    override fun getValue(): String {
        return state.customerDetails?.gender ?: ""
    }
}
