/*
 * Shows an enrollment result dialog with a title, a message, a primary button and an optional
 * second button. getInstance stores the texts in the fragment arguments and the two callbacks in
 * fields. getLayout later inflates the view, fills the labels from those arguments and connects
 * the buttons to the callbacks.
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import android.os.Bundle
import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.enrollment.R

class EnrollResponseDialog : CLMDialog() {

    companion object {
        /**
         * Inside a companion object, javaClass is the companion's own class, so both keys are its
         * canonical name plus a suffix.
         */
        val BUNDLE_MESSAGE = javaClass.canonicalName + "MESSAGE"
        val BUNDLE_NAME = javaClass.canonicalName + "NAME"
        
        fun getInstance(title: String, message: String, dismissCallback: () -> Unit, singleButtonCallback: (() -> Unit)?): EnrollResponseDialog {
            val dialog = EnrollResponseDialog()
            dialog.listener = dismissCallback
            dialog.cancelClicked = singleButtonCallback
            val bundle = Bundle()
            bundle.putString(BUNDLE_MESSAGE, message)
            bundle.putString(BUNDLE_NAME, title)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayout(): View {
        // Throws if no activity is attached, because the inflated view is forced non-null.
        dialogView = activity?.layoutInflater?.inflate(R.layout.enroll_error_dialog, null)!!
        dialogMessage = dialogView.findViewById(R.id.dialogDescription)
        dialogName = dialogView.findViewById(R.id.dialogName)
        dialogButton = dialogView.findViewById(R.id.dialogStartButton)
        dialogCancel = dialogView.findViewById(R.id.dialogCancelButton)
        // A missing argument leaves the label empty.
        val message = arguments?.getString(BUNDLE_MESSAGE) ?: ""
        dialogMessage.text = message
        val name = arguments?.getString(BUNDLE_NAME) ?: ""
        dialogName.text = name

        // The primary button calls the listener first and then dismisses the dialog.
        dialogButton.setOnClickListener { listener?.invoke(); dismiss() }
        // With no second callback the button is hidden. Otherwise it dismisses the dialog first
        // and then runs the callback.
        if (cancelClicked == null) {
            dialogCancel.visibility = View.GONE
        } else {
            dialogCancel.visibility = View.VISIBLE
            dialogCancel.setOnClickListener { dismiss(); cancelClicked?.invoke() }
        }

        return dialogView
    }

    override fun dialogCancelText(): Int {
        return 0
    }

    var listener: (() -> Unit)? = null
    var cancelClicked: (() -> Unit)? = null
    /**
     * These views are assigned in getLayout, so reading any of them before that call throws.
     */
    lateinit var dialogView: View
    lateinit var dialogMessage: CLMLabel
    lateinit var dialogName: CLMLabel
    lateinit var dialogButton: CLMButton
    lateinit var dialogCancel: CLMButton
}
