/*
 * Guest placeholder screen: a constraint layout that acts as the guest placeholder view. inject
 * must run first, because it fetches the presenter from the Kodein injector with this view and the
 * hosting fragment as the argument, and it sets the list's item layout. The presenter calls render
 * with a view state. Set fields update the title label and toolbar, the list's empty-state text
 * and drawable, and the login button's margins. The login and enroll buttons are exposed to the
 * presenter as click streams.
 */
package com.talronor.clm.mobileapp.core.presentation.placeholderguest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class PlaceHolderGuestScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMConstraintLayout(context, attrs, defStyleAttr),
        PlaceHolderGuestContract.PlaceHolderGuestView {

    companion object {
        /**
         * Navigation point bound to the screen_placeholder_guest layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_placeholder_guest)
    }

    /**
     * Assigned only in inject. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PlaceHolderGuestContract.PlaceHolderGuestPresenter

    override fun init() {
        // The explicit super<PlaceHolderGuestView> picks the contract's init over the
        // CLMConstraintLayout one.
        super<PlaceHolderGuestContract.PlaceHolderGuestView>.init()
    }

    /**
     * Each call looks up the button by id and wraps it in a new click Observable.
     */
    override fun loginPressedButton(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.loginButton))

    override fun enrollPressedButton(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.enrollButton))

    override fun render(state: PlaceHolderGuestContract.PlaceHolderGuestViewState) {
        // A null title, description or imageRes leaves that view unchanged. Title is a string
        // resource id that feeds both the label text and the toolbar title.
        state.title?.let {
            findViewById<CLMLabel>(R.id.placeholderTitle).text = resources.getString(it)
            findViewById<CLMToolbar>(R.id.toolbar).setTitle(it)
        }
        state.description?.let {
            findViewById<CLMListView>(R.id.placeholderList).setEmptyStatePlaceholderText(resources.getString(it))
        }
        state.imageRes?.let {
            findViewById<CLMListView>(R.id.placeholderList).setEmptyStatePlaceholderDrawable(it)
        }
        // Renders a list with zero items, so bindView has no positions to bind. Only the
        // empty-state text and drawable set above remain.
        findViewById<CLMListView>(R.id.placeholderList).render(object : Architecture.CLMListView.Renderable{
            override val size: Int = 0

            override fun bindView(view: View, position: Int) {

            }
        })
        // When the flag is false, nothing here runs. The button keeps whatever visibility and
        // margins it already had; this does not hide it again.
        if(state.isVisibleBottomMenu){
            // 64 dp in pixels, used as the bottom margin. The top margin is forced to 0, and the
            // start and end margins are kept.
            val additionalMarginBottom = CLMResourcesResolver.convertDpToPx(64,context)
            val loginButton = findViewById<CLMButton>(R.id.loginButton)
            loginButton.visibility = View.VISIBLE
            (loginButton.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.setMargins(loginButton.marginStart, 0, loginButton.marginEnd, additionalMarginBottom)
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        (context.injector() as KodeinAwareBase).let {
            // The Kodein instance is resolved with a Pair(view, fragment) argument, so the
            // presenter is built for this specific view and fragment.
            presenter = it.with(Pair<PlaceHolderGuestContract.PlaceHolderGuestView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        }
        // The list's item layout is set during injection, before any render call.
        findViewById<CLMListView>(R.id.placeholderList).setLayout(R.layout.item_more_menu)
    }
}
