/*
 * Pairs a button label with the callback run when that button is pressed. The secondary
 * constructor wraps a plain Kotlin lambda in a UiErrorActionListener, so callers can pass either
 * form.
 */
package com.talronor.clm.mobileapp.core.presentation.error

open class UiEventAction(
    val actionButtonText: String,
    val listener: UiErrorActionListener
) {
    constructor(actionButtonText: String, listener: () -> Unit) : this(
        actionButtonText,
        object : UiErrorActionListener {
            override fun onActionButtonPressed() {
                listener()
            }
        }
    )

    interface UiErrorActionListener {
        fun onActionButtonPressed()
    }
}
