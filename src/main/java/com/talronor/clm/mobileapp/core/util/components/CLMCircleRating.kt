/*
 * Shows eleven rating buttons (rate0 to rate10) that all share one click handler, and keeps at
 * most one of them selected. A click gives the chosen button the checked circle and white text and
 * gives the previously chosen button the unchecked circle and black text. The chosen button's text
 * is then pushed into a BehaviorSubject. Callers observe that subject through rateChanged.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.talronor.clm.mobileapp.core.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CLMCircleRating @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private var rateCurrentlyClicked: CLMButton? = null
	/**
	 * Starts at an empty string, so a new subscriber receives "" until a button is clicked, and
	 * the latest rate after that.
	 */
	private val currentRate = BehaviorSubject.createDefault("")

	/**
	 * This property is initialized before the init block below, so the block attaches this lambda.
	 * Assigning a new lambda later does not change listeners that are already attached.
	 */
	var onRateClicked: ((View) -> Unit)? = { setOnRateClicked(it) }

	/**
	 * Only called after rateCurrentlyClicked has been set, so it returns the text of the selected
	 * button.
	 */
	private fun getRate(): String = rateCurrentlyClicked?.text.toString()

	init {

		inflate(context, R.layout.view_rating_circle_group, this)
		findViewById<CLMButton>(R.id.rate0).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate1).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate2).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate3).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate4).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate5).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate6).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate7).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate8).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate9).setOnClickListener(onRateClicked)
		findViewById<CLMButton>(R.id.rate10).setOnClickListener(onRateClicked)
	}

	fun setOnRateClicked(v: View) {
		// Any view that is not a CLMButton throws a ClassCastException here.
		v as CLMButton
		// Clicking the button that is already selected changes nothing and emits nothing.
		if (rateCurrentlyClicked == v) return
		// On the first selection there is no earlier button to reset, so the method returns
		// straight after emitting.
		if(rateCurrentlyClicked == null){
			v.background = resources.getDrawable(R.drawable.circle_survey_rate_checked_item)
			v.setTextColor(resources.getColor(R.color.white))
			rateCurrentlyClicked = v
			currentRate.onNext(getRate())
			return
		} else{
			rateCurrentlyClicked?.background =
					resources.getDrawable(R.drawable.circle_survey_rate_unchecked_item)
		}
		rateCurrentlyClicked?.setTextColor(resources.getColor(R.color.black))
		v.background = resources.getDrawable(R.drawable.circle_survey_rate_checked_item)
		v.setTextColor(resources.getColor(R.color.white))
		rateCurrentlyClicked = v
		currentRate.onNext(getRate())
	}

	fun rateChanged(): Observable<String> {
		// Repeated equal values are dropped, so subscribers see a value only when the rate text
		// actually changes.
		return currentRate.distinctUntilChanged()
	}
}
