/*
 * Builds a PlaceHolderGuestPresenter from a view and its hosting fragment by combining one global
 * binding with two argument-driven factory bindings. The router comes from the untagged container
 * binding. The view model comes from the factory bound for a Fragment argument, called with the
 * pair's fragment. The UI event handler comes from the factory bound for a CustomView argument,
 * called with the pair's view.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object PlaceHolderGuestPresenterFactory :
    Function2<BindingKodein, Pair<PlaceHolderGuestContract.PlaceHolderGuestView, Fragment>, PlaceHolderGuestPresenter> {
  /**
   * The view is passed to the presenter directly and is also the argument to the event-handler
   * factory, so the handler is built for that same view.
   */
  override  fun invoke(binding: BindingKodein,
      dependency: Pair<PlaceHolderGuestContract.PlaceHolderGuestView, Fragment>):
      PlaceHolderGuestPresenter = com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestPresenter(binding.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null) as Architecture.Router, dependency.first, binding.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(object : TypeReference<PlaceHolderGuestContract.PlaceHolderGuestViewModel>() {}, null) as com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract.PlaceHolderGuestViewModel, binding.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null) as Architecture.UiEventHandler)
}
