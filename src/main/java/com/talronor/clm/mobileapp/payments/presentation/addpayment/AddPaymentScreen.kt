/*
 * Custom layout acting as the add-payment list view. inject obtains the presenter from the Kodein
 * injector, and the presenter subscribes to this view's button clicks. Each render that carries a
 * merchant rebuilds a radio list of the merchant's supported types. init hooks the app bar so that
 * the large title and the toolbar title swap visibility as the bar collapses. ENTRY is the
 * navigation point for this screen's layout.
 */
package com.talronor.clm.mobileapp.payments.presentation.addpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMRadioGroup
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class AddPaymentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMConstraintLayout(context, attrs, defStyleAttr), PaymentContract.AddPaymentListView {

    override lateinit var presenter: PaymentContract.AddPaymentListPresenter

    override fun render(state: PaymentContract.AddPaymentListViewState) {
        // A state without a merchant leaves whatever list is already shown.
        state.merchant?.let {
            initList(it.supportedTypes)
        }
    }

    /**
     * The button is looked up at call time, and the presenter calls this while it is being
     * constructed in inject. The layout must therefore already contain stripeButton by then.
     */
    override fun addPaymentMethodPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.stripeButton))

    override fun inject(fragment: BaseFragment) {
        super<PaymentContract.AddPaymentListView>.inject(fragment)
        // The (view, fragment) pair is passed to the injector as the argument from which the
        // presenter is built.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<PaymentContract.AddPaymentListView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<PaymentContract.AddPaymentListView>.init()
        initTitle()
    }

    private fun initList(supportedTypes: List<String>) {
        val addPaymentRadioGroup = findViewById<CLMRadioGroup>(R.id.addPaymentRadioGroup)
        // Clearing first keeps repeated renders from stacking duplicate entries.
        addPaymentRadioGroup.removeAllViews()
        addPaymentRadioGroup.orientation = LinearLayout.VERTICAL
        addPaymentRadioGroup.dividerDrawable = context.getDrawable(R.drawable.divider_horizontal)
        // Dividers are drawn above the first entry, between entries and below the last one.
        addPaymentRadioGroup.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_END

        val params = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A single params object with 16dp side margins and 8dp top and bottom margins is shared
        // by every button.
        val horizontalMargin = CLMResourcesResolver.convertDpToPx(16, context)
        val verticalMargin = CLMResourcesResolver.convertDpToPx(8, context)
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        for (i in 0 until supportedTypes.size) {
            val rb = CLMRadioButton(context)

            rb.style = CLMRadioButtonStyle.SECONDARY

            rb.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL

            rb.radioButton.layoutParams = params
            // Ids are offset by index, so three types get ids 1000, 1001 and 1002.
            rb.radioButton.id = i + 1000

            // The first supported type starts selected. An empty list adds no buttons and selects
            // nothing.
            if (i == 0) {
                rb.radioButton.isChecked = true
            }

            rb.radioButton.text = supportedTypes[i]

            (rb.radioButton.parent)?.let {
                (rb.radioButton.parent as ViewGroup).removeView(rb.radioButton)
            }

            addPaymentRadioGroup.addView(rb)
        }
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_add_payment_list)
    }

    private fun initTitle() {
        val bLayoutListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val addPaymentTitle = findViewById<CLMLabel>(R.id.addPaymentTitle)
            val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
            // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
            // collapses. With a 120px title, an offset of -119 gives 1, which switches to the
            // toolbar title.
            if (addPaymentTitle.height + verticalOffset <= 1) {
                addPaymentTitle.animate().alpha(0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                toolbar.setTitle(R.string.labels_cma_payments_add_method)
            } else {
                // While the large title is still visible, the toolbar title is faded out and
                // cleared.
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                toolbar.setTitle("")
                addPaymentTitle.animate().alpha(1f)
            }
        }

        // Each init call registers another listener on the same app bar.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(bLayoutListener)
    }
}
