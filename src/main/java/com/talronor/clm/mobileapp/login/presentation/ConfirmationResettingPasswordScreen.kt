/*
 * Android layout that acts as the reset-confirmation view. It obtains its presenter from the
 * Kodein injector, exposes done-button clicks as an Observable, and defines a view state with a
 * donePressed flag. Because render does nothing, the screen's appearance comes from its layout
 * alone.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.util.AttributeSet

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class ConfirmationResettingPasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMRelativeLayout(context, attrs, defStyleAttr), LoginContract.ConfirmationResettingPasswordView {
    /**
     * Assigned only in inject, so reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: LoginContract.ConfirmationResettingPasswordPresenter

    override fun inject(fragment: BaseFragment) {
        // Runs the view interface's inject rather than the layout base class's.
        super<LoginContract.ConfirmationResettingPasswordView>.inject(fragment)
        // The explicit interface type makes the Pair passed to Kodein typed as the view interface,
        // not as the concrete screen class.
        val view: LoginContract.ConfirmationResettingPasswordView = this
        presenter = (context.injector() as KodeinAwareBase).with(view to fragment).instance()
    }

    override fun render(state: ConfirmationResettingPasswordViewState) {
    }

    override fun donePressed(): Observable<Any> {
        // Looks up the button on every call, so each call creates a new click Observable.
        return RxView.clicks(findViewById<CLMButton>(R.id.done))
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_confirmation_reset_password)
    }

    /**
     * donePressed starts false, and the view model flips it to signal navigation.
     */
    data class ConfirmationResettingPasswordViewState(
        override val stateNetwork: String? = "",
        override val stateSync: String? = "",
        val donePressed: Boolean = false
    ) : BaseViewModel.ApplicationViewState
}
