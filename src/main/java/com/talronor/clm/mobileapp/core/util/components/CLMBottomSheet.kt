/*
 * Bottom sheet container that takes focus while expanded so it can receive the back key, then
 * hides itself on back instead of passing the key on. The behavior is looked up when the view is
 * attached. Its callback moves focus between the sheet and its parent as the state changes.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Extended bottom sheet sub-class with keyboard events handling
 */
class CLMBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    init {
        // Focusable in touch mode is needed for requestFocus to succeed, and without focus the
        // sheet gets no key events.
        isFocusableInTouchMode = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // BottomSheetBehavior.from needs the layout params of a CoordinatorLayout child that carry
        // a BottomSheetBehavior, so it is called once the view is attached.
        bottomSheetBehavior = BottomSheetBehavior.from(this).apply {
            setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // not necessary here
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when(newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> requestFocus()
                        BottomSheetBehavior.STATE_HIDDEN -> (parent as? ViewGroup)?.requestFocus()
                        else -> (parent as? ViewGroup)?.requestFocus()
                    }
                }
            })
        }
    }

    /**
     * Only a back key released while the sheet is both expanded and hideable is consumed. Any
     * other key, or back in any other state, goes to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = if (bottomSheetBehavior?.isHideable == true
        && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        && keyCode == KeyEvent.KEYCODE_BACK) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.isHideable = true
        true
    } else {
        super.onKeyUp(keyCode, event)
    }
}
