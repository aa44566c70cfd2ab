/*
 * Shows the invite-member form as a custom ConstraintLayout. It exposes the user's input as Rx
 * streams for its presenter: text changes for each field, send clicks and relationship selections.
 * The presenter is resolved in inject, and render draws each state it pushes back. render rebuilds
 * the relationship spinner, restores the chosen relationship code, installs a selection listener
 * that writes the picked code into the state, and enables the send button only when the form is
 * complete enough.
 */
package com.talronor.clm.mobileapp.household.presentation.members.invite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSpinner
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class InviteMemberScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), HouseholdContract.InviteMemberView {


  companion object {
    /**
     * Navigation point that inflates screen_invite_member; the ids looked up below must exist in
     * that layout.
     */
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_invite_member)
  }

  override lateinit var presenter: HouseholdContract.InviteMemberPresenter

  override fun inject(fragment: BaseFragment) {
    super.inject(fragment)
    // Kodein resolves the presenter with this view and the fragment as its factory argument. Until
    // inject runs, reading presenter throws because it is lateinit.
    presenter = injector(context).with(Pair<HouseholdContract.InviteMemberView, Fragment>(this, fragment))
            .instance<HouseholdContract.InviteMemberPresenter>()
  }

  override fun loginChanged(): Observable<String> {
    // Each call builds a new Observable. RxBinding's textChanges also emits the field's current
    // text on subscribe, so subscribers see the initial value.
    return RxTextView.textChanges(findViewById<CLMEditText>(R.id.login).editInputText)
            .map { it.toString() }
  }

  override fun identifierChanged(): Observable<String> {
    return RxTextView.textChanges(findViewById<CLMEditText>(R.id.identifier).editInputText)
            .map { it.toString() }
  }

  override fun sendPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.sendButton))

  /**
   * skipInitialValue drops the position emitted on subscribe, so only later selections emit
   * positions.
   */
  override fun relationshipSelected(): Observable<Int> = RxAdapterView.itemSelections(findViewById<CLMSpinner>(R.id.relationShip))
          .skipInitialValue()

  override fun nameChanged(): Observable<String> {
    return RxTextView.textChanges(findViewById<CLMEditText>(R.id.name).editInputText)
            .map { it.toString() }
  }

  override fun lastChanged(): Observable<String> {
    return RxTextView.textChanges(findViewById<CLMEditText>(R.id.lastName).editInputText)
            .map { it.toString() }
  }

  override fun emailChanged(): Observable<String> {
    return RxTextView.textChanges(findViewById<CLMEditText>(R.id.email).editInputText)
            .map { it.toString() }
  }

  override fun render(state: HouseholdContract.InviteViewState) {
    // A new adapter is set on every render, so the spinner always lists the current
    // relationshipDictionary.
    val adapter = CLMSpinnerAdapter(context, list = state.relationshipDictionary)
    findViewById<CLMSpinner>(R.id.relationShip).adapter = adapter

    val isSpinnerChecked = BehaviorSubject.createDefault<Boolean>(false)

    // A non-empty code selects the dictionary entry whose code matches; for example, a match at
    // index 2 calls setSelection(2). If nothing matches, the adapter's default selection stays. A
    // null or empty code calls setSelection(-1).
    if (state.relationShipCode != null && state.relationShipCode!!.isNotEmpty()) {
      state.relationshipDictionary.forEachIndexed { i: Int, item: Dictionary ->
        if (item.code == state.relationShipCode) {
          findViewById<CLMSpinner>(R.id.relationShip).setSelection(i)
        }
      }
    } else {
      findViewById<CLMSpinner>(R.id.relationShip).setSelection(-1)
    }

    findViewById<CLMSpinner>(R.id.relationShip).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

      override fun onNothingSelected(p0: AdapterView<*>?) {
        isSpinnerChecked.onNext(false)
      }

      override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // With an empty dictionary, selectedItem would not be a Dictionary and the cast would
        // fail, so the guard skips the state update.
        if (state.relationshipDictionary.isNotEmpty()) {
          // Mutates the state object directly so that the next render re-selects this code.
          state.relationShipCode = (findViewById<CLMSpinner>(R.id.relationShip).selectedItem as Dictionary).code
          findViewById<CLMSpinner>(R.id.relationShip).setSelection(position)
          isSpinnerChecked.onNext(true)
        }

        if (p0 != null) {
          // The first child is the view showing the selected item; the cast assumes
          // CLMSpinnerAdapter produces CLMLabel views.
          val selectedTextView = p0.getChildAt(0)
          (selectedTextView as CLMLabel).setStyle(CLMLabelStyles.BODY_1_ON_SURFACE_VARIANT)
        }
      }
    }

    // Send is enabled only when at least one of email, login or identifier is non-blank and both
    // name and lastName are non-blank. For example, login "x" with name set but lastName blank
    // leaves it disabled at half alpha.
    if (state.email.isNullOrBlank() && state.login.isNullOrBlank() && state.identifier.isNullOrBlank()) {
      findViewById<CLMButton>(R.id.sendButton).alpha = 0.5f
      findViewById<CLMButton>(R.id.sendButton).isEnabled = false
    } else {
      if (state.name.isNullOrBlank() || state.lastName.isNullOrBlank()) {
        findViewById<CLMButton>(R.id.sendButton).alpha = 0.5f
        findViewById<CLMButton>(R.id.sendButton).isEnabled = false
      } else {
        findViewById<CLMButton>(R.id.sendButton).alpha = 1f
        findViewById<CLMButton>(R.id.sendButton).isEnabled = true
      }
    }
  }

}
