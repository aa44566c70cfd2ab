/*
 * Implements the sign-up walkthrough view as a ConstraintLayout and exposes three button click
 * streams for its presenter. inject must run before presenter is read, because the presenter is
 * lateinit and only assigned there. render ignores the state it is given, so all interaction goes
 * through the click streams.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvSignUpPresenter
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvSignUpView
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract.OmvWalkthroughViewState
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class OmvSignUpScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvSignUpView {
    companion object {
        /**
         * Navigation entry point, identified by this screen's layout resource.
         */
        val ENTRY = NavigationPoint(R.layout.screen_sign_up_omv)
    }

    override lateinit var presenter: OmvSignUpPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = context.injector() as KodeinAwareBase
        // Kodein resolves the presenter with this view and the fragment passed as a Pair factory
        // argument.
        presenter = injector.with<Pair<OmvSignUpView, Fragment>>(Pair(this, fragment))
            .instance()
    }

    override fun render(state: OmvWalkthroughViewState) {}

    /**
     * Each call looks up the button again and returns a new click stream, so the layout must
     * contain this ID.
     */
    override fun buttonLoginPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_sign_up_login_view))
    override fun buttonEnrollPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_sign_up_enroll_view))
    override fun visitAsGuestPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_sign_up_omv_anonymous_view))

}
