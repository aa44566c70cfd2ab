/*
 * Shows a bottom sheet with a single action, withdrawing a sent household invitation, and reports
 * it with the customer id to the listener. getInstance sets the listener and the id on the new
 * instance. onCreateView inflates the layout and wires the button, which reads those fields when
 * clicked and then dismisses the sheet.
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

class OmvSentInvitationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var dialogView: View
    /**
     * A plain field set only by getInstance, and it stays 0 otherwise.
     */
    private var customerId: Long = 0
    private var listener: OnSentInvitationListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.dialog_bottom_household_sent_invitation, container, false)
        initButton()
        return dialogView
    }

    private fun initButton() {
        val removeInvitationButton: CLMButton = dialogView.findViewById(R.id.removeInvitation)
        removeInvitationButton.setOnDebouncedClickListener {
            // With no listener, the click only closes the sheet. The id passed is the one stored
            // at creation.
            listener?.onRemoveInvitationClicked(customerId)
            dismiss()
        }
    }

    interface OnSentInvitationListener {
        fun onRemoveInvitationClicked(id: Long)
    }

    companion object {
        /**
         * Sets both fields before the caller shows the fragment, so instances should come from
         * here rather than from the constructor.
         */
        fun getInstance(listener: OnSentInvitationListener, customerId: Long): OmvSentInvitationBottomSheetDialogFragment {
            val fragment = OmvSentInvitationBottomSheetDialogFragment()
            fragment.listener = listener
            fragment.customerId = customerId
            return fragment
        }
    }
}
