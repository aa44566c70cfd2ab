/*
 * Offers a choice after an item is added to the basket: keep shopping or go to the basket.
 * `newInstance` puts the item count and a go-back flag into the fragment arguments. `onCreateView`
 * reads them back to fill the description and choose the basket button's label. The same flag
 * decides whether that button returns to the previous screen or moves forward to the checkout
 * route. Both buttons dismiss the dialog.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class BasketOrContinueDialog : DialogFragment() {

    companion object {

        /**
         * Argument keys shared by `newInstance` and `onCreateView`.
         */
        val NUM_OF_ITEMS_KEY = "BasketOrContinueDialog_NUM_OF_ITEMS"
        val GO_BACK_TO_BASKET_KEY = "BasketOrContinueDialog_GO_BACK_TO_BASKET"

        /**
         * Create the dialog this way, because `onCreateView` calls `requireArguments`, which
         * throws when no arguments were set.
         */
        fun newInstance(numOfItemsInBasket: Int, goBackToBasket: Boolean): BasketOrContinueDialog {
            val bundle = Bundle()
            bundle.putInt(NUM_OF_ITEMS_KEY, numOfItemsInBasket)
            bundle.putBoolean(GO_BACK_TO_BASKET_KEY, goBackToBasket)
            val fragment = BasketOrContinueDialog()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the dialog title; this has to be requested before the content view is set.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_basket_or_continue, container)
        val bundle = requireArguments()

        // The format string receives the stored item count; the count defaults to 0 if the key is
        // absent.
        view.findViewById<CLMLabel>(R.id.dialogDescriptionItemsInBasket).text =
            getString(R.string.labels_cma_redemption_basket_format_items_inBasket)
                .format(bundle.getInt(NUM_OF_ITEMS_KEY))


        // The flag picks the button label here, and picks the matching navigation in the click
        // handler below.
        view.findViewById<CLMButton>(R.id.goToBasketButton).text = if (bundle.getBoolean(GO_BACK_TO_BASKET_KEY)) {
            getString(R.string.labels_cma_redemption_rewards_details_dialog_goBackToBasket)
        } else {
            getString(R.string.labels_cma_redemption_rewards_details_dialog_goToBasket)
        }

        view.findViewById<CLMButton>(R.id.continueShoppingButton).setOnClickListener {
            dismiss()
        }

        view.findViewById<CLMButton>(R.id.goToBasketButton).setOnClickListener {
            // Dismisses before navigating. If the fragment no longer has a context, the `let`
            // skips navigation entirely.
            dismiss()

            context?.let {
                // If true, the router returns to the previous screen. If false, it moves forward
                // along the reward-to-basket checkout route.
                if (bundle.getBoolean(GO_BACK_TO_BASKET_KEY)) {
                    (it.injector() as KodeinAwareBase).kodein
                        .instance<Architecture.Router>()
                        .previousScreen()
                } else {
                    (it.injector() as KodeinAwareBase).kodein
                        .instance<Architecture.Router>()
                        .nextScreen(RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute)
                }
            }

        }

        // Returns the inflated dialog view.
        return view
    }

}
