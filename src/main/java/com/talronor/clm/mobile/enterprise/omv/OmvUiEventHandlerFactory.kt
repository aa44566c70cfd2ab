/*
 * Builds the OMV UI event handler for a given custom view. The view is passed on as the argument
 * for the UiEventResolver factory binding, while the router is fetched from Kodein without any
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.error.OmvUiEventHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvUiEventHandlerFactory :
  Function2<BindingKodein, Architecture.CustomView, OmvUiEventHandler> {
  override fun invoke(
    bindingKodein: BindingKodein,
    dependency: Architecture.CustomView
  ): OmvUiEventHandler = OmvUiEventHandler(
    bindingKodein.with(dependency).instance<Architecture.UiEventResolver>(),
    bindingKodein.instance<Architecture.Router>()
  )
}
