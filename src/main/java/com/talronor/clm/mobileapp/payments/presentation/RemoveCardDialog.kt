/*
 * Shows a confirmation dialog for deleting a payment method: it inflates its layout, fills both
 * labels from string resources and wires two buttons. Both buttons dismiss the dialog, but only
 * the remove button then calls the Listener's removeCard. getInstance attaches the listener before
 * the dialog is shown; without one, the remove button only closes the dialog.
 */
package com.talronor.clm.mobileapp.payments.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.payments.R

class RemoveCardDialog : CLMDialog() {

    override val isRoundDialog: Boolean = true

    var listener: Listener? = null

    private lateinit var dialogView: View

    override fun getLayout(): View {

        // The `!!` throws if the dialog is no longer attached to an activity when the layout is
        // built.
        dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_card_remove, null)!!

        dialogView.findViewById<CLMLabel>(R.id.removeDialogName).text =
            requireActivity().getString(R.string.labels_cma_payments_delete_payment_method)

        dialogView.findViewById<CLMLabel>(R.id.removeDialogDescription).text =
            requireActivity().getString(R.string.labels_cma_payments_delete_payment_method_description)

        // Dismissal happens before removeCard, so the dialog is already closing when the listener
        // reacts.
        dialogView.findViewById<CLMButton>(R.id.dialogRemoveButton).setOnClickListener {
            dismiss()
            listener?.removeCard()
        }

        dialogView.findViewById<CLMButton>(R.id.dialogCancelButton).setOnClickListener {
            dismiss()
        }

        return dialogView
    }

    override fun dialogCancelText(): Int {
        return 0
    }

    companion object {
        /**
         * The listener is set as a plain property on the new instance rather than passed through
         * fragment arguments.
         */
        fun getInstance(listener: Listener): RemoveCardDialog {
            val dialog = RemoveCardDialog()
            dialog.listener = listener
            return dialog
        }
    }

    interface Listener {
        fun removeCard()
    }
}
