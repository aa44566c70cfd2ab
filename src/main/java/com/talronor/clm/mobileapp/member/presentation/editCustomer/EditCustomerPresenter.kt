/*
 * Drives the edit-customer screen. On construction it subscribes to the view's send events and
 * forwards each one to the view model. Attribute edits are logged and passed to the view model.
 * Each new view state is either rendered or, once editing is marked finished, used to navigate
 * back to the previous screen.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.member.MemberContract

import io.reactivex.rxkotlin.addTo

open class EditCustomerPresenter constructor(
        val view: MemberContract.EditCustomerView,
        viewModel: MemberContract.EditCustomerViewModel,
        val router: Architecture.Router,
        uiEventHandler: Architecture.UiEventHandler) : BasePresenter<MemberContract.EditCustomerViewState, MemberContract.EditCustomerViewModel>(viewModel, uiEventHandler),
        MemberContract.EditCustomerPresenter {

    init {
        // Subscribing here means send presses are handled from construction onward, and the
        // subscription is tracked in disposables.
        sendPressed(viewModel)
    }

    override fun setValueAttribute(profileAttribute: Attribute?, value: String) {
        ClmLogger.log("Set value ${profileAttribute?.code} to $value")
        viewModel.setValueAttribute(profileAttribute, value)
    }

    open fun sendPressed(viewModel: MemberContract.EditCustomerViewModel) {
        view.sendPressed().subscribe {
            onEditCustomer(viewModel)
        }.addTo(disposables)
    }

    open fun onEditCustomer(viewModel: MemberContract.EditCustomerViewModel) {
        viewModel.onEditCustomer()
    }

    override fun onViewStateChanged(state: MemberContract.EditCustomerViewState) {
        if(state.isFinishEdit){
            finishAction(state)
        }else {
            view.render(state)
        }
    }

    open fun finishAction(state: MemberContract.EditCustomerViewState) {
        router.previousScreen()
        // Clearing the flag after navigating means a later delivery of this same state object is
        // rendered rather than triggering another navigation.
        state.isFinishEdit = false
    }
}
