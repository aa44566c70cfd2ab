/*
 * Shows a full-screen dialog that lists dictionaries as radio buttons and hands the picked one to
 * a listener. Create it through getInstance, which sorts the list by order and stores the
 * preselected code and the listener. getLayout later reads those fields when it builds the view.
 * It adds one RadioButton per entry in list order, so a checked button's child index in the group
 * maps back to the same entry in mList. With an empty list the group is hidden, an error image is
 * shown, and Done only dismisses.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class WalkthroughDictionaryDialog : CLMDialog() {

    var listener: Listener? = null
    lateinit var rootView: View
    /**
     * Code of the dictionary to preselect; when null, the entry whose order is 0 is checked
     * instead.
     */
    var selectedDictCode: String? = null
    override val isFullScreen: Boolean = true
    /**
     * getInstance keeps this sorted by order, and positions here must match child positions in the
     * radio group for the Done handler to pick the right entry.
     */
    var mList: List<Dictionary> = mutableListOf()

    override fun getLayout(): View {
        // The non-null assertion throws if the dialog has no activity when the layout is
        // requested.
        rootView = activity?.layoutInflater?.inflate(R.layout.dialog_walkthrough_dict, null)!!
        val resolver = (context!!.injector() as KodeinAwareBase).kodein.instance<CLMResourcesResolver>()
        rootView.findViewById<ImageView>(R.id.dialogCancelButton).setOnClickListener { dismiss() }
        rootView.findViewById<CLMLabel>(R.id.dialogName).text = activity?.getString(R.string.labels_cma_core_action_choose_language)
        rootView.findViewById<CLMButton>(R.id.dialogDoneButton).text = activity?.getString(R.string.labels_cma_core_action_set_language)

        if (mList.isEmpty()) {
            rootView.findViewById<CLMTintableImageView>(R.id.emptyListError).visibility = View.VISIBLE
            rootView.findViewById<RadioGroup>(R.id.dialogGroup).visibility = View.GONE
            rootView.findViewById<CLMButton>(R.id.dialogDoneButton).setOnClickListener {
                dismiss()
            }
        } else {
            rootView.findViewById<CLMTintableImageView>(R.id.emptyListError).visibility = View.GONE
            rootView.findViewById<RadioGroup>(R.id.dialogGroup).visibility = View.VISIBLE

            // Each row is 48 dp converted to pixels, while the vertical margins of 16 below are
            // passed to setMargins as raw pixels.
            val height = CLMResourcesResolver.convertDpToPx(48, context!!)
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                height
            )
            params.setMargins(0, 16, 0, 16)

            mList.forEach {
                val rb = RadioButton(context!!)
                rb.setTextColor(resolver.resolveColor(R.string.styles_color_onSurface))
                rb.layoutDirection = View.LAYOUT_DIRECTION_RTL
                rb.layoutParams = params
                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
                resolver.setCLMFontOnText(R.string.styles_font_header_2, rb)
                rb.text = it.value
                // RadioGroup gives a child without an id a generated one when it is added, so
                // check(rb.id) must come after addView.
                rootView.findViewById<RadioGroup>(R.id.dialogGroup).addView(rb)
                // Without a selected code the entry with order 0 is preselected
                if (selectedDictCode == null && it.order == 0) {
                    rootView.findViewById<RadioGroup>(R.id.dialogGroup).check(rb.id)
                } else if (it.code == selectedDictCode) {
                    rootView.findViewById<RadioGroup>(R.id.dialogGroup).check(rb.id)
                }
            }

            rootView.findViewById<CLMButton>(R.id.dialogDoneButton).setOnClickListener {
                // The result is -1 when nothing is checked, for example when the code matches no
                // entry and no entry has order 0.
                val selectedId: Int = rootView.findViewById<RadioGroup>(R.id.dialogGroup).checkedRadioButtonId
                if (selectedId != -1) {
                    val selectedView = rootView.findViewById<RadioButton>(selectedId)
                    // This index lookup holds only while the group contains just the buttons added
                    // above, in the same order as mList.
                    listener?.setSelectedDictionary(mList[rootView.findViewById<RadioGroup>(R.id.dialogGroup).indexOfChild(selectedView)])
                    dismiss()
                } else {
                    dismiss()
                }
            }
        }
        return rootView
    }

    interface Listener {
        fun setSelectedDictionary(dict : Dictionary)
    }

    companion object {
        /**
         * sortedBy returns a new list, so later changes to the caller's list do not reach the
         * dialog.
         */
        fun getInstance(mList: List<Dictionary>, selectedDictCode: String?, listener: Listener): WalkthroughDictionaryDialog {
            val dialog = WalkthroughDictionaryDialog()
            dialog.mList = mList.sortedBy { it.order }
            dialog.selectedDictCode = selectedDictCode
            dialog.listener = listener
            return dialog
        }
    }

}
