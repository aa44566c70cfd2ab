/*
 * Supplies the splash view model for a fragment through viewModelOf, passing the object id read
 * from the fragment's arguments under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvSplashViewModelFactory : Function2<BindingKodein, Fragment, OmvSplashViewModel> {
  override fun invoke(bindingKodein: BindingKodein, dependency: Fragment): OmvSplashViewModel =
      dependency.viewModelOf(
          OmvSplashViewModel::class.java,
          dependency.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty())
}
