/*
 * Supplies OmvTiersViewModel instances to a Kodein factory binding keyed by a Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvTiersViewModelProvider : (BindingKodein, Fragment) -> OmvTiersViewModel {
  /**
   * The Kodein binding is not used; only the fragment and the class object reach viewModelOf.
   */
  override fun invoke(binding: BindingKodein, dependencies: Fragment): OmvTiersViewModel = viewModelOf(dependencies, OmvTiersViewModel::class.java)
}
