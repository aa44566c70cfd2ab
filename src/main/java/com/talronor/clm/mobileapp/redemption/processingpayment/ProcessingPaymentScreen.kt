/*
 * A layout-backed view that acts as the status dialog during payment processing. inject must run
 * first: it takes the presenter tagged PaymentContract.TAG from the app injector, passing this
 * view and its fragment as a pair. render then copies the state's non-null fields into the child
 * views. ENTRY is the navigation point that opens screen_processing_payment.
 */
package com.talronor.clm.mobileapp.redemption.processingpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The status dialog shown while a payment is processed; its presenter moves on when the payment's
 * outcome is known.
 */
class ProcessingPaymentScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CLMConstraintLayout(context, attrs, defStyleAttr), StatusDialogContract.StatusDialogView {

    /**
     * Set only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: StatusDialogContract.StatusDialogPresenter

    override fun render(state: StatusDialogContract.StatusDialogViewState) {
        // A null title, description or image leaves what the view showed before, so a later state
        // cannot clear these fields by passing null.
        state.title?.let { findViewById<CLMLabel>(R.id.processingPaymentTitle).text = it }
        state.description?.let { findViewById<CLMLabel>(R.id.processingPaymentDescription).text = it }
        state.imageRes?.let { findViewById<ImageView>(R.id.processingPaymentImage).setImageResource(it) }
        val close = findViewById<CLMButton>(R.id.processingPaymentClose)
        // The close button shows only when firstButtonText is set; that value is a string resource
        // id resolved through resources.
        close.visibility = if (state.firstButtonText != null) View.VISIBLE else View.GONE
        state.firstButtonText?.let { close.text = resources.getString(it) }
        // With no firstAction, the listener set by an earlier state stays attached.
        state.firstAction?.let { action -> close.setOnClickListener { action() } }
    }

    override fun inject(fragment: BaseFragment) {
        // The explicit pair type makes the lookup key Pair<StatusDialogView, Fragment> instead of
        // the inferred Pair<ProcessingPaymentScreen, Fragment>, which would not match a factory
        // bound for the interface pair.
        presenter = context.injector().with<Pair<StatusDialogContract.StatusDialogView, Fragment>>(this to fragment).instance(PaymentContract.TAG)
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_processing_payment)
    }
}
