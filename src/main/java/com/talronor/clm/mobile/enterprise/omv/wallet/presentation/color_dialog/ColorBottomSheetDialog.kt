/*
 * Bottom sheet that shows the colour palette as a grid and reports the chosen index to a listener.
 * getInstance sets the starting position and the listener on a fresh fragment. Tapping a cell
 * stores its index and redraws the grid. The save button passes the stored index to the listener
 * and closes the sheet. Closing with the close icon reports nothing.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.color_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ColorBottomSheetDialog : BottomSheetDialogFragment(){
    /**
     * Index into OmvWalletContract.colors. It stays 0 unless getInstance sets it.
     */
    private var selectedPosition: Int = 0
    /**
     * Null when the sheet was not built through getInstance. In that case taps leave the selection
     * unchanged and save reports nothing.
     */
    private var listener: ColorDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_edit_card_details_bottom_sheet_omv, container, false).apply {
            findViewById<CLMTintableImageView>(R.id.item_card_color_choice_omv_close).setOnClickListener { dismiss() }
            findViewById<CLMLabel>(R.id.card_color_label).text = requireContext().getString(R.string.add_card_details_color)
            // The grid starts with the position handed to getInstance marked.
            renderColorsGridView(this, selectedPosition)
            findViewById<CLMButton>(R.id.edit_card_color_save).setOnClickListener {
                listener?.onSave(selectedPosition)
                dismiss()
            }
        }
    }

    /**
     * Each call installs a new adapter and click listener, and this is how the selection marker
     * moves.
     */
    private fun renderColorsGridView(view: View, selectedColor: Int) {
        view.findViewById<GridView>(R.id.item_card_color_choice_omv_grid).adapter = CustomColorsAdapter(requireContext(), OmvWalletContract.colors, selectedColor)
        view.findViewById<GridView>(R.id.item_card_color_choice_omv_grid).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (listener != null) {
                selectedPosition = position
                // Redraws with the tapped position so only that cell shows the marker.
                renderColorsGridView(view, position)
            }
        }
    }

    companion object {
        /**
         * Sets the starting position and listener that onCreateView and the save button read.
         */
        fun getInstance(positionChecked: Int, listener: ColorDialogListener): ColorBottomSheetDialog {
            val colorBottomSheetDialog = ColorBottomSheetDialog()
            colorBottomSheetDialog.selectedPosition = positionChecked
            colorBottomSheetDialog.listener = listener
            return colorBottomSheetDialog
        }
    }

    interface ColorDialogListener {
        fun onSave(colorNumber: Int)
    }
}
