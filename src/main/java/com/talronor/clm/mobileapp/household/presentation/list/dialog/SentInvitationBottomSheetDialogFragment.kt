/*
 * Bottom sheet with a single option, removing an invitation the user sent. getInstance stores the
 * listener and customer id in fields. onCreateView inflates the layout and wires the remove
 * button. A tap reports the id through onRemoveInvitationClicked, then dismisses the sheet.
 */
package com.talronor.clm.mobileapp.household.presentation.list.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.household.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SentInvitationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnSentInvitationListener {
        fun onRemoveInvitationClicked(id: Long)
    }

    /**
     * Set in onCreateView before initButton uses it to find removeInvitation.
     */
    private lateinit var dialogView: View

    private var listener: OnSentInvitationListener? = null
    private var customerId: Long = 0

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_bottom_household_sent_invitation, container, false)
                    .also { dialogView = it }
                    .also { initButton() }

    private fun initButton() {
        dialogView.findViewById<CLMButton>(R.id.removeInvitation).setOnDebouncedClickListener {
            // The safe call skips the callback when no listener was given, but dismiss still runs.
            listener?.onRemoveInvitationClicked(customerId)
            dismiss()
        }
    }

    companion object {
        /**
         * The listener and id are set on the new instance before it is returned, so this must be
         * used instead of the bare constructor.
         */
        fun getInstance(listener: OnSentInvitationListener, customerId: Long) =
                SentInvitationBottomSheetDialogFragment().apply {
                    this.listener = listener
                    this.customerId = customerId
                }
    }
}
