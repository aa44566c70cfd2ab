/*
 * Five-star rating row made of Lottie views, where progress 0 shows a star empty and progress 1
 * shows it full. The init block tags the stars 1 to 5, and the other methods find a star by that
 * number. Setting `rating` redraws the stars at once. A tap reaches ratingStarClicked only after
 * setOnStarActiveClicked has wired the listeners. It then calls animateRating, which empties the
 * row and plays the stars one after another. Clicks stay off until the tapped star's animation
 * ends.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import kotlinx.android.synthetic.main.view_clm_ratingbar.view.*
import kotlin.math.roundToInt

class CLMRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val STAR_COUNT = 5
    var tempRating = 0F
    init {
        inflate(context, R.layout.view_clm_ratingbar, this)
        rating1.setMinAndMaxProgress(0F, 1F)
        rating2.setMinAndMaxProgress(0F, 1F)
        rating3.setMinAndMaxProgress(0F, 1F)
        rating4.setMinAndMaxProgress(0F, 1F)
        rating5.setMinAndMaxProgress(0F, 1F)
        // These tags are the star numbers that findViewWithTag looks up everywhere below.
        rating1.tag = 1
        rating2.tag = 2
        rating3.tag = 3
        rating4.tag = 4
        rating5.tag = 5
    }

    // Fills the stars up to the rounded rating and empties the remaining ones
    private fun setRatingStar(stars: Float) {
        val n = stars.roundToInt()
        for (i in 1..(n + 1) ) {
            setFullStar(i)
        }

        // Runs after the first loop, so star n+1 ends empty. For 2.6, n is 3, so stars 1 to 3 end
        // full and stars 4 and 5 end empty.
        for (i in (n + 1)..STAR_COUNT ) {
            setEmptyStar(i)
        }
    }

    var rating: Float
        get() = rankingValue
        set(value) {
            // Stored unrounded, so the getter returns 3.4 while three stars show, and no animation
            // plays.
            tempRating = value
            setRatingStar(value)
        }

    private val rankingValue: Float
        get() = tempRating

    private fun setFullStar(rating: Int) {
        findViewWithTag<LottieAnimationView>(rating)?.setProgress(1F)
    }

    private fun setEmptyStar(rating: Int) {
        findViewWithTag<LottieAnimationView>(rating)?.setProgress(0F)
    }

    private fun clearStars() {
        (1..STAR_COUNT).forEach {
            setEmptyStar(it)
        }
    }

    private fun animateRating(rating: Int) {
        clearStars()
        // A tap or the `rating` setter sets this value, so `rating` reads back the last one set.
        tempRating = rating.toFloat()
        // Star i starts after 66·i ms, so a rating of 3 starts its stars at 66, 132 and 198 ms.
        for (i in 1..rating) {
            val imageView = findViewWithTag<LottieAnimationView>(i)
            imageView.removeAllAnimatorListeners()
            findViewWithTag<LottieAnimationView>(rating).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    setClickableStars(true)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
            Handler().postDelayed({ imageView.playAnimation() }, 66L * i)
        }
    }

       var onClickRatingStar: ((View)->Unit)? = { ratingStarClicked(it) }

    fun ratingStarClicked(view: View) {
        // Taps stay blocked until the listener added in animateRating sees the tapped star finish.
        setClickableStars(false)
        val rating = view.tag as Int
        animateRating(rating)
    }

    private fun setClickableStars(isEnabledClicked: Boolean) {
        rating1.isClickable = isEnabledClicked
        rating2.isClickable = isEnabledClicked
        rating3.isClickable = isEnabledClicked
        rating4.isClickable = isEnabledClicked
        rating5.isClickable = isEnabledClicked
    }


    /**
     * Each listener takes the handler held by onClickRatingStar at this moment, so replace that
     * handler before calling this.
     */
    fun setOnStarActiveClicked() {
        rating1.setOnClickListener(onClickRatingStar)
        rating2.setOnClickListener(onClickRatingStar)
        rating3.setOnClickListener(onClickRatingStar)
        rating4.setOnClickListener(onClickRatingStar)
        rating5.setOnClickListener(onClickRatingStar)
    }
}
