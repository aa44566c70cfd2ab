/*
 * Creates an OmvCardScannerPresenter for a scanner view and its hosting Fragment, which arrive
 * together as a Pair, and resolves every other dependency from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvCardScannerPresenterFactory : (BindingKodein, Pair<OmvWalletContract.OmvCardScannerView, Fragment>) -> OmvCardScannerPresenter
{
	override fun invoke(binding: BindingKodein, dependency: Pair<OmvWalletContract.OmvCardScannerView, Fragment>): OmvCardScannerPresenter
	{
		// Both context-bound lookups use binding.with: the view-model factory receives the
		// Fragment, and the UiEventHandler factory receives the view typed as
		// Architecture.CustomView. ClmAnalytics is taken from the binding tagged "google".
		return OmvCardScannerPresenter(
			dependency.first,
			binding.instance<Architecture.Router>(),
			binding.with(dependency.second).instance<OmvWalletContract.OmvCardScannerViewModel>(),
			binding.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
			binding.instance<Architecture.CLMCallbacksHandler>(),
			binding.instance<ClmAnalytics>("google")
		)
	}
}
