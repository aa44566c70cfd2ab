/*
 * Shows a bottom sheet to accept or reject a received household invitation, and passes the
 * decision with the customer id to the listener. getInstance sets the listener and the id as plain
 * fields on the new instance. onCreateView inflates the layout and wires the two buttons, which
 * read those fields only when clicked. Each button calls the listener, if one is set, and then
 * dismisses the sheet.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OmvReceivedInvitationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var dialogView: View
    /**
     * Held as a plain field that only getInstance sets, and it stays 0 on an instance created any
     * other way.
     */
    private var customerId: Long = 0
    /**
     * While it is null, both buttons only dismiss the sheet.
     */
    private var listener: OnReceivedInvitationListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.dialog_bottom_household_received_invitation, container, false)
        initButtons()
        return dialogView
    }

    /**
     * Both buttons are looked up in dialogView, so this must run after the inflate in
     * onCreateView.
     */
    private fun initButtons() {
        initAcceptButton()
        initRejectButton()
    }

    private fun initAcceptButton() {
        val acceptInvitationButton: CLMButton = dialogView.findViewById(R.id.acceptInvitation)
        acceptInvitationButton.setOnDebouncedClickListener {
            // The listener gets the stored id before dismiss closes the sheet.
            listener?.onAcceptInvitationClicked(customerId)
            dismiss()
        }
    }

    private fun initRejectButton() {
        val rejectInvitationButton: CLMButton = dialogView.findViewById(R.id.rejectInvitation)
        rejectInvitationButton.setOnDebouncedClickListener {
            listener?.onRejectInvitationClicked(customerId)
            dismiss()
        }
    }

    interface OnReceivedInvitationListener {
        fun onAcceptInvitationClicked(id: Long)
        fun onRejectInvitationClicked(id: Long)
    }

    companion object {
        /**
         * This is the only code that sets the listener and the id, and both are fixed before the
         * caller shows the fragment.
         */
        fun getInstance(
            listener: OnReceivedInvitationListener,
            customerId: Long
        ): OmvReceivedInvitationBottomSheetDialogFragment {
            val fragment = OmvReceivedInvitationBottomSheetDialogFragment()
            fragment.listener = listener
            fragment.customerId = customerId
            return fragment
        }
    }
}
