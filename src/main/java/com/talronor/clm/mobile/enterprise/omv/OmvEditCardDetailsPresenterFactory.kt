/*
 * Builds an OmvEditCardDetailsPresenter from a Pair that holds the edit view and the Fragment that
 * hosts it.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvEditCardDetailsPresenterFactory : (BindingKodein, Pair<OmvWalletContract.OmvEditCardDetailsView, Fragment>) -> OmvEditCardDetailsPresenter {

    /**
     * The arguments follow the presenter's constructor order: view, router, navigator, a view
     * model keyed on the Fragment, analytics tagged "google", a UiEventHandler built with the view
     * as its CustomView, and the ML scanner presenter. Only the view model and the event handler
     * use the Pair; the other values are resolved without a factory argument.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<OmvWalletContract.OmvEditCardDetailsView, Fragment>): OmvEditCardDetailsPresenter = OmvEditCardDetailsPresenter(
        arg.first,
        kodein.kodein.Instance(RouterTypeToken(), null),
        kodein.kodein.Instance(NavigatorTypeToken(), null),
        kodein.With(FragmentTypeToken(), arg.second).Instance(OmvEditCardDetailsViewModelTypeToken(), null),
        kodein.kodein.Instance(ClmAnalyticsTypeToken(), "google"),
        kodein.With(CustomViewTypeToken(), arg.first).Instance(UiEventHandlerTypeToken(), null),
        kodein.kodein.Instance(MlScannerPresenterTypeToken(), null),
    )
}
