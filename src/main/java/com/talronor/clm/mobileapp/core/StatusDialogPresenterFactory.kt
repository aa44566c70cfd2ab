/*
 * Assembles a StatusDialogPresenter for a dialog view and its hosting fragment. The router is the
 * untagged global binding. The view model comes from the factory bound for a Fragment argument,
 * applied to the pair's fragment. The UI event handler comes from the factory bound for a
 * CustomView argument, applied to the pair's view.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object StatusDialogPresenterFactory :
    Function2<BindingKodein, Pair<StatusDialogContract.StatusDialogView, Fragment>,
    StatusDialogPresenter> {
  /**
   * Each lookup result is cast, so a binding registered with an unexpected type throws
   * ClassCastException when the presenter is built.
   */
  override  fun invoke(binding: BindingKodein,
      dependency: Pair<StatusDialogContract.StatusDialogView, Fragment>): StatusDialogPresenter =
      com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogPresenter(binding.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null) as Architecture.Router, dependency.first, binding.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(object : TypeReference<StatusDialogContract.StatusDialogViewModel>() {}, null) as com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract.StatusDialogViewModel, binding.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null) as Architecture.UiEventHandler)
}
