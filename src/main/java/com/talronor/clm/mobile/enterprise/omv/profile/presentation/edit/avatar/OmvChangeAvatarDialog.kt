/*
 * Shows a round dialog with three avatar actions (camera, gallery, delete). Each click passes the
 * choice to a SelectedListener and then closes the dialog. The listener is attached through
 * getInstance rather than a constructor, and the click handlers are wired when the dialog asks for
 * its layout.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.avatar

import android.view.View
import android.widget.LinearLayout

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class OmvChangeAvatarDialog : CLMDialog() {

    private val roundDialog = true
    private lateinit var dialogView: View
    /**
     * Nullable, so a dialog created without getInstance still closes on each click but reports
     * nothing.
     */
    private var listener: SelectedListener? = null

    companion object {

        /**
         * Sets the listener on the new instance after construction, because the dialog is built
         * through its no-argument constructor.
         */
        fun getInstance(listener: SelectedListener): OmvChangeAvatarDialog {
            val dialog = OmvChangeAvatarDialog()
            dialog.listener = listener
            return dialog
        }
    }

    override val isRoundDialog: Boolean
        get() = roundDialog

    /**
     * Inflates the layout with no parent and keeps it in dialogView. Each of the three rows calls
     * its listener method before dismissing. dialogView is only assigned inside the let, so this
     * expects an attached activity.
     */
    override fun getLayout(): View {
        activity?.layoutInflater?.inflate(R.layout.dialog_change_avatar, null)?.let {
            dialogView = it
            it.findViewById<LinearLayout>(R.id.dialog_change_avatar_camera).setOnClickListener {
                listener?.onCameraClick()
                dismiss()
            }
            dialogView.findViewById<LinearLayout>(R.id.dialog_change_avatar_gallery).setOnClickListener {
                listener?.onGalleryClick()
                dismiss()
            }
            dialogView.findViewById<LinearLayout>(R.id.dialog_change_avatar_delete).setOnClickListener {
                listener?.onDeleteAvatarClick()
                dismiss()
            }
        }
        return dialogView
    }

    interface SelectedListener {
        fun onCameraClick()
        fun onGalleryClick()
        fun onDeleteAvatarClick()
    }
}
