/*
 * Provides the consent screen as a custom ConstraintLayout view. It wires the continue button, and
 * a clickable privacy link inside the description, to the presenter, and it reads or flags the
 * consent checkbox when the presenter asks. inject must run before init or any click, because it
 * resolves the lateinit presenter from the Kodein injector using this view paired with its
 * fragment. The back key is consumed, so the user cannot leave the screen with it.
 */
package com.talronor.clm.mobile.enterprise.omv.splash.consent

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.util.ClickableSpanUtils
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvCheckbox
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvSplashConsentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvSplashContract.OmvSplashConsentView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_splash_consent_omv)
    }

    override lateinit var presenter: OmvSplashContract.OmvSplashConsentPresenter

    private var baseFragment: BaseFragment? = null

    override fun init() {
        findViewById<CLMButton>(R.id.button).setOnClickListener { presenter.onContinueClick() }
        val descriptionLabel = findViewById<CLMLabel>(R.id.consent_top_description)
        with(context){
            // The span text and the link argument are the same localized string, and the callback
            // sends the user to the privacy policy through the presenter.
            val linkText =  getString(R.string.splash_consent_top_description_link)
            val link = linkText
            ClickableSpanUtils.makeTextClickable(descriptionLabel, linkText, link){ presenter.showPrivacyPolicy() }
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein resolves the presenter from a factory keyed on a pair of this view and the owning
        // fragment.
        presenter = injector(context).with<Pair<OmvSplashContract.OmvSplashConsentView, Fragment>>(this to fragment)
            .instance<OmvSplashContract.OmvSplashConsentPresenter>()
        baseFragment = fragment
    }

    override fun isCheckboxChecked() = findViewById<OmvCheckbox>(R.id.consent_checkbox).isChecked

    override fun showCheckboxError() = findViewById<OmvCheckbox>(R.id.consent_checkbox).setError("")

    override fun hideCheckboxError() {
    }

    // Swallow the back key press on this screen
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = when {
        // Only the ACTION_DOWN of a back press is consumed; the matching ACTION_UP and all other
        // keys go through normal dispatch.
        event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN -> true
        else -> super.dispatchKeyEvent(event)
    }
}
