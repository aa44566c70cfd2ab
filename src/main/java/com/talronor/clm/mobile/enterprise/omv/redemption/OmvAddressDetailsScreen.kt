/*
 * Shows a form for adding or editing a postal address as a custom layout that serves as the view
 * side of the address-details contract. `inject` resolves the presenter with this view and the
 * host fragment, chooses add or edit mode from the fragment arguments, and sets the titles and the
 * collapsing-header behaviour. The presenter reads the text-change streams and save clicks, and
 * sends view states back through `render`. `render` fills the fields once, gates the name field
 * and the save button, shows messages and rebuilds the country spinner.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.android.synthetic.main.screen_address_details_omv.view.*

class OmvAddressDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), AddressContract.AddressDetailsView {

    // Screen modes returned by `retrieveState`; `handleViewState` and `initToolbar` match on them
    // to choose the add or edit title.
    companion object {
        const val ADD_TYPE = 0
        const val EDIT_TYPE = 1

        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_details_omv)
    }

    // Set to true after the first `render` copies state into the text fields and never reset, so
    // later renders leave user edits untouched.
    private var initialized : Boolean = false

    // Assigned only in `inject`; reading it earlier throws `UninitializedPropertyAccessException`.
    override lateinit var presenter: AddressContract.AddressDetailsPresenter

    // `skip(1)` drops the current text that `RxTextView` emits on subscription, so the stream
    // carries only later edits, including ones made by `setText` in `render`.
    override fun nameChanges(): Observable<String> {
        return RxTextView.textChanges(addressAddName.editInputText as TextView).map{it.toString()}.skip(1)
    }

    override fun addressChanges(): Observable<String> {
        return RxTextView.textChanges(addressAddAddress.editInputText as TextView).map{it.toString()}.skip(1)
    }

    override fun cityChanges(): Observable<String> {
        return RxTextView.textChanges(addressAddCity.editInputText as TextView).map{it.toString()}.skip(1)
    }

    override fun postalCodeChanges(): Observable<String> {
        return RxTextView.textChanges(addressAddPostCode.editInputText as TextView).map{it.toString()}.skip(1)
    }

    override fun addressNumberChanges(): Observable<String> {
        return RxTextView.textChanges(addressAddHouseNumber.editInputText as TextView).map{it.toString()}.skip(1)
    }

    // Clicks only arrive while `setButtonEnabled(true)` has left the button enabled.
    override fun saveClicks(): Observable<Any> {
        return RxView.clicks(addressAddButton)
    }

    override fun render(viewState: AddressContract.AddressDetailsViewState) {

        // Fill the fields only once so user edits are not overwritten
        if (!initialized) {
            changeText(addressAddName.editInputText as TextInputEditText, viewState.name)
            changeText(addressAddAddress.editInputText as TextInputEditText, viewState.address)
            changeText(addressAddCity.editInputText as TextInputEditText, viewState.city)
            changeText(addressAddPostCode.editInputText as TextInputEditText, viewState.postCode)
            changeText(addressAddHouseNumber.editInputText as TextInputEditText, viewState.houseNumber)
            initialized = true
        }

        // The name field is locked while the state marks this as the default address.
        addressAddName.isEnabled = !viewState.isDefaultAddress

        // The message is shown on every render whose state carries one, so a repeated state shows
        // it again.
        viewState.message?.let {
            this.showSnackbar(it, this)
        }

        // The house number is not required; for example, a city of only spaces counts as blank and
        // keeps save disabled.
        setButtonEnabled(!viewState.name.isBlank() && !viewState.address.isBlank() && !viewState.city.isBlank() && !viewState.postCode.isBlank())

        // With an empty country list the spinner's adapter and listener are left as they were.
        if (viewState.countries.isNotEmpty()) {
            val subject = BehaviorSubject.createDefault(false)
            addressAddCountry.adapter = CLMSpinnerAdapter(context, R.layout.view_clm_spinner_start_item, list = viewState.countries)
            // An empty code leaves no preselection; otherwise the loop keeps running after a
            // match, so with duplicate codes the last matching index wins.
            if (viewState.country == "") {
                addressAddCountry.setSelection(-1)
            } else {
                viewState.countries.forEachIndexed { index, dictionary ->
                    if (dictionary.code == viewState.country) {
                        addressAddCountry.setSelection(index)
                    }
                }
            }

            addressAddCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    subject.onNext(false)
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (!viewState.countries.isEmpty()) {
                        // This mutates the state object, so choosing position 2 stores
                        // `countries[2].code` in the `viewState` that later renders and the
                        // presenter may read.
                        viewState.country = viewState.countries[position].code
                        addressAddCountry.setSelection(position)
                        subject.onNext(true)
                    }
                    // Child 0 of the spinner is the view showing the selected item, and it is
                    // restyled only when it is a `CLMLabel`.
                    if (parent?.getChildAt(0) is CLMLabel) {
                        (parent?.getChildAt(0) as CLMLabel).setStyle(CLMLabelStyles.BODY_1_ON_SURFACE_VARIANT)
                    }
                }
            }
        }
    }

    // `setSelection` moves the cursor to the end of the new text; if `text` is null the cursor is
    // left alone.
    private fun changeText(editText: TextInputEditText, text: String) {
        editText.setText(text)
        editText.text?.let {
            editText.setSelection(it.length)
        }
    }

    // The button starts disabled until a rendered state has all required fields filled.
    override fun init() {
        setButtonEnabled(false)
    }

    override fun inject(fragment: BaseFragment) {
        // The Kodein factory gets this view and the fragment as a pair to build the presenter.
        presenter = context.injector().with(Pair<AddressContract.AddressDetailsView, Fragment>(this, fragment)).instance()
        handleViewState(retrieveState(fragment))
        initToolbar(retrieveState(fragment))
    }

    private fun handleViewState(state: Int) {
        when (state) {
            ADD_TYPE -> {
                (addressAddToolbar as ToolbarContract.View).setTitle(context.getString(R.string.rewards_add_address_title))
                addressAddTitle.text = context.getString(R.string.rewards_add_address_title)
            }
            EDIT_TYPE -> {
                (addressAddToolbar as ToolbarContract.View).setTitle(context.getString(R.string.rewards_edit_address_title))
                addressAddTitle.text = context.getString(R.string.rewards_edit_address_title)
            }
        }
    }

    // Swaps the large title for the toolbar title once the header is collapsed
    private fun initToolbar(state: Int) {
        val onOffsetChangeListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (addressAddTitle.height + verticalOffset <= 1) {
                addressAddTitle.animate().alpha(0f)
                addressAddToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                when (state) {
                    ADD_TYPE -> addressAddToolbar.setTitle(R.string.rewards_add_address_title)
                    EDIT_TYPE -> addressAddToolbar.setTitle(R.string.rewards_edit_address_title)
                }
            } else {
                // While expanded, the toolbar title is faded and cleared and the large title is
                // shown again.
                addressAddToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                (addressAddToolbar as ToolbarContract.View).setTitle("")
                addressAddTitle.animate().alpha(1f)
            }
        }
        appbar.addOnOffsetChangedListener(onOffsetChangeListener)
    }

    private fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            addressAddButton.setAlpha(1f)
            addressAddButton.isEnabled = true
        } else {
            // Dimming to 30% opacity shows the disabled state alongside `isEnabled`.
            addressAddButton.setAlpha(0.3f)
            addressAddButton.isEnabled = false
        }
    }

    private fun retrieveState(fragment: Fragment): Int {
        // Edit mode needs arguments holding a non-null `OBJECT_ID`; missing arguments or a missing
        // key both give add mode.
        return if (fragment.arguments != null && fragment.arguments!![BaseFragment.OBJECT_ID] != null) {
            EDIT_TYPE
        } else {
            ADD_TYPE
        }
    }

}
