/*
 * Shows a screen for entering a new card's name and number and choosing its colour, acting as the
 * view side of a presenter contract. `inject` must run before `init`, because the toolbar and
 * scanner-icon handlers set in `init` call the presenter that `inject` obtains from the injector,
 * passing this view and the fragment. The presenter pushes state in through `render`, the error
 * methods and `setNewCardNumber`. User input goes back to it as Rx observables of trimmed text and
 * clicks. Each method looks up its child view by id when called.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvAddCardDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), OmvWalletContract.OmvAddCardDetailsView {

    override lateinit var presenter: OmvWalletContract.OmvAddCardDetailsPresenter

    companion object {

        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_add_card_details_omv)
    }

    override fun inject(fragment: BaseFragment) {
        // Runs the contract interface's default `inject` before the presenter is resolved.
        super<OmvWalletContract.OmvAddCardDetailsView>.inject(fragment)
        presenter = injector(context)
            .with(Pair<OmvWalletContract.OmvAddCardDetailsView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        super<OmvWalletContract.OmvAddCardDetailsView>.init()
        val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
        toolbar.setTitle(resources.getString(R.string.add_card_details_title))
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.setOnLeftIconClick {
            presenter.onBackClick()
        }
        toolbar.setLeftCustomIcon(context.getDrawable(R.drawable.ic_back))

        findViewById<OmvEditText>(R.id.edit_card_id).onIconClick = {
            presenter.startScanner()
        }

        // Caps input at 25 characters for the name and 48 for the id.
        findViewById<OmvEditText>(R.id.edit_card_name)
            .setMaxLength(25)
        findViewById<OmvEditText>(R.id.edit_card_id)
            .setMaxLength(48)
    }

    override fun render(state: OmvWalletContract.OmvAddCardDetailsViewState) {
        val cardIdField = findViewById<OmvEditText>(R.id.edit_card_id)
        // The trimmed text is compared first so that a state echoing the user's own input leaves
        // the field alone. For example, typing "123 " emits "123". When the state comes back as
        // "123", the field matches, so it is not rewritten and the trailing space stays.
        if (cardIdField.editText.editInputText.text.toString().trim() != state.cardNumber) {
            cardIdField.setValue(state.cardNumber)
        }

        // `Color.parseColor` throws IllegalArgumentException on an unrecognised string, so both
        // state colours must be parseable, such as "#RRGGBB". With LEFT_RIGHT, the first colour
        // sits on the left and the second on the right.
        val topColor = Color.parseColor(state.selectedCardColor1)
        val bottomColor = Color.parseColor(state.selectedCardColor2)
        val gd = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(topColor, bottomColor)
        )
        // `GradientDrawable` corner radius is measured in pixels.
        gd.cornerRadius = 25.4f
        findViewById<CLMTintableImageView>(R.id.card_color_item)
            .background = gd
    }

    /**
     * `skipInitialValue` drops the text emitted on subscription, so only later changes reach the
     * presenter. Trimming turns whitespace-only input into an empty string.
     */
    override fun cardNameChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<OmvEditText>(R.id.edit_card_name).editText.editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun cardNumberChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<OmvEditText>(R.id.edit_card_id).editText.editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun onAddCardPressed(): Observable<Any> {
        // Emits once per tap on the save button. Each call builds a new observable over the same
        // view.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_card_details_omv_save_button))
    }

    override fun onCancelPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_card_details_omv_cancel_button))
    }

    override fun onCardColorPressed(): Observable<Any> {
        return RxView.clicks(findViewById<LinearLayout>(R.id.edit_card_color))
    }

    override fun showEmptyCardNameError() {
        // The message is set on the inner edit text. The matching hide method clears it by
        // assigning null.
        findViewById<OmvEditText>(R.id.edit_card_name).editText.error =
            context.getString(R.string.add_card_details_empty_name_error)
    }

    override fun showEmptyCardNumberError() {
        findViewById<OmvEditText>(R.id.edit_card_id).editText.error =
            context.getString(R.string.add_card_details_empty_number_error)
    }

    override fun hideEmptyCardNameError() {
        findViewById<OmvEditText>(R.id.edit_card_name).editText.error = null
    }

    override fun hideEmptyCardNumberError() {
        findViewById<OmvEditText>(R.id.edit_card_id).editText.error = null
    }

    override fun setNewCardNumber(value: String) {
        // Unlike `render`, this writes the value without comparing it to the current text.
        findViewById<OmvEditText>(R.id.edit_card_id).setValue(value)
    }
}
