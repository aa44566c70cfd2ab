/*
 * Implements the card-edit screen as a ConstraintLayout view that takes its presenter from the
 * injector, sets up the toolbar and field limits, and draws whatever card state the presenter
 * passes to render. User input goes out as Observables (trimmed text changes and save, discard and
 * color clicks) for the presenter to subscribe to. The presenter calls back in to show or clear
 * field errors and to set a new card number. Because presenter is lateinit, inject must run before
 * anything reads it.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_edit_card_details_omv.view.*

class OmvEditCardDetailsScreen @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), OmvWalletContract.OmvEditCardDetailsView {

    // Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: OmvWalletContract.OmvEditCardDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super<OmvWalletContract.OmvEditCardDetailsView>.inject(fragment)
        // The view and the host fragment are passed together as one Pair argument to the Kodein
        // binding that yields the presenter.
        presenter = injector(context)
                .with(Pair<OmvWalletContract.OmvEditCardDetailsView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        super<OmvWalletContract.OmvEditCardDetailsView>.init()

        val toolbar = findViewById<View>(R.id.toolbar) as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.edit_card_title))
        toolbar.setState(ToolbarContract.State.BACK)

        // The lambda reads presenter only when the icon is clicked, not during init.
        edit_card_id.onIconClick = { presenter.startScanner() }

        // Caps the name at 25 characters and the number at 48.
        edit_card_name.setMaxLength(25)
        edit_card_id.setMaxLength(48)
    }

    override fun render(state: OmvWalletContract.OmvEditCardDetailsViewState) {
        // A null card leaves every field and the color swatch as they were.
        state.card?.let { card ->
            val colorDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(card.color1), Color.parseColor(if (!card.color2.isNullOrEmpty()) card.color2 else card.color1)))
            colorDrawable.cornerRadius = 25.4f
            card_color_item.background = colorDrawable
            // A null name or number leaves that field untouched.
            card.name?.let { edit_card_name.setValue(it) }
            card.number?.let { edit_card_id.setValue(it) }
        }
    }

    override fun cardNameChanged(): Observable<String> {
        // skipInitialValue drops the text emitted on subscription, so only edits reach the
        // presenter, trimmed: "  Fuel " becomes "Fuel".
        return RxTextView.textChanges(edit_card_name.editText.editInputText)
                .skipInitialValue()
                .map { it.toString().trim() }
    }

    override fun cardNumberChanged(): Observable<String> {
        return RxTextView.textChanges(edit_card_id.editText.editInputText)
                .skipInitialValue()
                .map { it.toString().trim() }
    }

    override fun onSavePressed(): Observable<Any> = RxView.clicks(screen_edit_card_details_omv_save_button)

    override fun onDiscardChangesPressed(): Observable<Any> = RxView.clicks(screen_edit_card_details_omv_discard_changes_button)

    override fun onCardColorPressed(): Observable<Any> = RxView.clicks(edit_card_color)

    override fun showEmptyCardNameError() {
        edit_card_name.editText.error = context.getString(R.string.edit_card_empty_name_error)
    }

    override fun showEmptyCardNumberError() {
        edit_card_id.editText.error = context.getString(R.string.edit_card_empty_number_error)
    }

    override fun hideEmptyCardNameError() {
        // Setting the error to null clears the message shown by showEmptyCardNameError.
        edit_card_name.editText.error = null
    }

    override fun hideEmptyCardNumberError() {
        edit_card_id.editText.error = null
    }

    override fun setNewCardNumber(value: String) {
        edit_card_id.setValue(value)
    }

    companion object {
        /**
         * Navigation target bound to this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_card_details_omv)
    }
}
