/*
 * Creates the basket summary view model for a fragment through viewModelOf. It reads no arguments
 * from the fragment and ignores the Kodein parameter.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BasketSummaryViewModelFactory: Function2<BindingKodein, Fragment, BasketSummaryViewModel> = { _, fragment ->
    viewModelOf(fragment, BasketSummaryViewModel::class.java)
}
