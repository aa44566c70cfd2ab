/*
 * Displays contact details taken from a view state and exposes the user's taps as click streams
 * for a presenter. inject must run before anything uses the presenter, because it resolves the
 * presenter from this view and its fragment. init then sets up the toolbar. render chooses between
 * a no-data panel and the contact panel, then fills in the name, address, phone and email, hiding
 * the phone and email rows when they are empty. The retry button on the no-data panel asks the
 * presenter to load the parameters again.
 */
package com.talronor.clm.mobile.enterprise.omv.contact_form.presentation

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_contact_form_omv.view.*

class OmvContactScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    OmvContactFormContract.OmvContactView {

    // Assigned only in inject; as a lateinit property, any access before that, such as a retry
    // tap, throws.
    override lateinit var presenter: OmvContactFormContract.OmvContactPresenter

    companion object {
        /**
         * Navigation entry bound to the screen_contact_form_omv layout, which supplies every
         * synthetic view reference used in this class.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_contact_form_omv)
    }

    override fun openMapsPressed(): Observable<Any> {
        return RxView.clicks(screen_contact_maps)
    }

    override fun goToQAPressed(): Observable<Any> {
        return RxView.clicks(screen_contact_q_and_a)
    }

    override fun goToFeedbackPressed(): Observable<Any> {
        return RxView.clicks(screen_contact_feedback_form)
    }

    // The phone and the email each get two streams, one for the text and one for its icon, so a
    // tap on either can be handled.
    override fun phoneNumberPressed(): Observable<Any> {
        return RxView.clicks(screen_contact_phone)
    }

    override fun phoneImagePressed(): Observable<Any> {
        return RxView.clicks(screen_contact_image_phone_view)
    }

    override fun emailPressed(): Observable<Any> {
        return RxView.clicks(screen_contact_email)
    }

    override fun emailImagePressed(): Observable<Any> {
        return RxView.clicks(screen_contact_image_email_view)
    }

    override fun inject(fragment: BaseFragment) {
        // The parent setup runs first, then the presenter is resolved with the (view, fragment)
        // pair as its argument.
        super.inject(fragment)
        presenter = context.injector().with(Pair<OmvContactFormContract.OmvContactView, Fragment>(this, fragment)
        ).instance()
    }

    override fun init() {
        // The super call is qualified with the contract interface so that its init implementation
        // is the one invoked.
        super<OmvContactFormContract.OmvContactView>.init()
        // This cast requires the layout's toolbar view to be a CLMToolbar; any other type throws
        // ClassCastException.
        val toolbar = screen_contact_toolbar as CLMToolbar
        toolbar.setTitle(context.getString(R.string.contact_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun render(state: OmvContactFormContract.OmvContactViewState) {
        // The no-data panel appears only when all six fields are empty or null, so a state holding
        // just a phone number still shows the contact panel. Both branches update the progress bar
        // from state.showProgress.
        if(state.address.isEmpty() && state.email.isEmpty() && state.latitude == null && state.longitude == null && state.name.isEmpty() && state.phoneNumber.isEmpty()){
            showNoDataView(state)
        }
        else{
            showProgress(state)
            showContactView()
        }

        // Name and address are written only when non-empty, so an empty value leaves the text that
        // was already in the view.
        if(state.name.isNotEmpty()){
            screen_contact_title.text = state.name
        }

        if(state.address.isNotEmpty()){
            // Escaped control sequences in the parameter value become real ones
            val addressText = state.address.replace("\\n","\n").replace("\\t","\t").replace("\\r","\r")
            screen_contact_address.text = addressText
        }

        // The icon and the text are shown or hidden together, and a view set to GONE takes no
        // clicks, so neither phone stream fires without a number.
        if(state.phoneNumber.isNotEmpty()){
            screen_contact_image_phone_view.visibility = View.VISIBLE
            screen_contact_phone.visibility = View.VISIBLE
            screen_contact_phone.text = setUnderlineSpan(state.phoneNumber)
        }
        else{
            screen_contact_image_phone_view.visibility = View.GONE
            screen_contact_phone.visibility = View.GONE
        }

        if(state.email.isNotEmpty()){
            screen_contact_image_email_view.visibility = View.VISIBLE
            screen_contact_email.visibility = View.VISIBLE
            screen_contact_email.text = setUnderlineSpan(state.email)
        }
        else{
            screen_contact_image_email_view.visibility = View.GONE
            screen_contact_email.visibility = View.GONE
        }
    }

    private fun showContactView(){
        screen_contact_view.visibility = View.VISIBLE
        contact_no_data_view.visibility = View.GONE
        contact_no_data_view_retry.visibility = View.GONE
    }

    private fun showNoDataView(state: OmvContactFormContract.OmvContactViewState){
        showProgress(state)
        screen_contact_view.visibility = View.GONE
        contact_no_data_view.visibility = View.VISIBLE
        contact_no_data_view_retry.visibility = View.VISIBLE

        // The image, title and description of the no-data panel are set again on every render that
        // has no data.
        contact_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        contact_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.contact_no_data_title)
        contact_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.contact_no_data_description)

        // Setting the listener replaces the previous one, so repeated renders with no data never
        // stack listeners.
        contact_no_data_view_retry.setOnClickListener {
            presenter.getParameters()
        }
    }

    private fun setUnderlineSpan(textToSpan: String) : SpannableString{
        val data = SpannableString(textToSpan)
        // The span runs from 0 to the length and so underlines the whole string; an empty string
        // gets a zero-length span.
        data.setSpan(UnderlineSpan(), 0, data.length, 0)
        return data
    }

    private fun showProgress(state: OmvContactFormContract.OmvContactViewState){
        if(state.showProgress){
            contact_progress_bar.visibility = View.VISIBLE
        }
        else{
            contact_progress_bar.visibility = View.GONE
        }
    }
}
