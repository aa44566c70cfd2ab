/*
 * A Kodein factory function that turns an EnterpriseTransactionDetailsViewModel argument into that
 * view model's inner EnterpriseGetTransactionDetails object, without using the factory argument.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object EnterpriseGetTransactionDetailsProvider :
    Function2<BindingKodein, EnterpriseTransactionDetailsViewModel, EnterpriseTransactionDetailsViewModel.EnterpriseGetTransactionDetails> {
    override fun invoke(
        factory: BindingKodein,
        viewModel: EnterpriseTransactionDetailsViewModel
    ): EnterpriseTransactionDetailsViewModel.EnterpriseGetTransactionDetails {
        // Calls the inner-class constructor, so the result is tied to this particular view model
        // instance.
        return viewModel.EnterpriseGetTransactionDetails()
    }
}
