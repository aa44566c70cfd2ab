/*
 * Shows a round dialog that introduces a survey by name and description and lets the user start it
 * or cancel. getInstance stores the id, name and description in the arguments bundle, and
 * getLayout reads them back when the view is built. Start dismisses the dialog and hands the
 * stored id to the listener's navigateToDetailsSurveys, while Cancel only dismisses. The bundle
 * keys are the companion's canonical class name with a fixed suffix.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class SurveyDialog : CLMDialog() {

    var listener: Listener? = null
    lateinit var dialogView: View

    override fun dialogCancelText(): Int = 0

    override fun getLayout(): View {
        dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_survey, null)!!
        // A missing name or description falls back to an empty string.
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyName).text = arguments?.getString(BUNDLE_SURVEY_NAME, "")
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyDescription).text = arguments?.getString(BUNDLE_SURVEY_DESCRIPTION, "")
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyStartButton).setOnClickListener {
            dismiss()
            // The id is read after dismiss, from the arguments set in getInstance; if no arguments
            // were ever set, the null result fails the cast to String.
            listener?.navigateToDetailsSurveys(arguments?.getString(BUNDLE_SURVEY_ID, "") as String)
        }
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyCancelButton).setOnClickListener {
            dismiss()
        }
        return dialogView
    }

    /**
     * Only delegates to the base class; closing this dialog triggers no listener call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override val isRoundDialog: Boolean = true
    companion object {
        val BUNDLE_SURVEY_NAME = SurveyDialog.javaClass.canonicalName + "NAME"
        val BUNDLE_SURVEY_ID = SurveyDialog.javaClass.canonicalName + "ID"
        val BUNDLE_SURVEY_DESCRIPTION = SurveyDialog.javaClass.canonicalName + "DESCRIPTION"


        /**
         * The texts travel in the arguments bundle, while the listener is a plain field set on the
         * instance.
         */
        fun getInstance(id: String,
                        name: String,
                        description: String,
                        listener: Listener) = SurveyDialog().also {
            it.listener = listener
            it.arguments = Bundle().apply {
                putString(BUNDLE_SURVEY_NAME, name)
                putString(BUNDLE_SURVEY_ID, id)
                putString(BUNDLE_SURVEY_DESCRIPTION, description)
            }
        }
    }

    interface Listener {
        fun navigateToDetailsSurveys(id: String)
    }
}
