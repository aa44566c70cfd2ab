/*
 * Shows a title, a message and up to two buttons in a dialog built on CLMDialog. getInstance puts
 * the texts and button labels into the arguments Bundle, but keeps the listeners only as fields on
 * the new instance. getLayout then inflates the view and reads the texts back. It shows only the
 * buttons that have a listener and uses a label only if it is not blank. Each button click runs
 * its listener and then dismisses the dialog.
 */
package com.talronor.clm.mobile.enterprise.omv.component.dialog

import android.os.Bundle
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class QEightDialog : CLMDialog() {

    lateinit var dialogView: View
    lateinit var dialogTitle: CLMLabel
    lateinit var dialogMessage: CLMLabel
    lateinit var dialogButtonNo: CLMButton
    lateinit var dialogButtonYes: CLMButton

    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, so each key is that
         * canonical name followed directly by the suffix, with no separator.
         */
        val BUNDLE_TITLE = javaClass.canonicalName + "TITLE"
        val BUNDLE_MESSAGE = javaClass.canonicalName + "MESSAGE"
        val BUNDLE_POSITIVE_LABEL = javaClass.canonicalName + "POSITIVE_LABEL"
        val BUNDLE_NEGATIVE_LABEL = javaClass.canonicalName + "NEGATIVE_LABEL"
        /**
         * Default labels are empty strings, which getLayout treats as blank, so the buttons keep
         * the text from the layout.
         */
        fun getInstance(
            title: String, message: CharSequence,
            positiveListener: (() -> Unit)? = null, positiveLabel: String = "", negativeListener: (() -> Unit)? = null, negativeLabel: String = ""
        ): QEightDialog {
            val dialog = QEightDialog()
            dialog.positiveListener = positiveListener
            dialog.negativeListener = negativeListener
            val bundle = Bundle().apply { putString(BUNDLE_TITLE, title) }
            bundle.putCharSequence(BUNDLE_MESSAGE, message)
            bundle.putCharSequence(BUNDLE_MESSAGE, message)
            bundle.putString(BUNDLE_POSITIVE_LABEL, positiveLabel)
            bundle.putString(BUNDLE_NEGATIVE_LABEL, negativeLabel)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun getLayout(): View {
        // The !! throws if the fragment has no activity, so this must run while the fragment is
        // attached.
        dialogView = activity?.layoutInflater?.inflate(R.layout.simple_dialog_q8, null)!!
        dialogTitle = dialogView.findViewById(R.id.dialog_title)
        dialogMessage = dialogView.findViewById(R.id.dialog_message)
        dialogButtonNo = dialogView.findViewById(R.id.dialog_cancel_button)
        dialogButtonYes = dialogView.findViewById(R.id.dialog_confirm_button)
        // Any missing argument falls back to an empty string, so the labels are never null.
        val negativeButtonText = this.arguments?.getString(BUNDLE_NEGATIVE_LABEL) ?: ""
        val dialogMessage: CharSequence = this.arguments?.getCharSequence(BUNDLE_MESSAGE) ?: ""
        val dialogTitle = this.arguments?.getString(BUNDLE_TITLE) ?: ""
        val positiveButtonText = this.arguments?.getString(BUNDLE_POSITIVE_LABEL) ?: ""

        this.dialogTitle.text = dialogTitle
        this.dialogMessage.text = dialogMessage
        // Visibility depends on the listener, not the label: getInstance("T", "M",
        // positiveListener = {}) shows only the Yes button, with its layout text.
        if (negativeListener == null) dialogButtonNo.visibility = View.GONE else dialogButtonNo.visibility = View.VISIBLE
        if (positiveListener == null) dialogButtonYes.visibility = View.GONE else dialogButtonYes.visibility = View.VISIBLE
        if (positiveButtonText.isNotBlank()) dialogButtonYes.setText(positiveButtonText)
        if (negativeButtonText.isNotBlank()) dialogButtonNo.setText(negativeButtonText)
        // The listener runs before dismiss, so it still sees the dialog while it is open.
        dialogButtonNo.setOnClickListener { negativeListener?.let { it() } ; this.dismiss() }
        dialogButtonYes.setOnClickListener { positiveListener?.let { it() } ; this.dismiss() }
        return dialogView
    }
}
