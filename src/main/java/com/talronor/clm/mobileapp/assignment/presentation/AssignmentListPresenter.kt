/*
 * Presenter for the assignment list that renders each view state from the view model, opens a
 * coupon screen by id, adds rewards to the basket and patches subscriptions. Cancelling takes two
 * steps: cancelSubscription stores the code and request, and onDialogAccepted sends them. Renewal
 * patches at once.
 */
package com.talronor.clm.mobileapp.assignment.presentation

import com.talronor.clm.mobileapp.assignment.AssignmentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class AssignmentListPresenter(
        val view: AssignmentContract.AssignmentListView,
        val router: Architecture.Router,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        viewModel: AssignmentContract.AssignmentViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<AssignmentContract.AssignmentListViewState, AssignmentContract.AssignmentViewModel>(
        viewModel,
        uiEventHandler
), AssignmentContract.AssignmentListPresenter, CLMDialog.Listener {
    /**
     * Set by cancelSubscription; onDialogAccepted throws NullPointerException if it runs while
     * this is still null.
     */
    var subscriptionRequest: AssignmentContract.AssignmentRequest? = null
    var code: String = ""

    override fun onViewStateChanged(state: AssignmentContract.AssignmentListViewState) {
        view.render(state)
    }

    override fun goToCoupon(id: Long) {
        router.nextScreen(id)
    }

    override fun goToBasket(rewardCode: String) {
        // The lambda is empty, so the presenter takes no action in this callback.
        viewModel.addToBasket(rewardCode, { })
    }

    override fun cancelSubscription(code: String, subscriptionRequest: AssignmentContract.AssignmentRequest) {
        this.code = code
        this.subscriptionRequest = subscriptionRequest
    }

    override fun renewSubscription(code: String, subscriptionRequest: AssignmentContract.AssignmentRequest) {
        viewModel.patchAssignment(code, subscriptionRequest)
    }

    override fun onDialogAccepted() {
        viewModel.patchAssignment(code, subscriptionRequest!!)
    }
}
