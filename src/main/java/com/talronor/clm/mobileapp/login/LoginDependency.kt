/*
 * Registers Kodein bindings for login, password reset and its confirmation. Each presenter is a
 * factory taking its view paired with its fragment: the fragment selects the view model from the
 * Fragment-keyed factory, and the view, seen as Architecture.CustomView, selects its event
 * handler. Use cases and repositories are providers, so each lookup builds a new one, while the
 * Retrofit service is shared.
 */
package com.talronor.clm.mobileapp.login

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.biometric.Biometric
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.login.data.LoginRepository
import com.talronor.clm.mobileapp.login.data.RestLoginRepository
import com.talronor.clm.mobileapp.login.domain.LoginUseCase
import com.talronor.clm.mobileapp.login.domain.ResetPasswordUseCase
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordPresenter
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordViewModel
import com.talronor.clm.mobileapp.login.presentation.LoginPresenter
import com.talronor.clm.mobileapp.login.presentation.LoginViewModel
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordPresenter
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

/**
 * Login, reset password and its confirmation: each presenter is built per (view, fragment) pair,
 * its view model per fragment, and its event handler for the view.
 */
val loginDependency = Kodein.Module {
    // with<Fragment>(pair.second) upcasts the BaseFragment so that the Fragment-keyed view model
    // factory below matches it; the remaining argument is resolved by type from the container.
    bind<LoginContract.LoginPresenter>() with factory { pair: Pair<LoginContract.LoginView, BaseFragment> ->
        LoginPresenter(pair.first, with<Fragment>(pair.second).instance(), instance(),
                with<Architecture.CustomView>(pair.first).instance())
    }
    // No Bundle argument is read here, unlike the enrollment view model, so the view model is
    // built from the fragment alone.
    bind<LoginContract.LoginViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(LoginViewModel::class.java)
    }
    // Each lookup builds a new use case, with its eight dependencies resolved by type at that
    // moment, so a missing binding fails only when this is requested.
    bind<LoginContract.LoginUseCase>() with provider {
        LoginUseCase(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
    bind<LoginContract.LoginRepository>() with provider {
        LoginRepository(instance(), instance(), instance(), instance())
    }
    // Retrofit builds the service proxy once, on the first lookup, and every later lookup shares
    // it.
    bind<RestLoginRepository>() with singleton { instance<Retrofit>().create(RestLoginRepository::class.java) }
    // A new Biometric per lookup; its one dependency comes from the container.
    bind<BiometricContract.Biometric>() with provider { Biometric(instance()) }

    // Built like the login presenter, except that it is paired with the reset-password view.
    bind<LoginContract.ResetPasswordPresenter>() with factory { pair: Pair<LoginContract.ResetPasswordView, BaseFragment> ->
        ResetPasswordPresenter(pair.first, with<Fragment>(pair.second).instance(), instance(),
                with<Architecture.CustomView>(pair.first).instance())
    }
    bind<LoginContract.ResetPasswordViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(ResetPasswordViewModel::class.java)
    }
    // A new use case per lookup, like LoginUseCase, with four dependencies.
    bind<LoginContract.ResetPasswordUseCase>() with provider {
        ResetPasswordUseCase(instance(), instance(), instance(), instance())
    }

    // The confirmation screen's presenter is built the same way, from its own view and fragment.
    bind<LoginContract.ConfirmationResettingPasswordPresenter>() with factory { pair: Pair<LoginContract.ConfirmationResettingPasswordView, BaseFragment> ->
        ConfirmationResettingPasswordPresenter(pair.first, with<Fragment>(pair.second).instance(), instance(),
                with<Architecture.CustomView>(pair.first).instance())
    }
    bind<LoginContract.ConfirmationResettingPasswordViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(ConfirmationResettingPasswordViewModel::class.java)
    }
}
