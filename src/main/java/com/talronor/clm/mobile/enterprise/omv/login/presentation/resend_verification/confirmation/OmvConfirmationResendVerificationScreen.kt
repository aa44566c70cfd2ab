/*
 * Custom ConstraintLayout serving as the view of the confirmation screen. It exposes
 * continue-button clicks as an Observable, gets its presenter from Kodein keyed by itself and the
 * hosting fragment, and sets up the toolbar in init. inject has to run before anything reads
 * presenter, since it is lateinit and only assigned there. ENTRY links the screen's layout
 * resource to navigation.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvConfirmationResendVerificationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvLoginContract.OmvConfirmationResendVerificationView {

    /**
     * Reading this before inject has run throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvLoginContract.OmvConfirmationResendVerificationPresenter

    override fun buttonContinuePressed(): Observable<Any> {
        // Looks the button up at call time, so the layout must already be inflated; the presenter
        // subscribes once, in its init block.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_resend_verification_confirmation_button_continue))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Kodein factory receives the pair of this view and the fragment, so the presenter is
        // built for this particular view instance.
        presenter = (context.injector() as KodeinAwareBase)
            .with<Pair<OmvLoginContract.OmvConfirmationResendVerificationView, Fragment>>(this to fragment)
            .instance()
    }

    override fun init() {
        // The interface's own init runs first, then the toolbar is configured.
        super<OmvLoginContract.OmvConfirmationResendVerificationView>.init()
        val toolbar = findViewById<View>(R.id.screen_resend_verification_confirmation_toolbar) as CLMToolbar
        toolbar.setTitle(context.getString(R.string.resend_verification_title))
        // With the back button hidden, the continue button, which calls router.previousScreen, is
        // the way back offered on this screen.
        toolbar.hideBackButton()
    }

    companion object {
        /**
         * Navigation point that opens this screen from its layout resource.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint =
            Architecture.Navigator.NavigationPoint(R.layout.screen_resend_verification_confirmation_omv)
    }
}
