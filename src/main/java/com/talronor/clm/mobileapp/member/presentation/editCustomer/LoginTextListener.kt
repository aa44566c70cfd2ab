/*
 * Binds the customer's login in the view state to a text field. Writes are ignored while
 * customerDetails is null, and reads then yield an empty string.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.member.MemberContract

class LoginTextListener constructor(
        private val state: MemberContract.EditCustomerViewState) : EditCustomerScreen.TextListener {
    override fun setValue(value: String) {
        state.customerDetails?.run {
            login = value
        }
    }

    override fun getValue(): String {
        return state.customerDetails?.login ?: ""
    }
}
