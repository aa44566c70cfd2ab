/*
 * Shows a yes/no question for deleting one address and exposes the delete button's taps as a
 * stream. The presenter and the colour resolver come from the injector in inject, and render reads
 * resourcesResolver, so inject has to run before the first render. Render formats the address,
 * places it inside the question and colours the question in three separate segments.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import androidx.fragment.app.Fragment

class AddressDeleteScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AddressContract.AddressDeleteView {

    companion object {
        /**
         * Navigation point keyed to the screen_address_delete layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_delete)
    }

    private lateinit var resourcesResolver: CLMResourcesResolver

    override lateinit var presenter: AddressContract.AddressDeletePresenter

    /**
     * Each tap on the delete button is emitted as one item. The button is looked up in the view
     * tree on every call, so this should only be called once the layout's children exist.
     */
    override fun deleteClicks(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.addressDeleteButton))

    override fun render(state: AddressContract.AddressDeleteViewState) {
        // Nothing is drawn while the address is null, which is the view model's default state
        // until the load succeeds.
        state.address?.also { address ->
            val addressText = context.getString(R.string.labels_cma_core_utils_format_address, address.name, address.street, address.city, address.postalCode)
            val question = context.getString(R.string.labels_cma_member_address_delete_question, addressText)
            // The address part of the question is shown in the primary color, the rest in the surface color
            val spannable = SpannableString(question)
            // The three spans below cover the text before the address, the address itself and the
            // tail. For example, with addressIndex 7, an address 20 characters long and a
            // 40-character question, they span 0–7, 7–27 and 27–40.
            val addressIndex = question.indexOf(addressText)
            spannable.setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_onSurface)), 0, addressIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_primary)), addressIndex, addressIndex + addressText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_onSurface)), addressIndex + addressText.length, question.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // BufferType.SPANNABLE keeps the colour spans attached to the text handed to the
            // label.
            findViewById<CLMLabel>(R.id.addressDeleteQuestion).setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * This has to run before render because it sets resourcesResolver. The presenter factory
     * receives this view paired with the hosting fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector().with(Pair<AddressContract.AddressDeleteView, Fragment>(this, fragment)).instance()
        resourcesResolver = context.injector().instance()
    }
}
