/*
 * Bottom sheet of options for one household member. getInstance creates it with a listener, a
 * member id and a child flag. onCreateView inflates the layout and wires the two buttons. Each tap
 * reports the stored id to the listener, then closes the sheet. These values live only in fields
 * set by getInstance, not in fragment arguments. An instance made any other way has a null
 * listener and id 0, so its taps only dismiss.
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

class MemberBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    interface MemberOptionsListener {
        fun onMakeAheadOfFamilyClicked(id: Long)
        fun onRemoveFromFamilyClicked(id: Long)
    }

    /**
     * Set in onCreateView just before initButtons reads it.
     */
    private lateinit var dialogView: View

    private var listener: MemberOptionsListener? = null
    private var customerId: Long = 0
    private var isChild: Boolean = false

    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * The two also blocks run in order, so dialogView is assigned before initButtons looks up
     * buttons in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_bottom_household_member, container, false)
            .also { dialogView = it }
            .also { initButtons() }

    private fun initButtons() {
        dialogView.findViewById<CLMButton>(R.id.makeAheadInvitation).run {
            // isChild true makes the make-head button GONE, so it takes no space and cannot be
            // tapped. Otherwise it is shown.
            visibility = if (isChild) View.GONE else View.VISIBLE
            setOnDebouncedClickListener {
                // The safe call skips the callback when no listener is set, but the sheet is still
                // dismissed.
                listener?.onMakeAheadOfFamilyClicked(customerId)
                dismiss()
            }
        }

        dialogView.findViewById<CLMButton>(R.id.removeFromFamily).run {
            setOnDebouncedClickListener {
                listener?.onRemoveFromFamilyClicked(customerId)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * apply sets the fields on the new instance before it is returned. It must therefore be
         * called before the fragment is shown.
         */
        fun getInstance(listener: MemberOptionsListener, customerId: Long, isChild: Boolean): MemberBottomSheetDialogFragment =
            MemberBottomSheetDialogFragment().apply {
                this.listener = listener
                this.customerId = customerId
                this.isChild = isChild
            }
    }
}
