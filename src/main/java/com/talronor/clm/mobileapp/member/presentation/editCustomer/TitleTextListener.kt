/*
 * Binds the customer's title in the view state to a text field, and only accepts codes that appear
 * in titlesList.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.member.MemberContract

class TitleTextListener constructor(
        private val state: MemberContract.EditCustomerViewState) : EditCustomerScreen.TextListener {

    override fun setValue(code: String) {
        ClmLogger.log("")
        state.customerDetails?.run {
            // An unknown code sets the title to an empty string instead of keeping the previous
            // title.
            title = state.titlesList.firstOrNull { it.code == code }?.code ?: ""
        }
    }

    override fun getValue(): String {
        return state.customerDetails?.title ?: ""
    }
}
