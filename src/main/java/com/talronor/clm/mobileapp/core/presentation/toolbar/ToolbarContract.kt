/*
 * Declares what any toolbar view must support, from titles and right-side controls to background
 * and back-button state, so callers can drive a toolbar through this interface alone.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.graphics.drawable.Drawable
import android.widget.TextView

interface ToolbarContract {
    interface View {
        /**
         * Callers may omit the buffer type, which then arrives as null.
         */
        fun setTitle(title: String, type: TextView.BufferType? = null)

        fun setTitle(titleRes: Int)

        fun setMaxLinesTitle(amount : Int)

        fun setState(state: State)

        fun hideBackButton()

        fun setFirstRightCustomIcon(drawable: Drawable?)

        fun setSecondRightCustomIcon(drawable: Drawable?)

        fun setLeftCustomIcon(drawable: Drawable?)

        fun setLeftCustomAnimation(animationResId: Int)

        fun setRightCustomTextView(stringRes: Int)

        fun setRightCustomTextViewColor(color: Int)

        fun setCustomButton(text: String)

        fun setBackgroundDrawable(drawable: Drawable?)

        fun setBackgroundImage(drawable: Drawable?)

        fun setBackgroundColor(colorRes: Int)

        fun setImageTitle(drawable: Drawable?)

        fun setAdditionalTextTitle(text: String)

        fun setAdditionalText(text: String)

    }

    /**
     * In CLMToolbarBig, BACK shows the back button, while DEFAULT leaves its visibility untouched.
     */
    enum class State {
        DEFAULT,
        BACK
    }
}
