/*
 * View for a screen that is not ready. It holds a presenter and nothing more. inject first runs
 * the supertype's default inject, then resolves the presenter from the Kodein injector, keyed by
 * this view and its fragment. ENTRY is the navigation point for the screen's layout.
 */
package com.talronor.clm.mobile.enterprise.omv.under_construction

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/** Stands where a screen is not ready yet: its layout only tells so. */
class OmvUnderConstructionScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvUnderConstructionContract.OmvUnderConstructionView {

    override lateinit var presenter: OmvUnderConstructionContract.OmvUnderConstructionPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The cast to KodeinAwareBase exposes with and instance on the injector; an injector of
        // any other type makes it throw ClassCastException.
        presenter = (injector(context) as KodeinAwareBase)
            .with<Pair<OmvUnderConstructionContract.OmvUnderConstructionView, Fragment>>(this to fragment)
            .instance<OmvUnderConstructionPresenter>()
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_under_construction_omv)
    }
}
