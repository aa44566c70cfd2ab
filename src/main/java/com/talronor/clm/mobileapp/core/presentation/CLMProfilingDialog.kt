/*
 * Shows a full-screen dialog with a title and a text for one regulation type, and tells a listener
 * when the user accepts. newInstance puts the type id into the fragment arguments and sets
 * listener and isSettings straight on the instance. getLayout then picks the layout from
 * isSettings, sets the title from the type id, and fills the description from the CONTENT
 * argument. The accept button notifies the listener and closes the dialog, while the back icon
 * only closes it.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class CLMProfilingDialog : CLMDialog() {

    companion object {
        var TYPE_ID = "typeId"
        var CONTENT = "content"
        val TYPE_TAC = "TYPE_TAC"
        val TYPE_GDPR_PROFILING = "TYPE_GDPR_PROFILING"
        val TYPE_GDPR_PROCESSING = "TYPE_GDPR_PROCESSING"
        val TYPE_COMMUNICATIONS = "TYPE_COMMUNICATIONS"
        val TYPE_THIRDPARTY_COMMUNICATIONS = "TYPE_THIRDPARTY_COMMUNICATIONS"

        /**
         * Only typeId goes into the arguments Bundle, under TYPE_ID; listener and isSettings are
         * plain fields on the new instance.
         */
        fun newInstance(typeId: String, listener: Listener?, isSettings: Boolean = false) : CLMProfilingDialog {
            val fragment = CLMProfilingDialog()
            fragment.listener = listener
            fragment.isSettings = isSettings

            val bundle = Bundle()
            bundle.putString(TYPE_ID, typeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    var isSettings: Boolean = false
    override val isFullScreen: Boolean
        get() = true
    var listener: Listener? = null

    override fun getLayout(): View {
        // isSettings picks the settings layout variant, and the !! throws if the fragment has no
        // activity to inflate from.
        val layout = if (isSettings)
            activity?.layoutInflater?.inflate(R.layout.view_clm_fullscreen_dialog_settings, null)!!
        else
            activity?.layoutInflater?.inflate(R.layout.view_clm_fullscreen_dialog, null)!!

        val typeId = arguments?.getString(TYPE_ID)
        val content = arguments?.getString(CONTENT)

        // Only TYPE_TAC, TYPE_GDPR_PROFILING and TYPE_GDPR_PROCESSING set a title; any other id,
        // such as TYPE_COMMUNICATIONS, keeps the title as inflated.
        if(typeId == TYPE_TAC) {
            layout.findViewById<CLMLabel>(R.id.title).text =
                resources.getString(R.string.labels_cma_settings_regulations_termsAndConditions).toString()
        } else if(typeId == TYPE_GDPR_PROFILING) {
            layout.findViewById<CLMLabel>(R.id.title).text =
                resources.getString(R.string.labels_cma_settings_regulations_profiling).toString()
        } else if(typeId == TYPE_GDPR_PROCESSING) {
            // For GDPR processing the whole button row is hidden, so this dialog type can only be
            // closed with the back icon.
            layout.findViewById<LinearLayout>(R.id.buttonView).visibility = View.GONE
            layout.findViewById<CLMLabel>(R.id.title).text =
                resources.getString(R.string.labels_cma_settings_regulations_gdpr).toString()
        }

        layout.findViewById<CLMLabel>(R.id.description).text = content

        // The listener is called before dismiss; with a null listener the click only dismisses.
        layout.findViewById<CLMButton>(R.id.buttonAccept).setOnClickListener {
            listener?.onDialogAccepted()
            dismiss()
        }

        layout.findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            dismiss()
        }

        return layout
    }
}
