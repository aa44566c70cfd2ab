/*
 * This layout is the bid entry screen. render copies the title, bid price and current price from
 * the state and attaches a TextWatcher that checks each edit against the minimum bid. An invalid
 * value shows an error and dims and disables the confirm button, while a valid one clears the
 * error and restores the button. Every change is passed to the presenter. inject must run before
 * init's click handlers or the watcher fire, because presenter is lateinit.
 */
package com.talronor.clm.mobile.auction.presentation

import android.content.Context
import android.text.Editable
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class AuctionBidScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), AuctionContract.AuctionBidView, BaseView {

    override lateinit var presenter: AuctionContract.AuctionBidPresenter

    /**
     * This holds the watcher added by the last render so the next render can detach it. Without
     * it, each render would add another listener, and every edit would be checked and reported
     * once per earlier render.
     */
    private var priceWatcher: TextWatcher? = null

    override fun render(data: AuctionContract.AuctionBidViewState) {

        findViewById<CLMLabel>(R.id.itemTitle).text = data.title
        findViewById<CLMEditText>(R.id.price).renderText(data.bidPrice)
        findViewById<CLMLabel>(R.id.actual_price).text = data.actualPriceText
        // This moves the cursor to the end of the rendered price.
        findViewById<CLMEditText>(R.id.price).editText?.setSelection(data.bidPrice.length)
        // The old watcher is detached, and a new one is bound to this state's data.
        priceWatcher?.let { findViewById<CLMEditText>(R.id.price).editInputText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This is the lowest acceptable bid. For example, with an actual price of 100 and
                // a step of 10 (not a starting price), the minimum is 110, so 110 and 120 pass and
                // 115 fails.
                var bidPriceValue = data.actualPriceText.toDouble()
                // With no step, or when the actual price is a starting price, the minimum stays
                // equal to the actual price.
                data.bidStep?.let {
                    if (!data.isStartingPrice) {
                        bidPriceValue += it
                    }
                }
                // Blank input skips validation, so the button keeps its previous enabled state and
                // alpha. The presenter still receives the text.
                if (!s.isNullOrBlank()) {
                    if (!isProperBidValue(s.toString().toDouble(), bidPriceValue, data.bidStep)) {
                        findViewById<CLMEditText>(R.id.price).setError(
                            context.getString(
                                R.string.labels_cma_auction_action_bid_small,
                                bidPriceValue.toString()
                            )
                        )
                        findViewById<CLMButton>(R.id.confirm).isEnabled = false
                        findViewById<CLMButton>(R.id.confirm).alpha = 0.5f
                    } else {
                        findViewById<CLMEditText>(R.id.price).setError("")
                        findViewById<CLMButton>(R.id.confirm).isEnabled = true
                        findViewById<CLMButton>(R.id.confirm).alpha = 1f
                    }
                }
                // For a null s, Kotlin's toString passes the text "null".
                presenter.onPriceChanged(s.toString())
            }
        }
        priceWatcher = watcher
        findViewById<CLMEditText>(R.id.price).editInputText.addTextChangedListener(watcher)
    }

    // A bid must be at least the actual value and, when a step is set, differ from it by a multiple of the step.
    fun isProperBidValue(givenValue: Double, actualValue: Double, bidStep: Double?): Boolean {
        // Example: actual 110 and step 10. The value 130 leaves remainder 0 and passes, while 115
        // leaves 5 and fails, as does anything below 110.
        if (givenValue < actualValue) {
            return false
        }
        bidStep?.let {
            // This compares Double remainders exactly. With a step of 0 the remainder is NaN, so
            // every value at or above the actual value fails.
            if ((givenValue - actualValue) % it != 0.0) {
                return false
            }
        }
        return true
    }

    override fun init() {
        super<BaseView>.init()
        // TYPE_CLASS_NUMBER alone sets no decimal or signed flag on the price field.
        findViewById<CLMEditText>(R.id.price).setInputType(TYPE_CLASS_NUMBER)
        findViewById<CLMLabel>(R.id.clear).setOnClickListener {
            presenter.onClearClicked()
        }
        findViewById<CLMButton>(R.id.confirm).setOnClickListener {
            presenter.onDoneClicked()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<AuctionContract.AuctionBidView>.inject(fragment)
        // The presenter is resolved from the injector using this view and the hosting fragment as
        // the argument pair.
        presenter = context.injector().with(Pair<AuctionContract.AuctionBidView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    companion object {
        /**
         * This is the navigation entry point that inflates the view_auction_bid layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.view_auction_bid)
    }
}
