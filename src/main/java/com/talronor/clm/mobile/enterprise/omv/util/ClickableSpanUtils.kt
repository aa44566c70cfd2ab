/*
 * Turns parts of a TextView's current text into tappable links that are drawn bold, without
 * underline, in omvGreen, and that call back into the caller. Each link runs from the first
 * case-insensitive match of a start phrase to the end of the first match of an end phrase. The
 * one-, two- and three-link variants each copy the text into a SpannableString, attach a
 * ClickableSpan for each range that is found, enable LinkMovementMethod so taps reach the spans,
 * and write the text back. The CLMLabel overloads only cast and delegate.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

object ClickableSpanUtils {

    fun makeTextClickable(
        textView: TextView,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        listener: () -> Unit,
    ) {
        // Only the characters are copied, so any spans or styling already on the view's text are
        // dropped once the result is assigned back.
        val spannableString = SpannableString(textView.text.toString())

        // The span is created before the phrase positions are known and is used only if the range
        // check below passes. Each tap on the span runs the listener.
        val firstClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener()
            }

            // super applies the paint's link color and underline, and the lines after it replace
            // both. The link is therefore drawn bold, not underlined, on a transparent background
            // and in omvGreen rather than in the link color set further down.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val wholeText = spannableString.toString()

        // Both searches ignore case and start at index 0, so only the first occurrence of each
        // phrase counts. Example: in "Read the Terms of Use", start "terms" and end "use" give 9
        // and 18, and the span covers 9 up to 18 + 3 = 21, which is "Terms of Use".
        var firstStart = wholeText.indexOf(firstSpanTextStart, 0, true)
        var firstEnd = wholeText.indexOf(firstSpanTextEnd, 0, true)

        // If either phrase is missing (index -1), or the end phrase first occurs before the start
        // phrase, no link is added and no error is raised. Start and end may be the same phrase,
        // which links just that phrase.
        if (firstStart >= 0 && firstEnd >= 0 && firstStart <= firstEnd) {
            // The span end is exclusive, which is why the end phrase length is added to its start
            // index.
            spannableString.setSpan(
                firstClickableSpan, firstStart, firstEnd + firstSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The pressed and enabled states both map to the primary color, so the link color list
        // does not change while pressed.
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_enabled)
        )

        val primaryColor = ContextCompat.getColor(textView.context, R.color.primary_color)

        val textColors = intArrayOf(
            primaryColor, primaryColor
        )

        textView.setLinkTextColor(ColorStateList(colorStates, textColors))
        // The movement method routes touches on the text to ClickableSpan.onClick, and without it
        // taps on the links do nothing. The spannable is assigned last so that the view shows the
        // finished spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString

    }

    /**
     * Casts to TextView and delegates to the TextView version. The cast throws ClassCastException
     * at run time if the CLMLabel instance is not a TextView.
     */
    fun makeTextClickable(
        clmLabel: CLMLabel,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        listener: () -> Unit,
    ): Unit {

        makeTextClickable(clmLabel as TextView, firstSpanTextStart, firstSpanTextEnd, listener)

    }

    /**
     * Follows the same steps as the single-link version, but with two spans. The listener receives
     * 0 for a tap on the first range and 1 for the second.
     */
    fun makeTextClickable(
        textView: TextView,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        secondSpanTextStart: String,
        secondSpanTextEnd: String,
        listener: (clicked: Int) -> Unit,
    ) {
        val spannableString = SpannableString(textView.text.toString())

        val firstClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val secondClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val wholeText = spannableString.toString()

        var firstStart = wholeText.indexOf(firstSpanTextStart, 0, true)
        var firstEnd = wholeText.indexOf(firstSpanTextEnd, 0, true)

        // Each pair is searched over the whole text on its own, so the two ranges may come in
        // either order or overlap. Each range is checked and attached separately, so a missing
        // pair leaves the other link in place.
        var secondStart = wholeText.indexOf(secondSpanTextStart, 0, true)
        var secondEnd = wholeText.indexOf(secondSpanTextEnd, 0, true)

        if (firstStart >= 0 && firstEnd >= 0 && firstStart <= firstEnd) {
            spannableString.setSpan(
                firstClickableSpan, firstStart, firstEnd + firstSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        if (secondStart >= 0 && secondEnd >= 0 && secondStart <= secondEnd) {
            spannableString.setSpan(
                secondClickableSpan, secondStart, secondEnd + secondSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_enabled)
        )

        val primaryColor = ContextCompat.getColor(textView.context, R.color.primary_color)

        val textColors = intArrayOf(
            primaryColor, primaryColor
        )

        textView.setLinkTextColor(ColorStateList(colorStates, textColors))
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString

    }

    /**
     * Casts to TextView and delegates to the two-link version, and throws ClassCastException in
     * the same way if the label is not a TextView.
     */
    fun makeTextClickable(
        clmLabel: CLMLabel,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        secondSpanTextStart: String,
        secondSpanTextEnd: String,
        listener: (clicked: Int) -> Unit,
    ) {
        makeTextClickable(
            clmLabel as TextView, firstSpanTextStart, firstSpanTextEnd, secondSpanTextStart, secondSpanTextEnd, listener
        )
    }

    /**
     * Builds three links the same way. The listener receives 0, 1 or 2 depending on which range
     * was tapped.
     */
    fun makeTextClickable(
        textView: TextView,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        secondSpanTextStart: String,
        secondSpanTextEnd: String,
        thirdSpanTextStart: String,
        thirdSpanTextEnd: String,
        listener: (clicked: Int) -> Unit,
    ) {
        val spannableString = SpannableString(textView.text.toString())

        val firstClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val secondClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val thirdClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener(2)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.omvGreen)
            }
        }

        val wholeText = spannableString.toString()

        var firstStart = wholeText.indexOf(firstSpanTextStart, 0, true)
        var firstEnd = wholeText.indexOf(firstSpanTextEnd, 0, true)

        var secondStart = wholeText.indexOf(secondSpanTextStart, 0, true)
        var secondEnd = wholeText.indexOf(secondSpanTextEnd, 0, true)

        var thirdStart = wholeText.indexOf(thirdSpanTextStart, 0, true)
        var thirdEnd = wholeText.indexOf(thirdSpanTextEnd, 0, true)

        if (firstStart >= 0 && firstEnd >= 0 && firstStart <= firstEnd) {
            spannableString.setSpan(
                firstClickableSpan, firstStart, firstEnd + firstSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        if (secondStart >= 0 && secondEnd >= 0 && secondStart <= secondEnd) {
            spannableString.setSpan(
                secondClickableSpan, secondStart, secondEnd + secondSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // As with the first two ranges, the third is attached only when both of its phrases are
        // found in order. A failed check here affects no other link.
        if (thirdStart >= 0 && thirdEnd >= 0 && thirdStart <= thirdEnd) {
            spannableString.setSpan(
                thirdClickableSpan, thirdStart, thirdEnd + thirdSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_enabled)
        )

        val primaryColor = ContextCompat.getColor(textView.context, R.color.primary_color)

        val textColors = intArrayOf(
            primaryColor, primaryColor
        )

        textView.setLinkTextColor(ColorStateList(colorStates, textColors))
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    /**
     * Casts to TextView and delegates to the three-link version.
     */
    fun makeTextClickable(
        clmLabel: CLMLabel,
        firstSpanTextStart: String,
        firstSpanTextEnd: String,
        secondSpanTextStart: String,
        secondSpanTextEnd: String,
        thirdSpanTextStart: String,
        thirdSpanTextEnd: String,
        listener: (clicked: Int) -> Unit,
    ) {
        makeTextClickable(
            clmLabel as TextView,
            firstSpanTextStart,
            firstSpanTextEnd,
            secondSpanTextStart,
            secondSpanTextEnd,
            thirdSpanTextStart,
            thirdSpanTextEnd,
            listener
        )
    }
}
