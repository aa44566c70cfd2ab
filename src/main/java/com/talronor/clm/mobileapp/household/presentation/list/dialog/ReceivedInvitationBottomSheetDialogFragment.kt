/*
 * Bottom sheet for acting on an invitation the user received. getInstance stores a listener and
 * the customer id. onCreateView inflates the layout and sets up accept and reject buttons. Each
 * tap passes the stored id to the matching listener method, then dismisses the sheet. The id and
 * listener are plain fields, not arguments. An instance not made through getInstance reports
 * nothing and sends id 0.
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

class ReceivedInvitationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnReceivedInvitationListener {
        fun onAcceptInvitationClicked(id: Long)
        fun onRejectInvitationClicked(id: Long)
    }

    private var listener: OnReceivedInvitationListener? = null
    private var customerId: Long = 0
    /**
     * Assigned in onCreateView before initButtons, which needs it to find both buttons.
     */
    private lateinit var dialogView: View

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it. The view is stored before the buttons are wired.
        return inflater.inflate(
            R.layout.dialog_bottom_household_received_invitation,
            container,
            false
        )
            .also { dialogView = it }
            .also { initButtons() }
    }

    private fun initButtons() {
        initAcceptButton()
        initRejectButton()
    }

    private fun initAcceptButton() {
        dialogView.findViewById<CLMButton>(R.id.acceptInvitation).setOnDebouncedClickListener {
            // The listener is called before dismiss. With no listener, the tap only closes the
            // sheet.
            listener?.onAcceptInvitationClicked(customerId)
            dismiss()
        }
    }

    private fun initRejectButton() {
        dialogView.findViewById<CLMButton>(R.id.rejectInvitation).setOnDebouncedClickListener {
            // Reject mirrors accept: same id, different callback, then dismiss.
            listener?.onRejectInvitationClicked(customerId)
            dismiss()
        }
    }

    companion object {
        /**
         * The only path that sets the listener and id. Both are applied before the instance is
         * returned.
         */
        fun getInstance(listener: OnReceivedInvitationListener, customerId: Long) =
            ReceivedInvitationBottomSheetDialogFragment().apply {
                this.listener = listener
                this.customerId = customerId
            }
    }
}
