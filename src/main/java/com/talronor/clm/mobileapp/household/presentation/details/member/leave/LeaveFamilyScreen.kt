/*
 * Custom RelativeLayout that serves as the leave-family view. inject gets the presenter from the
 * Kodein injector. That presenter then subscribes to leaveFamily() clicks and pushes states to
 * render. @JvmOverloads creates the (Context), (Context, AttributeSet) and three-argument
 * constructors so the layout can be inflated from XML.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member.leave

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class LeaveFamilyScreen @JvmOverloads constructor(context:Context,
                                                  attrs:AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : RelativeLayout(context,attrs,defStyleAttr), HouseholdContract.LeaveFamilyView {

    override lateinit var presenter: HouseholdContract.LeaveFamilyPresenter

    companion object {
        /**
         * Navigation point bound to the screen_leave_family layout, used to open this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_leave_family)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and its hosting fragment are passed as a Pair argument to the injector so the
        // presenter binding can be built around this instance. presenter is lateinit, so reading
        // it before inject runs throws.
        presenter = injector(context).with(Pair<HouseholdContract.LeaveFamilyView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun leaveFamily(): Observable<Any> {
        // Each call builds a new click observable on householdDeleteButton. The button is looked
        // up among this layout's children, so it must already be inflated.
        return RxView.clicks(findViewById<CLMButton>(R.id.householdDeleteButton))
    }

    override fun render(state: HouseholdContract.LeaveFamilyViewState) {

    }
}
