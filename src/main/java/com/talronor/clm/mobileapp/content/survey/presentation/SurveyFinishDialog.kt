/*
 * Shows a closing dialog after a survey, with a name line, a description and two buttons.
 * getInstance is the entry point: it sets the listener and stores the name, id and description in
 * the fragment arguments, which getLayout reads back when it builds the view. The confirm button
 * dismisses the dialog and then asks the listener to send the survey, while the cancel button only
 * dismisses it.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.os.Bundle
import android.view.View
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

/**
 * Dialog displayed to user after finishing the survey.
 */
class SurveyFinishDialog : CLMDialog() {

    var listener: Listener? = null

    lateinit var dialogView : View

    override val isRoundDialog = true

    override fun dialogCancelText() = 0

    override fun getLayout() : View {
        // The non-null assertion throws a NullPointerException if the fragment has no activity at
        // this point, so the layout can only be built while it is attached.
        dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_survey, null)!!

        // The thank-you text is used when the bundle has no name entry or an empty one. getInstance
        // always stores one, even an empty string.
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyName)
            .setText(arguments?.getString(BUNDLE_SURVEY_NAME)?.takeIf { it.isNotEmpty() }
                ?: context?.resources?.getString(R.string.labels_cma_content_survey_question_thankYou))

        // The label falls back to an empty string when there is no context.
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyStartButton)
            .setText(context?.getText(R.string.labels_cma_core_action_done)?:"")

        // A missing description entry gives an empty label, and getInstance always stores one.
        dialogView.findViewById<CLMLabel>(R.id.dialogSurveyDescription)
            .setText(arguments?.getString(BUNDLE_SURVEY_DESCRIPTION, ""))

        // The dialog is dismissed before the callback runs, and with no listener set the button
        // only closes it.
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyStartButton).setOnClickListener {
            dismiss()
            listener?.sendSurvey()
        }
        dialogView.findViewById<CLMButton>(R.id.dialogSurveyCancelButton).setOnClickListener {
            dismiss()
        }
        return dialogView
    }

    interface Listener {
        fun sendSurvey()
    }

    companion object {

        val BUNDLE_SURVEY_NAME = SurveyDialog.javaClass.canonicalName + "NAME"
        val BUNDLE_SURVEY_ID = SurveyDialog.javaClass.canonicalName + "ID"
        val BUNDLE_SURVEY_DESCRIPTION = SurveyDialog.javaClass.canonicalName + "DESCRIPTION"
        /**
         * The id is stored in the bundle but is not read anywhere in this class.
         */
        fun getInstance(id:String?="", name:String="", description:String="", listener: Listener) = SurveyFinishDialog().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putString(BUNDLE_SURVEY_NAME, name)
                putString(BUNDLE_SURVEY_ID, id)
                putString(BUNDLE_SURVEY_DESCRIPTION, description)
            }
        }
    }

}
