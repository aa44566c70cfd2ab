/*
 * A ConstraintLayout form for inviting a household member: it turns the login, identifier, name,
 * last name and email fields and the send button into RxJava observables for the presenter, and
 * redraws itself from an OmvInviteViewState in render. The relationship choice does not reach the
 * presenter through relationshipSelected, which never emits. Instead, the spinner listener that
 * render installs writes the chosen code into the state object it was given. The member switch
 * listener that render installs calls the lateinit presenter, so inject must have run before the
 * user toggles the switch.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSpinner
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvInviteMemberScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvHouseholdContract.OmvInviteMemberView {

    /**
     * Assigned in inject, resolved from the Kodein injector with this view and the hosting
     * fragment as arguments.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvInviteMemberPresenter

    /**
     * Holds the last dictionary put into the spinner; render compares with equality against it so
     * a repeated render with an equal dictionary keeps the current adapter and its selection.
     */
    private var shownRelationshipDictionary: Any? = null

    override fun init() {
        // The interface's default init runs before the toolbar is set up.
        super<OmvHouseholdContract.OmvInviteMemberView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        with(findViewById<CLMToolbar>(R.id.inviteMemberToolbar)) {
            setState(ToolbarContract.State.BACK)
            setTitle(context.getString(R.string.household_invitation_invite_member))
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<OmvHouseholdContract.OmvInviteMemberView>.inject(fragment)
        // The pair binds this view to the fragment, so the resolved presenter is built for this
        // view and fragment pair.
        presenter = injector(context).with(
            Pair<OmvHouseholdContract.OmvInviteMemberView, Fragment>(this, fragment)
        ).instance()
    }

    /**
     * Each call wraps the field in a new observable; RxBinding's textChanges emits the current
     * text on subscribe, then each edit as a String.
     */
    override fun loginChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.login).editInputText)
            .map { it.toString() }

    override fun identifierChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.identifier).editInputText)
            .map { it.toString() }

    override fun sendPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.sendButton))

    /**
     * Never emits and never completes; the selected relationship reaches the presenter only
     * through state.relationShipCode set in render.
     */
    override fun relationshipSelected(): Observable<Int> =
        Observable.never()

    override fun nameChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.name).editInputText)
            .map { it.toString() }

    override fun lastChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.lastName).editInputText)
            .map { it.toString() }

    override fun emailChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<CLMEditText>(R.id.email).editInputText)
            .map { it.toString() }

    override fun render(state: OmvHouseholdContract.OmvInviteViewState) {
        // A null or empty dictionary leaves any earlier adapter and listener in place. A non-empty
        // one rebuilds the adapter only when the dictionary changes and re-attaches the listener on
        // every render.
        state.relationshipDictionary?.let {
            if (it.isNotEmpty()) {
                if (it != shownRelationshipDictionary) {
                    shownRelationshipDictionary = it
                    val adapter = CLMSpinnerAdapter(
                        context,
                        R.layout.item_spinner_relationship,
                        0,
                        it
                    )
                    findViewById<CLMSpinner>(R.id.relationShip).adapter = adapter
                }
                // Replaced on every render, so the code always lands in the state object passed to
                // the latest render, not an older one.
                findViewById<CLMSpinner>(R.id.relationShip).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {}

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        val dictionary =
                            findViewById<CLMSpinner>(R.id.relationShip).getSelectedItemDictionary()
                        // When the spinner yields no selected dictionary, the code becomes null,
                        // which clears any earlier choice.
                        state.relationShipCode = dictionary?.code
                    }
                }
            }
        }

        val isMemberSwitch = state.isMemberSwitch

        // The identifier field and its info label below are shown only while the switch is on.
        findViewById<CLMSwitch>(R.id.is_member_switch).setChecked(isMemberSwitch)

        if (isMemberSwitch) {
            findViewById<CLMLabel>(R.id.info_label).visibility = View.VISIBLE
            findViewById<CLMEditText>(R.id.identifier).visibility = View.VISIBLE
        } else {
            findViewById<CLMLabel>(R.id.info_label).visibility = View.GONE
            findViewById<CLMEditText>(R.id.identifier).visibility = View.GONE
        }

        // The checked state is forwarded to the presenter rather than applied here; visibility
        // changes only when a later render brings the new isMemberSwitch.
        findViewById<CLMSwitch>(R.id.is_member_switch).clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
            presenter.onMemberSwitchChecked(isChecked)
        }

        // Send is enabled only when at least one contact field is non-blank and both names are
        // non-blank: email "a@b", name "Ann" and a blank last name leave it disabled at alpha 0.5.
        val email = state.email.isNullOrBlank()
        val login = state.login.isNullOrBlank()
        val identifier = state.identifier.isNullOrBlank()

        if (email && login && identifier) {
            findViewById<CLMButton>(R.id.sendButton).alpha = 0.5f
            findViewById<CLMButton>(R.id.sendButton).isEnabled = false
        } else {
            if (!state.name.isNullOrBlank() && !state.lastName.isNullOrBlank()) {
                findViewById<CLMButton>(R.id.sendButton).alpha = 1f
                findViewById<CLMButton>(R.id.sendButton).isEnabled = true
            } else {
                findViewById<CLMButton>(R.id.sendButton).alpha = 0.5f
                findViewById<CLMButton>(R.id.sendButton).isEnabled = false
            }
        }
    }

    override fun clearIdentifierField() {
        // Empties the identifier through the component's renderText rather than its inner
        // EditText.
        findViewById<CLMEditText>(R.id.identifier).renderText("")
    }

    companion object {
        /**
         * Navigation target that inflates this screen from its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_invite_member_omv)
    }
}
