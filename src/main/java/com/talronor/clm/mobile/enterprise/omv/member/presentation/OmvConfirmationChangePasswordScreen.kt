/*
 * A confirmation screen built on ConstraintLayout that serves as the view side of the
 * change-password confirmation contract. inject obtains its presenter from the Kodein injector,
 * keyed by this view and its hosting fragment. init sets the toolbar title and hides the back
 * button. buttonContinuePressed hands the continue button's clicks to the presenter as an
 * Observable. Because presenter is lateinit, inject must run before anything reads it.
 */
package com.talronor.clm.mobile.enterprise.omv.member.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvConfirmationChangePasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvMemberContract.OmvConfirmationChangePasswordView {

    companion object {
        /**
         * Navigation point bound to this layout resource; that layout must contain the toolbar and
         * button ids looked up below, or findViewById returns null.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password_confirmation_omv)
    }

    /**
     * Reading this before inject assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvConfirmationChangePasswordPresenter

    override fun init() {
        // Runs the contract's default init first, then configures the toolbar.
        super<OmvMemberContract.OmvConfirmationChangePasswordView>.init()
        findViewById<CLMToolbar>(R.id.screen_change_password_confirmation_q8_toolbar).apply {
            setTitle(this@OmvConfirmationChangePasswordScreen.context.getString(R.string.change_password_title))
            hideBackButton()
        }
    }

    /**
     * Each call builds a new click stream on the button, emitting once per click while subscribed.
     */
    override fun buttonContinuePressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_change_password_confirmation_q8_button_continue))

    override fun inject(fragment: BaseFragment) {
        super<OmvMemberContract.OmvConfirmationChangePasswordView>.inject(fragment)
        // The explicit Pair type arguments make the lookup key match the binding's declared view
        // and Fragment types rather than the concrete screen class.
        presenter = injector(context)
            .with(Pair<OmvMemberContract.OmvConfirmationChangePasswordView, Fragment>(this, fragment))
            .instance()
    }

}
