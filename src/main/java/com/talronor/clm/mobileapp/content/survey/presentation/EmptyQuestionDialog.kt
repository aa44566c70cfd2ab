/*
 * Shows a round dialog telling the user the survey has no questions, reusing the survey dialog
 * layout with only an OK button visible. Every dismissal, by OK or otherwise, passes through
 * onDismiss, which calls the listener's backToListSurvey, so the listener given to getInstance
 * decides where the user goes next.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.content.DialogInterface
import android.view.View
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class EmptyQuestionDialog : CLMDialog() {

    var listener: Listener? = null
    lateinit var dialogView: View

    override fun dialogCancelText(): Int = 0

    override fun getLayout(): View {
        // The view is inflated without a parent and kept in dialogView for the button setup below;
        // each text falls back to an empty string when no context is attached.
        dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_survey, null)!!
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyName).text = context?.resources?.getString(R.string.labels_cma_content_survey_question_empty_survey_title) ?: ""
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyDescription).text = context?.resources?.getString(R.string.labels_cma_content_survey_question_empty_survey_description) ?: ""
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyStartButton).text = context?.resources?.getString(R.string.labels_cma_core_action_ok) ?: ""
        // With the cancel button gone, OK is the only button the user can press.
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyCancelButton).visibility = View.GONE
        // Only dismisses; the return to the list happens in onDismiss, so it runs once whichever
        // way the dialog closes.
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyStartButton).setOnClickListener {
            dismiss()
        }
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyCancelButton).setOnClickListener {
            dismiss()
        }
        return dialogView
    }

    override val isRoundDialog: Boolean = true

    /**
     * Dismissal by button or by cancelling the dialog ends here, so the listener is told every
     * time the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.backToListSurvey()
    }

    companion object {
        val BUNDLE_SURVEY_NAME = SurveyDialog.javaClass.canonicalName + "NAME"
        val BUNDLE_SURVEY_ID = SurveyDialog.javaClass.canonicalName + "ID"
        val BUNDLE_SURVEY_DESCRIPTION = SurveyDialog.javaClass.canonicalName + "DESCRIPTION"

        /**
         * The listener is assigned directly on the new instance rather than placed in the
         * arguments bundle.
         */
        fun getInstance(listener: Listener) = EmptyQuestionDialog().also {
            it.listener = listener
        }
    }

    interface Listener {
        fun backToListSurvey()
    }
}
