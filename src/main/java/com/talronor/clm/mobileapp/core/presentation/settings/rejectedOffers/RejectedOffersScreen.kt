/*
 * A LinearLayout for the rejected offers settings page. A BaseFragment calls inject to get the
 * presenter from the Kodein injector, keyed by this screen and that fragment. init then sets up
 * the shared toolbar.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_rejected_offers.view.*

class RejectedOffersScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Architecture.CLMCallback, RejectedOffersContract.Screen {

    // Unset until inject runs, so reading it earlier throws.
    override lateinit var presenter: RejectedOffersContract.Presenter

    companion object {
        /**
         * Identifies this screen to the navigator by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_rejected_offers)
    }

    override fun init() {
        super.init()
        toolbar.hideBackgroundImage()
        toolbar.setTitle(R.string.labels_cma_settings_rejectedOffers)
    }

    override fun inject(fragment: BaseFragment) {
        // The pair is the argument for a factory binding, so each presenter is built for this
        // screen and fragment.
        presenter = context.injector().with<Pair<RejectedOffersContract.Screen, Fragment>>(this to fragment).instance<RejectedOffersPresenter>()
    }

}
