/*
 * Builds the contact form presenter from a Kodein binding plus a view and fragment pair, resolving
 * the router, analytics, call phone provider, callbacks handler and UI event handler from the
 * container. The pair's view is passed straight to the presenter and also keys the UI event
 * handler, while the fragment keys the view model lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvContactPresenterFactory : (@ParameterName("binding") BindingKodein, @ParameterName("arg") Pair<OmvContactFormContract.OmvContactView, Fragment>) -> OmvContactPresenter {
    override fun invoke(
        binding: BindingKodein,
        dependency: Pair<OmvContactFormContract.OmvContactView, Fragment>
    ): OmvContactPresenter {
        val view = dependency.first
        val router = binding.instance<Architecture.Router>()
        // The fragment is passed as the factory argument, so the view model comes from a
        // fragment-keyed factory binding rather than a no-argument one.
        val viewModel = binding.with(dependency.second).instance<OmvContactFormContract.OmvContactViewModel>()
        // Only the analytics binding tagged "google" is requested; an untagged ClmAnalytics
        // binding is not looked up here.
        val analytics = binding.instance<ClmAnalytics>(tag = "google")
        val callPhoneProvider = binding.instance<OmvContactFormContract.OmvCallPhoneProvider>()
        val callbacksHandler = binding.instance<Architecture.CLMCallbacksHandler>()
        // The UI event handler factory is keyed by the view as a CustomView
        val uiEventHandler = binding.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        return OmvContactPresenter(
            view,
            viewModel,
            router,
            analytics,
            callPhoneProvider,
            callbacksHandler,
            uiEventHandler
        )
    }
}
