/*
 * Builds an OmvCustomerCardDetailsPresenter from one Pair argument, which holds the view and the
 * Fragment that hosts it.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvCustomerCardDetailsPresenterFactory : (BindingKodein, Pair<OmvWalletContract.OmvCustomerCardDetailsView, Fragment>) -> OmvCustomerCardDetailsPresenter {

    /**
     * The view model comes from a factory keyed on the Fragment. The view is also passed as the
     * CustomView argument of the UiEventHandler factory, so it must be a CustomView. The router
     * needs no tag, and analytics is looked up under the "google" tag.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<OmvWalletContract.OmvCustomerCardDetailsView, Fragment>): OmvCustomerCardDetailsPresenter = OmvCustomerCardDetailsPresenter(
        arg.first,
        kodein.kodein.Instance(RouterTypeToken(), null),
        kodein.With(FragmentTypeToken(), arg.second).Instance(OmvCustomerCardDetailsViewModelTypeToken(), null),
        kodein.kodein.Instance(ClmAnalyticsTypeToken(), "google"),
        kodein.With(CustomViewTypeToken(), arg.first).Instance(UiEventHandlerTypeToken(), null),
    )
}
