/*
 * Android layout for requesting an identifier, which exposes its button's clicks as an observable
 * and leaves all reactions to the presenter. inject() must run before anything else, because it
 * assigns the lateinit presenter and resources resolver. It also builds the presenter, which
 * subscribes to the clicks in its init block. render() draws nothing, so success is shown only
 * through the presenter's navigation.
 */
package com.talronor.clm.mobileapp.member.presentation.requestIdentifier

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.hideKeyboard
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import androidx.fragment.app.Fragment

class RequestIdentifierScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MemberContract.RequestIdentifierView {

    companion object {
        /**
         * Navigation point that names this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.my_account_request_identifier_screen)
    }

    /**
     * Assigned only in inject(); reading it earlier throws.
     */
    override lateinit var presenter: MemberContract.RequestIdentifierPresenter
    private lateinit var resourcesResolver: CLMResourcesResolver

    /**
     * Looks the button up on every call and returns a fresh click stream; the presenter subscribes
     * once, during its construction in inject().
     */
    override fun requestIdentifierClicks(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.requestIdentifierButton))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = context.injector()
        // The injector is given this view and the hosting fragment as a pair. Building the
        // presenter here subscribes to the button clicks, so the layout's children must already be
        // in place.
        presenter = injector.with(Pair<MemberContract.RequestIdentifierView, Fragment>(this, fragment))
            .instance()

        resourcesResolver = context.injector().instance()
        // The toolbar is configured only after injection, alongside the presenter setup.
        initToolbar()
    }

    override fun render(state: MemberContract.RequestIdentifierViewState) {
//      renders nothing
    }

    private fun initToolbar() {
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackButton()
        findViewById<CLMToolbarBig>(R.id.toolbar).setState(ToolbarContract.State.DEFAULT)
        // Closing works without the presenter: it hides the keyboard of the current activity, if
        // there is one, and then asks the injected Router to go back.
        findViewById<CLMToolbarBig>(R.id.toolbar).setOnFirstRightIconClick {
            context.injector().instance<ActivityWrapper>().activity?.hideKeyboard()
            context.injector().instance<Architecture.Router>().previousScreen()
        }
        findViewById<CLMToolbarBig>(R.id.toolbar).setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
    }
}
