/*
 * Shows a bottom sheet of actions for one household member and reports the chosen action, with the
 * member's id, to the listener handed to getInstance. getInstance stores the listener on the
 * instance, and stores the id and the child flag in the arguments. onCreateView inflates the
 * layout and then wires the buttons, which read those arguments. Each button calls the listener
 * and then dismisses the sheet.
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

class OmvMemberBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView before initButtons runs, and initButtons reads it, so the buttons
     * can only be wired after inflation.
     */
    private lateinit var dialogView: View
    // Kept in the arguments, so a sheet the system recreates still has them.
    private val customerId: Long get() = requireArguments().getLong("customerId")
    /**
     * Read on each access, like customerId. requireArguments throws if no arguments were set,
     * which getInstance prevents by always setting both keys.
     */
    private val isChild: Boolean get() = requireArguments().getBoolean("isChild")
    /**
     * Not part of the arguments. While it is null, either button only dismisses the sheet.
     */
    private var listener: OmvMemberOptionsListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.dialog_bottom_household_member, container, false)
        initButtons()
        return dialogView
    }

    private fun initButtons() {
        val makeAheadOfFamilyButton: CLMButton = dialogView.findViewById(R.id.makeAheadInvitation)
        // Children get no make-ahead option. GONE also drops the button's space from the layout,
        // and both branches set visibility so the result never depends on the layout's default.
        if (isChild) {
            makeAheadOfFamilyButton.visibility = View.GONE
        } else {
            makeAheadOfFamilyButton.visibility = View.VISIBLE
        }
        makeAheadOfFamilyButton.setOnDebouncedClickListener {
            // The listener is called before dismiss, so it receives the id while this fragment is
            // still attached.
            listener?.onMakeAheadOfFamilyClicked(customerId)
            dismiss()
        }

        val removeFromFamilyButton: CLMButton = dialogView.findViewById(R.id.removeFromFamily)
        // Shown for every member, child or not, and handled the same way as the first button.
        removeFromFamilyButton.setOnDebouncedClickListener {
            listener?.onRemoveFromFamilyClicked(customerId)
            dismiss()
        }
    }

    interface OmvMemberOptionsListener {
        fun onMakeAheadOfFamilyClicked(id: Long)
        fun onRemoveFromFamilyClicked(id: Long)
    }

    companion object {
        /**
         * This is the only place the listener and the arguments are set. A sheet the system
         * recreates gets its arguments back, but not the listener.
         */
        fun getInstance(
            listener: OmvMemberOptionsListener,
            customerId: Long,
            isChild: Boolean
        ): OmvMemberBottomSheetDialogFragment {
            val fragment = OmvMemberBottomSheetDialogFragment()
            fragment.listener = listener
            fragment.arguments = Bundle().apply {
                putLong("customerId", customerId)
                putBoolean("isChild", isChild)
            }
            return fragment
        }
    }
}
