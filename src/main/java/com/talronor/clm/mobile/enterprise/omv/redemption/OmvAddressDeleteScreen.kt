/*
 * A RelativeLayout view that asks the user to confirm deleting an address. inject pulls the
 * presenter and a color resolver from the injector, keyed by this view and its hosting fragment.
 * deleteClicks hands the delete button's clicks to the presenter as an Observable. render builds
 * the question text with the address in the primary color. Both presenter and resourcesResolver
 * are lateinit, so inject must run before render or the resolver calls throw.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import androidx.fragment.app.Fragment

class OmvAddressDeleteScreen @JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle), AddressContract.AddressDeleteView {

    companion object {
        /**
         * Navigation point that inflates screen_address_delete_omv; that layout must contain
         * addressDeleteButton and addressDeleteQuestion for the findViewById calls.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_delete_omv)
    }

    override lateinit var presenter: AddressContract.AddressDeletePresenter

    private lateinit var resourcesResolver: CLMResourcesResolver

    /**
     * Each call wraps the button found at that moment, so subscribers get clicks only while the
     * view is attached to this layout.
     */
    override fun deleteClicks(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.addressDeleteButton))
    }

    override fun render(state: AddressContract.AddressDeleteViewState) {
        // When the state has no address, nothing is set and the label keeps whatever text it
        // already had.
        state.address?.run {
            val address = context.getString(
                    R.string.labels_cma_core_utils_format_address,
                    name,
                    street,
                    city,
                    postalCode)
            val question = context.getString(R.string.rewards_edit_delete_question_label, address)
            val string = SpannableString(question)

            // The address part of the question is shown in the primary color, the rest in black
            val addressStartPos = question.indexOf(address)
            // First black span runs from the start of the question up to, but not including, the
            // address.
            val blackStartPos = 0
            val blackEndPos = addressStartPos
            string.setSpan(
                    ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_black)),
                    blackStartPos,
                    blackEndPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Example: a 40-character question with a 12-character address at index 20 gives black
            // 0–20, primary 20–32 and black 32–40.
            val colorStartPos = addressStartPos
            val colorEndPos = addressStartPos + address.length
            string.setSpan(
                    ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_primary)),
                    colorStartPos,
                    colorEndPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Last black span covers everything after the address up to the end of the question.
            val blackStartPos2 = addressStartPos + address.length
            val blackEndPos2 = question.length
            string.setSpan(
                    ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_black)),
                    blackStartPos2,
                    blackEndPos2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // BufferType.SPANNABLE keeps the color spans on the text shown in the label.
            findViewById<CLMLabel>(R.id.addressDeleteQuestion).setText(string, TextView.BufferType.SPANNABLE)
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and fragment pair is the factory argument, so the presenter is built for this
        // view and fragment.
        presenter = context.injector().with(Pair<AddressContract.AddressDeleteView, Fragment>(this, fragment)).instance()
        resourcesResolver = context.injector().instance()
    }
}
