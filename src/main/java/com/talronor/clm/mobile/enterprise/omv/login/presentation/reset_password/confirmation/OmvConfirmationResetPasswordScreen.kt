/*
 * Custom ConstraintLayout that displays the reset-password confirmation screen and serves as its
 * view. inject obtains the presenter from Kodein, passing this view and its fragment. init sets
 * the toolbar title and hides the back arrow. buttonContinuePressed exposes Continue clicks as an
 * Observable for the presenter. ENTRY is the navigation point that points at this screen's layout.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

internal class OmvConfirmationResetPasswordScreen
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvLoginContract.OmvConfirmationResetPasswordView
{

    override fun inject(fragment: BaseFragment)
    {
        super<OmvLoginContract.OmvConfirmationResetPasswordView>.inject(fragment)
        // The presenter is built from a Pair of this view and the fragment. Reading presenter
        // before inject runs throws, because the property is lateinit.
        presenter = context.injector().with(Pair(this as OmvLoginContract.OmvConfirmationResetPasswordView, fragment as Fragment)).instance()
    }

    override lateinit var presenter: OmvLoginContract.OmvConfirmationResetPasswordPresenter

    override fun init()
    {
        super<OmvLoginContract.OmvConfirmationResetPasswordView>.init()
        findViewById<CLMToolbar>(R.id.screen_reset_password_confirmation_toolbar).apply {
            setTitle(this@OmvConfirmationResetPasswordScreen.context.getString(R.string.reset_password_title))
            // With no back arrow, the toolbar offers no way out; leaving goes through Continue.
            hideBackButton()
        }
    }

    override fun buttonContinuePressed(): Observable<Any>
    {
        // Looks up the button on every call. RxView.clicks sets the button's click listener when
        // subscribed, so only the most recent subscriber receives clicks.
        return  RxView.clicks(findViewById<CLMButton>(R.id.screen_reset_password_confirmation_button_continue))
    }

    companion object {
        /**
         * Navigation point identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reset_password_confirmation_omv)
    }
}
