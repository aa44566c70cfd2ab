/*
 * Shows a full-screen dialog that previews a captured receipt bitmap with rounded corners. It
 * returns the bitmap to a listener when the send button is pressed. Instances come from
 * getInstance, which fills the bitmap and listener fields that getLayout reads while building the
 * view.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.graphics.Bitmap
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.ocr.R

class ReceiptDetailsDialog : CLMDialog() {




    /**
     * Nullable, so a dialog without a listener still dismisses on send but reports nothing.
     */
    var listener : ReceiptAddListener? = null

    lateinit var rootView: View

    override val isFullScreen: Boolean get() {
        return true
    }

    /**
     * Read each time getLayout builds the view and again when send is tapped.
     */
    var receipt : Bitmap? = null
    override fun getLayout(): View {
        // With no activity, the expression below yields null and the !! throws, so getLayout must
        // run only while the dialog is attached.
        val inflater = activity?.layoutInflater

        // Inflate and set the layout for the dialog
        rootView = if (activity != null && inflater != null) {
            inflater.inflate(R.layout.dialog_add_receipt, null)
        } else {
            null
        }!!


        rootView.findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(resources.getString(R.string.labels_cma_ocr_receipt_dialog_add_title))
        rootView.findViewById<CLMToolbarBig>(R.id.toolbar).hideBackgroundImage()
        // The plain bitmap is shown first and is replaced by the rounded version only when a
        // context exists.
        rootView.findViewById<CLMTintableImageView>(R.id.imageView).setImageBitmap(receipt)
        context?.let {
            val dr = RoundedBitmapDrawableFactory.create(it.resources, receipt)
            dr.cornerRadius = 10f
            rootView.findViewById<CLMTintableImageView>(R.id.imageView).setImageDrawable(dr)
        }



        // Tapping send hands the same bitmap, which may be null, to the listener and then closes
        // the dialog.
        rootView.findViewById<CLMButton>(R.id.receiptSendButton).setOnClickListener{
            listener?.onReceiptAddClicked(receipt)
            dismiss()
        }

        return rootView

    }

    companion object {
        /**
         * The bitmap and listener are kept as plain fields on this instance, not in fragment
         * arguments; the instance is retained, so they stay when the activity is re-created.
         */
        fun getInstance(receipt: Bitmap?, listener: ReceiptAddListener?): ReceiptDetailsDialog {
            val dialog = ReceiptDetailsDialog()
            dialog.receipt = receipt
            dialog.listener = listener
            dialog.retainInstance = true
            return dialog
        }
    }


    /**
     * The caller implements this to receive the image the user chose to send.
     */
    interface ReceiptAddListener {
        fun onReceiptAddClicked(receiptImage : Bitmap?)
    }
}
