/*
 * A layout view that shows one agreement. inject resolves a presenter from the Kodein container,
 * passing this view and its fragment. That presenter's constructor at once calls initText, which
 * fills the toolbar title, the agreement text and the summary label. Which agreement appears
 * depends on which presenter the container supplies. init hides the toolbar's background image.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.agreement

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class AgreementScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AgreementContract.Screen, Architecture.CLMCallback {

    override lateinit var presenter: AgreementContract.Presenter

    override fun inject(fragment: BaseFragment) {
        // The view and fragment are bound together as a Pair so the container can build the
        // presenter with both. Because presenters call initText in their init block, the text is
        // set during this call.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<AgreementContract.Screen, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super.init()
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackgroundImage()
    }

    override fun initText(titleResId: Int, agreementResId: Int, summaryResId: Int) {
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(titleResId)
        findViewById<CLMLabel>(R.id.agreementText).setText(agreementResId)
        findViewById<CLMLabel>(R.id.agreeLabel).setText(summaryResId)
    }

    companion object {
        /**
         * Navigation point tying this screen to the screen_agreement layout, which must contain
         * the toolbar, agreementText and agreeLabel ids that initText looks up.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_agreement
        )
    }


}
