/*
 * A consent screen view that, once given its fragment, gets its presenter from the injector, sets
 * the toolbar title from the presenter's consent mode, and passes consent-button taps to the
 * presenter to go on to enrollment.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll_consent

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal class OmvEnrollConsentScreen @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defaultStyle), OmvEnrollConsentContract.OmvEnrollConsentView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_consent_omv)
    }

    override lateinit var presenter: OmvEnrollConsentContract.OmvEnrollConsentPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector()
        // The presenter is looked up with this view and the fragment paired as its argument, and
        // it must be set before the mode check below and before any tap, since reading the
        // lateinit field earlier throws.
        presenter = kodein.with(Pair<OmvEnrollConsentContract.OmvEnrollConsentView, Fragment>(this, fragment)).instance()
        when (presenter.getConsentMode()) {
            // Only CONSENT_ENROLLMENT gets the enrollment step title, and every other mode falls
            // to the login title.
            OmvEnrollConsentContract.ConsentMode.CONSENT_ENROLLMENT -> findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.enroll_step1_toolbar_title)
            else -> findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.login_toolbar_title)
        }
    }

    override fun init() {
        super<OmvEnrollConsentContract.OmvEnrollConsentView>.init()
        findViewById<CLMButton>(R.id.consent_button).setOnClickListener {
            presenter.goToEnrollment()
        }
    }
}
