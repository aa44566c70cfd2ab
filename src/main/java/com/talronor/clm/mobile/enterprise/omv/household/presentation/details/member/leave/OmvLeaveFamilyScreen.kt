/*
 * Custom layout that acts as the leave-family view. It exposes clicks of the delete button as an
 * observable, and it obtains its presenter from Kodein when inject is called.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvLeaveFamilyScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OmvHouseholdContract.OmvLeaveFamilyView {

    override lateinit var presenter: OmvHouseholdContract.OmvLeaveFamilyPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        (context.injector() as KodeinAwareBase).run {
            // A Kodein factory keyed by the pair type token builds the presenter from this view
            // and the hosting fragment. The presenter is lateinit, so reading it before inject
            // runs throws.
            presenter = With(
                OmvLeaveFamilyScreenPairTypeToken(),
                Pair(this@OmvLeaveFamilyScreen, fragment)
            ).Instance(OmvLeaveFamilyScreenPresenterTypeToken())
        }
    }

    /**
     * Each call wraps the button found in the inflated layout in a new click observable, so it
     * needs the layout to be attached first.
     */
    override fun leaveFamily(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.householdDeleteButton))

    override fun render(state: OmvHouseholdContract.OmvLeaveFamilyViewState) {
    }

    companion object {
        /**
         * Navigation point that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_leave_family_omv)
    }
}
