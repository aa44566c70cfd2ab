/*
 * Supplies an OmvCardScannerViewModel for the given Fragment by calling viewModelOf with the
 * view-model class. The BindingKodein argument fits the factory signature but is never read.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvCardScannerViewModelFactory : (BindingKodein, Fragment) -> OmvCardScannerViewModel
{
	override fun invoke(binding: BindingKodein, fragment: Fragment): OmvCardScannerViewModel
	{
		return fragment.viewModelOf(OmvCardScannerViewModel::class.java)
	}
}
