/*
 * Shows a slider that trades reward points against a money price along a straight line, where the
 * minimum point count maps to the maximum price and the maximum point count maps to the minimum
 * price. setPricePlan has to be called after construction: it sizes the SeekBar, fills the labels
 * once, and installs handlers for dragging and for typed points or prices. Each of these paths
 * writes the shared rewardDetailsPoints and rewardDetailsMoney fields, refreshes both labels, and
 * reports the pair through Listener. Tapping a label swaps it for its edit field, and IME Done on
 * that field commits the value and swaps the label back.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import kotlinx.android.synthetic.main.view_clm_dynamic_points_price_seekbar.view.*
import kotlin.math.ceil

class CLMPointsPriceDynamicSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs) {

    /**
     * Receives the final points/money pair when a drag ends or a typed value is committed.
     */
    interface Listener {
        fun onStopRangeChange(
                points: Long,
                money: Double
        )
    }

    init {
        init(attrs, defStyle, defStyleRes)
    }

    var listener: Listener? = null

    /**
     * Last computed pair; these are the values handed to the listener.
     */
    var rewardDetailsPoints: Long = 0
    var rewardDetailsMoney: Double = 0.0

    val rewardDetailsSeekBar: SeekBar
        get() = findViewById(R.id.rewardDetailsSeekBar)

    fun setPricePlan(
            points: Long,
            maxPoints: Long,
            money: Double,
            maxMoney: Double,
            pointsSign: String? = null,
            moneySign: String? = null,
            pointsDynamicPricePlanUserSetting: Long? = null,
            moneyDynamicPricePlanUserSetting: Double? = null
    ) {

        // The SeekBar runs from 0 to pointsSpan, and progress is the offset above points. For
        // example, points=100, maxPoints=500, money=10.0 and maxMoney=50.0 give
        // pricePerPoint=40.0/400=0.1.
        val pointsSpan = maxPoints - points
        val priceRange = (maxMoney - money)
        val pricePerPoint = priceRange / pointsSpan

        // Labels are filled from the user's saved setting only on the first call
        if (clmSliderMoney.text.isEmpty() && moneySign != null) {
            val price = moneyDynamicPricePlanUserSetting ?: maxMoney
            val initialPoints = pointsDynamicPricePlanUserSetting ?: points

            // max is set before progress so the SeekBar does not clamp the new progress to an
            // older max. The change listener is attached only further down, so on the first call
            // the labels keep the saved values.
            rewardDetailsSeekBar.max = pointsSpan.toInt()
            rewardDetailsSeekBar.progress = (initialPoints - points).toInt()

            clmSliderMoney.text = "$price" + if (moneySign.isNotEmpty()) " $moneySign" else ""
            clmSliderPointsValue.text = "$initialPoints" + if (!pointsSign.isNullOrEmpty()) " $pointsSign" else ""
        }

        rewardDetailsSeekBar.max = pointsSpan.toInt()
        rewardDetailsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Continuing the example, progress 150 gives 250 points and money 10 +
                // (500-250)*0.1 = 35.0. Multiplying by 100, applying ceil, and dividing by 100
                // rounds up to two decimals.
                rewardDetailsPoints = i + points
                clmSliderPointsValue.text = "$rewardDetailsPoints" + if (pointsSign != null) " $pointsSign" else ""

                rewardDetailsMoney = ceil((money + ((maxPoints - rewardDetailsPoints) * pricePerPoint)) * 100) / 100

                clmSliderMoney.text = "$rewardDetailsMoney" + if (moneySign != null) " $moneySign" else ""
            }

            // With no listener set, the elvis operator yields Unit so the override still returns
            // Unit.
            override fun onStopTrackingTouch(seekBar: SeekBar) = listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney) ?: Unit
        })

        clmSliderPointsValueEdit.editInputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Text that does not parse consumes the action and leaves the edit field open
                // without changing anything.
                val prevPoints = clmSliderPointsValueEdit.editInputText.text.toString().toLongOrNull()
                        ?: return@setOnEditorActionListener true
                // Out-of-range input is clamped to the nearest bound, and a toast is shown.
                val newPoints = ensurePointsRange(points, maxPoints, prevPoints)

                rewardDetailsPoints = newPoints
                rewardDetailsMoney = ceil((money + ((maxPoints - rewardDetailsPoints) * pricePerPoint)) * 100) / 100

                clmSliderMoney.text = "$rewardDetailsMoney" + if (moneySign != null) " $moneySign" else ""
                clmSliderPointsValue.text = "$rewardDetailsPoints" + if (pointsSign != null) " $pointsSign" else ""

                // The progress is synced so the thumb matches the typed point count.
                rewardDetailsSeekBar.progress = (newPoints - points).toInt()

                clmSliderPointsValueEdit.visibility = View.GONE
                clmSliderPointsValue.visibility = View.VISIBLE

                hideKeyboard()
                listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney)

                return@setOnEditorActionListener true
            }

            // Returning false for other IME actions leaves them to default handling.
            return@setOnEditorActionListener false
        }

        clmSliderPriceValueEdit.editInputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val prevPrice = clmSliderPriceValueEdit.editInputText.text.toString().toDoubleOrNull()
                        ?: return@setOnEditorActionListener true
                val price = ensureMoneyRange(money, maxMoney, prevPrice)

                rewardDetailsMoney = price
                // This inverts the money formula. In the example, price 35.0 gives
                // ceil((10-35)/0.1)+500 = -250+500 = 250 points. ceil picks the higher point count
                // when the price falls between steps.
                rewardDetailsPoints = (ceil((money - rewardDetailsMoney) / pricePerPoint) + maxPoints).toLong()

                clmSliderMoney.text = "$rewardDetailsMoney" + if (moneySign != null) " $moneySign" else ""
                clmSliderPointsValue.text = "$rewardDetailsPoints" + if (pointsSign != null) " $pointsSign" else ""

                rewardDetailsSeekBar.progress = (rewardDetailsPoints - points).toInt()

                clmSliderPriceValueEdit.visibility = View.GONE
                clmSliderMoney.visibility = View.VISIBLE

                hideKeyboard()
                listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney)

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    /**
     * Inside the range, the value is returned unchanged. For a Long, the else branch cannot be
     * reached.
     */
    private fun ensurePointsRange(min: Long, max: Long, points: Long) = when {
        (points in min..max) -> points
        (points < min) -> min.also { Toast.makeText(context, "Points value must be between $min and $max", Toast.LENGTH_SHORT).show() }
        (points > max) -> max.also { Toast.makeText(context, "Points value must be between $min and $max", Toast.LENGTH_SHORT).show() }
        else -> max
    }

    /**
     * A NaN input ("NaN" parses) fails every comparison, so it falls through to else and becomes
     * max.
     */
    private fun ensureMoneyRange(min: Double, max: Double, priceValue: Double) = when {
        (priceValue in min..max) -> priceValue
        (priceValue < min) -> min.also { Toast.makeText(context, "Money value must be between $min and $max", Toast.LENGTH_SHORT).show() }
        (priceValue > max) -> max.also { Toast.makeText(context, "Money value must be between $min and $max", Toast.LENGTH_SHORT).show() }
        else -> max
    }

    private fun initViews() {
        clmSliderPointsValue.setOnClickListener {
            // The edit field is raised above its siblings in the layout so it draws over the label
            // area.
            clmSliderPointsValueEdit.bringToFront()
            if (clmSliderPointsValueEdit.visibility == View.VISIBLE) {
                clmSliderPointsValueEdit.visibility = View.GONE
                clmSliderPointsValue.visibility = View.VISIBLE
            } else {
                clmSliderPointsValueEdit.visibility = View.VISIBLE
                clmSliderPointsValue.visibility = View.GONE
            }
        }

        clmSliderMoney.setOnClickListener {
            clmSliderPriceValueEdit.bringToFront()

            if (clmSliderPriceValueEdit.visibility == View.VISIBLE) {
                clmSliderPriceValueEdit.visibility = View.GONE
                clmSliderMoney.visibility = View.VISIBLE
            } else {
                clmSliderPriceValueEdit.visibility = View.VISIBLE
                clmSliderMoney.visibility = View.GONE
            }
        }
    }

    private fun init(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot true, so the synthetic view references resolve
        // against this view. initViews has to run after this step.
        inflater.inflate(R.layout.view_clm_dynamic_points_price_seekbar, this, true)
        initViews()
    }

    private fun hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token is used, so the keyboard is dismissed for whichever field
        // in the window holds focus.
        inputManager.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }
}
