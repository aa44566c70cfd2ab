/*
 * Kodein factory that builds an OtpPresenter from a view and fragment pair, combining plain
 * bindings with bindings resolved for that pair.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenter
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OtpPresenterFactory : (BindingKodein, Pair<OtpPresenterContract.OtpView, Fragment>) -> OtpPresenter {
    /**
     * The fragment is the argument for the OtpViewModel lookup, and the view, also passed to the
     * presenter directly, is the CustomView argument for the UiEventHandler lookup; the router,
     * callbacks handler and SMS code provider come from argument-free bindings, and the arguments
     * must keep this order to match the OtpPresenter constructor.
     */
    override fun invoke(binding: BindingKodein, dependency: Pair<OtpPresenterContract.OtpView, Fragment>): OtpPresenter =
            OtpPresenter(
                    binding.kodein.Instance(OtpPresenterRouterTypeRef(), null),
                    dependency.first,
                    binding.With(FragmentTypeRef(), dependency.second).Instance(OtpViewModelTypeRef(), null),
                    binding.kodein.Instance(CLMCallbacksHandlerTypeRef(), null),
                    binding.kodein.Instance(SmsVerificationCodeProviderTypeRef(), null),
                    binding.With(CustomViewTypeRef(), dependency.first).Instance(UiEventHandlerTypeRef(), null)
                    )
}
