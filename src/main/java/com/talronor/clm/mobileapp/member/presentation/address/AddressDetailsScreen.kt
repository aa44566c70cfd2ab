/*
 * A ConstraintLayout that acts as the add-or-edit address view for its presenter. inject first
 * resolves the presenter through Kodein, then decides between add and edit mode from the fragment
 * arguments to set the titles and the collapsing-toolbar behaviour. The presenter listens to the
 * text-field observables and save clicks, then pushes AddressDetailsViewState objects back through
 * render. render fills the fields once, gates the save button and rebuilds the country spinner.
 * inject has to run before anything reads the lateinit presenter.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract.AddressDetailsPresenter
import com.talronor.clm.mobileapp.member.AddressContract.AddressDetailsView
import com.talronor.clm.mobileapp.member.AddressContract.AddressDetailsViewState
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.screen_address_details.view.*

class AddressDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AddressDetailsView {

    override lateinit var presenter: AddressDetailsPresenter

    // Guards render so state text is copied into the fields only on the first call; after that the
    // fields hold what the user typed, and rewriting them on each render would move the cursor
    // back and emit fresh text changes.
    private var initialized = false

    override fun init() {
        // The save button starts disabled until a rendered state has all required fields filled.
        setButtonEnabled(false)
    }

    override fun inject(fragment: BaseFragment) {
        val parent: KodeinAwareBase = context.injector()
        // The presenter is looked up with this view and the hosting fragment as the Kodein
        // context, so each screen gets a presenter tied to its own fragment.
        presenter = parent.with(Pair<AddressDetailsView, Fragment>(this, fragment)).instance()
        // retrieveState is evaluated separately for the title and for the toolbar listener, and
        // both calls read the same fragment arguments.
        handleViewState(retrieveState(fragment as Fragment))
        initToolbar(retrieveState(fragment as Fragment))
    }

    // RxBinding's textChanges emits the current text on subscription; skip(1) drops that first
    // value so only user edits reach the presenter, and the other field streams below do the same.
    override fun nameChanges(): Observable<String> =
        RxTextView.textChanges(addressAddName.editInputText).map { it.toString() }.skip(1)

    override fun addressChanges(): Observable<String> =
        RxTextView.textChanges(addressAddAddress.editInputText).map { it.toString() }.skip(1)

    override fun cityChanges(): Observable<String> =
        RxTextView.textChanges(addressAddCity.editInputText).map { it.toString() }.skip(1)

    override fun postalCodeChanges(): Observable<String> =
        RxTextView.textChanges(addressAddPostCode.editInputText).map { it.toString() }.skip(1)

    override fun addressNumberChanges(): Observable<String> =
        RxTextView.textChanges(addressAddHouseNumber.editInputText).map { it.toString() }.skip(1)

    override fun saveClicks(): Observable<Any> = RxView.clicks(addressAddButton)


    override fun render(viewState: AddressDetailsViewState) {
        if (!this.initialized) {
            changeText(addressAddName.editInputText, viewState.name)
            changeText(addressAddAddress.editInputText, viewState.address)
            changeText(addressAddCity.editInputText, viewState.city)
            changeText(addressAddPostCode.editInputText, viewState.postCode)
            changeText(addressAddHouseNumber.editInputText, viewState.houseNumber)
            this.initialized = true
        }

        // The name cannot be edited while the address is the default one.
        addressAddName.isEnabled = !viewState.isDefaultAddress

        viewState.message?.let {
            showSnackbar(it, this)
        }
        // The house number is not required. For example, a state with name, address and city
        // filled but postCode "  " keeps the button disabled.
        setButtonEnabled(
            viewState.name.isNotBlank() &&
                    viewState.address.isNotBlank() &&
                    viewState.city.isNotBlank() &&
                    viewState.postCode.isNotBlank()
        )

        // Each render with a non-empty country list installs a new adapter and a new selection
        // listener on the spinner.
        if(viewState.countries.isNotEmpty()) {
            val isReady = BehaviorSubject.createDefault(false)

            val spinAdapter = CLMSpinnerAdapter(
                context,
                R.layout.view_clm_spinner_start_item,
                list = viewState.countries
            )

            addressAddCountry.adapter = spinAdapter

            if (viewState.country == "") {
                addressAddCountry.setSelection(-1)
            } else {
                // The loop does not stop at a match, so if several entries share the code, the
                // last matching index ends up selected.
                viewState.countries.forEachIndexed { index, item ->
                    if (item.code == viewState.country) {
                        addressAddCountry.setSelection(index)
                    }
                }
            }

            addressAddCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    isReady.onNext(false)
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    if (viewState.countries.isNotEmpty()) {
                        // The selected item is written back into the state object the listener
                        // captured, which mutates that rendered state directly.
                        viewState.country = this@AddressDetailsScreen.addressAddCountry.selectedItem as String
                        addressAddCountry.setSelection(position)
                        isReady.onNext(true)
                    }
                    // The first child of the spinner is restyled after a choice, so the shown
                    // selection uses the same label style as the other inputs.
                    if (parent != null && parent.getChildAt(0) is CLMLabel) {
                        (parent.getChildAt(0) as CLMLabel).style = CLMLabelStyles.BODY_1_ON_SURFACE_VARIANT
                    }
                }
            }

        }
    }

    // Sets the text and then moves the cursor to its end; when text is null, the selection step is
    // skipped.
    private fun changeText(editText: TextInputEditText, text: String?) {
        editText.setText(text)
        editText.text?.let { editText.setSelection(it.length) }
    }

    // Any value other than ADD_TYPE or EDIT_TYPE leaves both titles untouched.
    private fun handleViewState(state: Int) {
        when(state) {
            ADD_TYPE -> {
                addressAddToolbar.setTitle(context.getString(R.string.labels_cma_member_address_add))
                addressAddTitle.setText(context.getString(R.string.labels_cma_member_address_add))
            }

            EDIT_TYPE -> {
                addressAddToolbar.setTitle(context.getString(R.string.labels_cma_member_address_edit))
                addressAddTitle.setText(context.getString(R.string.labels_cma_member_address_edit))
            }
        }
    }

    private fun initToolbar(state: Int) {
        // Show the toolbar title once the large title has scrolled out of view
        val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (addressAddTitle.height + verticalOffset <= 1) {
                // verticalOffset goes negative as the app bar collapses. With a 48 px title, an
                // offset of -48 gives 0 ≤ 1 and takes this branch, while -20 gives 28 and takes
                // the else branch, which clears the toolbar title.
                addressAddTitle.animate().alpha(0.0f)
                addressAddToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1.0f)
                when(state) {
                    ADD_TYPE -> {
                        addressAddToolbar.setTitle(R.string.labels_cma_member_address_add)
                    }
                    EDIT_TYPE -> {
                        addressAddToolbar.setTitle(R.string.labels_cma_member_address_edit)
                    }
                }
            } else {
                addressAddToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0.0f)
                addressAddToolbar.setTitle("")
                addressAddTitle.animate().alpha(1.0f)
            }
        }
        appbar.addOnOffsetChangedListener(listener)
    }

    // A disabled button is also dimmed to 30% opacity, so the state is visible as well as
    // enforced.
    private fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            addressAddButton.alpha = 1.0f
            addressAddButton.isEnabled = true
        } else {
            addressAddButton.alpha = 0.3f
            addressAddButton.isEnabled = false
        }
    }

    // Edit mode when an object id was passed in the fragment arguments
    private fun retrieveState(fragment: Fragment): Int {
        // Any non-null value stored under OBJECT_ID selects edit mode; missing arguments or a
        // missing key fall through to ADD_TYPE.
        return fragment.arguments?.let { arguments ->
            arguments[BaseFragment.OBJECT_ID]?.let {
                EDIT_TYPE
            }
        } ?: ADD_TYPE
    }

    companion object {
        const val ADD_TYPE = 0
        const val EDIT_TYPE = 1
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_details)
    }
}
