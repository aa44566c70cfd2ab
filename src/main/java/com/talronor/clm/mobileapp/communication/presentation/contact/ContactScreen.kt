/*
 * Shows the contact screen as a LinearLayout that implements ContactView. inject gets the
 * presenter from Kodein, passing this view and the host fragment as the argument. init then sets
 * up the title that fades between the header and the toolbar. render copies each known mobile
 * content entry into the label with the matching id. The three press streams come from click
 * events on the phone and email labels. The presenter subscribes to them while it is being
 * constructed, which happens inside inject, so the layout's labels must already exist by then.
 */
package com.talronor.clm.mobileapp.communication.presentation.contact

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlin.Pair

class ContactScreen
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), ContactContract.ContactView {

    companion object {
        /**
         * Navigation entry point bound to the screen_contact layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_contact)
    }

    override lateinit var presenter: ContactContract.ContactPresenter
    // Read once at construction and reused for both the header label and the toolbar title.
    private var title: String = context.getString(R.string.labels_cma_communication_contact_title)

    override fun inject(fragment: BaseFragment) {
        super<ContactContract.ContactView>.inject(fragment)
        // The presenter is lateinit, so inject must run before anything reads presenter, or Kotlin
        // throws UninitializedPropertyAccessException.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<ContactContract.ContactView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<ContactContract.ContactView>.init()

        initTitle()
    }

    private fun initTitle() {
        findViewById<CLMLabel>(R.id.contactUsTitle).text = title
        // Moves the title into the toolbar once the large title has scrolled out of view
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val contactUsTitle = findViewById<CLMLabel>(R.id.contactUsTitle)
                val contactUsToolbar = findViewById<CLMToolbar>(R.id.contactUsToolbar)
                // verticalOffset is 0 when the bar is fully expanded and grows negative while
                // scrolling. With a title height of 80, an offset of -79 gives 1, so the toolbar
                // takes the title. An offset of -40 gives 40, so the header title stays visible.
                if (contactUsTitle.height + verticalOffset <= 1) {
                    contactUsTitle.animate().alpha(0f)
                    contactUsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                    (contactUsToolbar as ToolbarContract.View).setTitle(title)
                } else {
                    // The toolbar title is cleared as well as faded, so it holds no text while the
                    // header title is showing.
                    contactUsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                    (contactUsToolbar as ToolbarContract.View).setTitle("")
                    contactUsTitle.animate().alpha(1f)
                }
            })
    }

    override fun render(state: ContactContract.ContactViewState) {
        // Names that are not listed are ignored. A null value clears the label. If a name appears
        // twice, the later entry's value is the one left shown.
        state.mobileContents.forEach {
            when (it.name) {
                "contactPhoneNumber1" -> findViewById<CLMLabel>(R.id.contactPhoneNumber1).text = it.value
                "contactPhoneNumber2" -> findViewById<CLMLabel>(R.id.contactPhoneNumber2).text = it.value
                "contactOpeningHours" -> findViewById<CLMLabel>(R.id.contactOpeningHours).text = it.value
                "contactAdditionalInfo" -> findViewById<CLMLabel>(R.id.contactAdditionalInfo).text = it.value
                "contactEmailAddress" -> findViewById<CLMLabel>(R.id.contactEmailAddress).text = it.value
                "contactAddressLine1" -> findViewById<CLMLabel>(R.id.contactAddressLine1).text = it.value
                "contactAddressLine2" -> findViewById<CLMLabel>(R.id.contactAddressLine2).text = it.value
            }
        }
    }

    // Each call builds a new stream from RxView.clicks on the label, which takes over that view's
    // click listener while subscribed.
    override fun phoneNumber1Pressed(): Observable<Any> = RxView.clicks(findViewById<CLMLabel>(R.id.contactPhoneNumber1))
    override fun phoneNumber2Pressed(): Observable<Any> = RxView.clicks(findViewById<CLMLabel>(R.id.contactPhoneNumber2))
    override fun emailPressed(): Observable<Any> = RxView.clicks(findViewById<CLMLabel>(R.id.contactEmailAddress))
}
