/*
 * A ConstraintLayout that acts as the confirmation view. It exposes the Continue button's clicks
 * as an Observable, gets its presenter from the Kodein injector in inject, and sets up the toolbar
 * and flavor-specific content in init. inject must run before anything reads presenter. The
 * presenter subscribes to buttonContinuePressed while it is being built, so the layout's children
 * must already be inflated when inject runs.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvEnrollConfirmationScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvEnrollContract.OmvEnrollConfirmationView {

    companion object {
        /**
         * Navigation entry built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_confirmation)
    }

    /**
     * Unset until inject runs. Reading it earlier throws.
     */
    override lateinit var presenter: OmvEnrollContract.OmvEnrollConfirmationPresenter

    /**
     * Each call looks the button up again and returns a new click Observable.
     */
    override fun buttonContinuePressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_enroll_confirmation_button_continue))

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and its host fragment are passed as a pair argument to the injector, so the
        // presenter is built for this view. Building it subscribes to the Continue clicks at once.
        presenter = context.injector()
            .with(Pair<OmvEnrollContract.OmvEnrollConfirmationView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        // Runs the view interface's default init before the toolbar setup.
        super<OmvEnrollContract.OmvEnrollConfirmationView>.init()
        findViewById<CLMToolbar>(R.id.screen_enroll_confirmation_toolbar).apply {
            setTitle(context.getString(R.string.enroll_confirmation_toolbar))
            hideBackButton()
        }

        // Reads the build flavor from the injector on each init. Only the exact string omvRo
        // counts as a match.
        val isOmvRoBuild = context.injector().kodein.instance<OmvBuildConfig>().flavor == "omvRo"

        // The success description is hidden in the omvRo flavor
        if (isOmvRoBuild) {
            // INVISIBLE, unlike GONE, keeps the label's space, so views constrained to it keep
            // their positions.
            findViewById<CLMLabel>(R.id.screen_enroll_confirmation_success_description).visibility = View.INVISIBLE
        }
    }
}
