/*
 * Lets the user pick a points-and-money split inside a fixed range, with a slider and two text
 * fields kept in step. getInstance stores the range in the fragment arguments, and getLayout reads
 * it back and derives a linear exchange rate. All three inputs write the shared currentPoints and
 * currentPrice fields, and each one rewrites the other views. submit checks both values against
 * the ranges before passing them to the listener.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Dialog
import android.os.Bundle
import android.util.Range
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.redemption.R
import java.util.Objects

class DynamicPriceplanDialog : CLMDialog() {

    /**
     * Progress is the points offset above the lowest points value, so 0 means the minimum points.
     */
    var seekBar: SeekBar? = null
    lateinit var dialogView: View
    var listener: ((Long, Long) -> Unit)? = null

    /**
     * The current selection that submit validates and reports, updated by every input.
     */
    var currentPoints: Long = 0
    var currentPrice: Long = 0

    companion object {

        /**
         * Each key is the companion object's canonical class name followed by a suffix.
         */
        val BUNDLE_PRICE_PLAN_PRICE: String = javaClass.canonicalName + "PRICE"
        val BUNDLE_PRICE_PLAN_PRICE_MAX: String = javaClass.canonicalName + "PRICE_MAX"
        val BUNDLE_PRICE_PLAN_POINTS: String = javaClass.canonicalName + "POINTS"
        val BUNDLE_PRICE_PLAN_POINTS_MAX: String = javaClass.canonicalName + "POINTS_MAX"

        fun getInstance(
            price: Long,
            priceMax: Long,
            points: Long,
            pointsMax: Long,
            listener: (price: Long, point: Long) -> Unit,
        ): DynamicPriceplanDialog {
            val dialog = DynamicPriceplanDialog()
            // The listener is kept on a field, while the four range values go into the arguments.
            dialog.listener = listener
            dialog.arguments = Bundle().apply {
                putLong(BUNDLE_PRICE_PLAN_PRICE, price)
                putLong(BUNDLE_PRICE_PLAN_PRICE_MAX, priceMax)
                putLong(BUNDLE_PRICE_PLAN_POINTS, points)
                putLong(BUNDLE_PRICE_PLAN_POINTS_MAX, pointsMax)
            }

            return dialog
        }

    }

    override fun getLayout(): View {
        val dialogInflater = this.activity?.layoutInflater
        // The layout is inflated without a parent, and the `!!` throws if the fragment has no
        // activity.
        dialogView = dialogInflater?.inflate(R.layout.dialog_dynamic_priceplan, null)!!

        // getLong gives 0 for a missing key, and the elvis gives 0 when there are no arguments at
        // all.
        val priceFrom = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE) ?: 0L
        val priceTo = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE_MAX) ?: 0L
        val pointsFrom = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS) ?: 0L
        val pointsTo = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS_MAX) ?: 0L

        // The selection starts at the fewest points and the highest price.
        currentPoints = pointsFrom
        currentPrice = priceTo

        // Integer points per money unit, for example points 100..600 and price 0..10 give 500 / 10
        // = 50.
        val moneyToPointsRatio = ( pointsTo - pointsFrom) / (priceTo - priceFrom)
        // The points at price zero, so points = defaultPoints - price * ratio. In the example, 100
        // + 10 * 50 = 600, so 100 points maps back to (600 - 100) / 50 = 10 money.
        val defaultPoints = pointsFrom + priceTo * moneyToPointsRatio

        val pricePoints = dialogView.findViewById<EditText>(R.id.price_points)
        val priceMoney = dialogView.findViewById<EditText>(R.id.price_money)
        seekBar = dialogView.findViewById<SeekBar>(R.id.seekBar)

        pricePoints.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val pointsTemp = v.text.toString().toLongOrNull()

                // Input that is not a number or is out of range puts back the last accepted value
                // and shows the allowed bounds.
                if (pointsTemp != null && isGoodPointsValue(pointsTemp)) {
                    seekBar?.progress = (pointsTemp - pointsFrom).toInt()
                    currentPoints = pointsTemp
                    // Example: 400 points gives (600 - 400) / 50 = 4 money.
                    currentPrice = (defaultPoints - pointsTemp) / moneyToPointsRatio
                    priceMoney.setText(currentPrice.toString())
                } else {
                    pricePoints.setText(currentPoints.toString())
                    Toast.makeText(
                        activity,
                        "Points value must be between $pointsFrom and $pointsTo",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }

        priceMoney.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val priceTemp = v.text.toString().toLongOrNull()

                if (priceTemp != null && isGoodMoneyValue(priceTemp)) {
                    currentPrice = priceTemp
                    currentPoints = defaultPoints - priceTemp * moneyToPointsRatio
                    // When the progress changes, onProgressChanged fires and recomputes the price
                    // from the points.
                    seekBar?.progress = (currentPoints - pointsFrom).toInt()
                    pricePoints.setText(currentPoints.toString())
                } else {
                    priceMoney.setText(currentPrice.toString())
                    Toast.makeText(
                        activity,
                        "Money value must be between $priceFrom and $priceTo",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            false
        }

        // The initial text is set before the slider listener is attached.
        pricePoints.setText(pointsFrom.toString())
        priceMoney.setText(priceTo.toString())

        // The slider covers the whole points span, for example 600 - 100 = 500 steps.
        seekBar?.max = (pointsTo - pointsFrom).toInt()
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each step is one point, and the price is derived back from the points.
                currentPoints = pointsFrom + progress
                pricePoints.setText(currentPoints.toString())
                currentPrice = (defaultPoints - currentPoints) / moneyToPointsRatio
                priceMoney.setText(currentPrice.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        return dialogView
    }

    override fun dialogOkText() = R.string.labels_cma_core_action_done

    override fun dialogNeutralText() = R.string.labels_cma_core_action_reset

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Reset moves the slider to 0, which restores pointsFrom and priceTo through the progress
        // listener if the progress changes.
        alertDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
            val progress = 0
            seekBar?.progress = progress
        }
        // Fails with a NullPointerException when alertDialog is null.
        return Objects.requireNonNull(alertDialog)!!
    }

    override fun submit() {
        super.submit()
        // The dialog stays open and shows a toast when either value is out of range.
        if (isGoodPointsValue(currentPoints) && isGoodMoneyValue(currentPrice)) {
            listener?.invoke(currentPrice, currentPoints)
            getDialog()!!.dismiss()
        } else {
            Toast.makeText(getActivity(), "Wrong data.", Toast.LENGTH_SHORT).show()
        }
    }

    fun isGoodPointsValue(value: Long):Boolean{
        // android.util.Range is inclusive at both ends and is rebuilt from the arguments on each
        // call.
        val range = Range(
            requireArguments().getLong(BUNDLE_PRICE_PLAN_POINTS),
            requireArguments().getLong(BUNDLE_PRICE_PLAN_POINTS_MAX)
        )
        return range.contains(value)
    }

    fun isGoodMoneyValue(value: Long):Boolean{
        val range = Range(
            requireArguments().getLong(BUNDLE_PRICE_PLAN_PRICE),
            requireArguments().getLong(BUNDLE_PRICE_PLAN_PRICE_MAX)
        )
        return range.contains(value)
    }

}
