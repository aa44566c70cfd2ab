/*
 * Shows a full-screen dialog that lists programs as radio buttons and hands the chosen one to a
 * listener. getInstance sets programList, selectedProgramId and listener, and getLayout reads
 * them, so they must be set before the layout is built. Each program gets one button, added in
 * list order, and Done finds the program by the checked button's position in the group. An empty
 * list shows an error image, and Done then only closes the dialog.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.walkthrough.R
import com.github.salomonbrys.kodein.instance

class WalkthroughProgramDialog : CLMDialog() {

    override val isFullScreen: Boolean = true

    override fun getLayout(): View {
        // Kept in rootView because the Done handler looks up views through it after getLayout has
        // returned.
        rootView = activity?.layoutInflater?.inflate(R.layout.dialog_walkthrough_dict, null)!!
        val resourcesResolver = context!!.injector().instance<CLMResourcesResolver>()

        rootView.findViewById<View>(R.id.dialogCancelButton).setOnClickListener { dismiss() }

        rootView.findViewById<CLMLabel>(R.id.dialogName).text =
            activity?.getString(R.string.labels_cma_walkthrough_chooseProgram)
        rootView.findViewById<CLMButton>(R.id.dialogDoneButton).text =
            activity?.getString(R.string.labels_cma_walkthrough_setProgram)

        // Returns early, so no buttons or selection mapping are set up and Done behaves like
        // Cancel.
        if (programList.isEmpty()) {
            rootView.findViewById<CLMTintableImageView>(R.id.emptyListError).visibility = View.VISIBLE
            rootView.findViewById<RadioGroup>(R.id.dialogGroup).visibility = View.GONE
            rootView.findViewById<CLMButton>(R.id.dialogDoneButton).setOnClickListener { dismiss() }
            return rootView
        } else {
            rootView.findViewById<CLMTintableImageView>(R.id.emptyListError).visibility = View.GONE
            rootView.findViewById<RadioGroup>(R.id.dialogGroup).visibility = View.VISIBLE
        }

        val heightRadioButtonDp = 48
        val convertedDpToPx = CLMResourcesResolver.convertDpToPx(heightRadioButtonDp, context!!)
        // One params object is shared by all buttons: the height is 48 dp converted to pixels, and
        // the margins go to setMargins as pixels.
        val param = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertedDpToPx)
        param.setMargins(0, 16, 0, 16)

        programList.forEach {
            val radioButton = RadioButton(context!!)
            radioButton.setTextColor(
                resourcesResolver.resolveColor(R.string.styles_color_onSurface)
            )
            radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
            radioButton.layoutParams = param
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it twice.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
            resourcesResolver.setCLMFontOnText(R.string.styles_font_header_2, radioButton)
            // Uses the program code when the name is empty, e.g. name "" and code "P1" shows "P1".
            radioButton.text = if (it.name.isEmpty()) {
                it.code
            } else {
                it.name
            }
            // The button is added before any check call because RadioGroup gives a child without
            // an id a generated id when it is added, and check needs that id.
            rootView.findViewById<RadioGroup>(R.id.dialogGroup).addView(radioButton)
            // With no selection, the program with id -1 is preselected
            if (selectedProgramId == null && it.id == -1L) {
                rootView.findViewById<RadioGroup>(R.id.dialogGroup).check(radioButton.id)
            } else if (it.id == selectedProgramId) {
                rootView.findViewById<RadioGroup>(R.id.dialogGroup).check(radioButton.id)
            }
        }

        rootView.findViewById<CLMButton>(R.id.dialogDoneButton).setOnClickListener {
            val checkedId = rootView.findViewById<RadioGroup>(R.id.dialogGroup).checkedRadioButtonId
            // checkedRadioButtonId is -1 when nothing is checked; no program is reported then.
            if (checkedId != -1) {
                val radioButton = rootView.findViewById<RadioButton>(checkedId)
                // The child index equals the position in programList only while the group's
                // children are exactly the buttons added above, in list order.
                listener?.showSelectedProgram(
                    programList[rootView.findViewById<RadioGroup>(R.id.dialogGroup)
                        .indexOfChild(radioButton)]
                )
            }
            dismiss()
        }

        return rootView
    }

    lateinit var rootView: View
    var programList: List<Program> = arrayListOf()
    var selectedProgramId: Long? = null
    var listener: Listener? = null

    companion object {
        val PROGRAM_LIST = "PROGRAM_LIST"
        fun getInstance(
            programList: List<Program>,
            selectedProgramId: Long?,
            listener: Listener
        ): WalkthroughProgramDialog {
            val walkthroughProgramDialog = WalkthroughProgramDialog()
            walkthroughProgramDialog.programList = programList
            walkthroughProgramDialog.selectedProgramId = selectedProgramId
            walkthroughProgramDialog.listener = listener
            return walkthroughProgramDialog
        }
    }

    interface Listener {
        fun showSelectedProgram(program: Program)
    }
}
