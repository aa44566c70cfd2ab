/*
 * Kodein factory that builds a ProcessingPaymentPresenter from a status dialog view and its
 * fragment. The view is passed in directly and is also the CustomView argument for both the UI
 * event handler and the resolver. The fragment is the argument for the processing payment view
 * model. The router and the callbacks handler come from the container with no argument.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.talronor.clm.mobileapp.redemption.processingpayment.ProcessingPaymentPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object ProcessingPaymentPresenterProvider :
    Function2<BindingKodein, Pair<StatusDialogContract.StatusDialogView, Fragment>, ProcessingPaymentPresenter> {
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<StatusDialogContract.StatusDialogView, Fragment>
    ): ProcessingPaymentPresenter =
        ProcessingPaymentPresenter(
            dependency.first,
            bindingKodein.instance<Architecture.Router>(),
            bindingKodein.with(dependency.second).instance<PaymentContract.ProcessingPaymentViewModel>(),
            bindingKodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            bindingKodein.instance<Architecture.CLMCallbacksHandler>(),
            bindingKodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>()
        )
}
