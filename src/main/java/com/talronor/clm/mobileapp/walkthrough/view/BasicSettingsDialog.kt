/*
 * Shows a full-screen settings dialog with a program row and a language row. getInstance sets the
 * fields before getLayout runs, and getLayout reads them once to fill the labels, apply fallbacks
 * and set visibility. Tapping a row calls the Listener first and then dismisses after a short
 * delay. The back button dismisses at once without calling the Listener.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.walkthrough.R
import com.github.salomonbrys.kodein.instance
import java.util.Locale

class BasicSettingsDialog : CLMDialog() {

    override val isFullScreen: Boolean = true

    /**
     * Nullable, so a tap with no listener set only dismisses the dialog.
     */
    var listener: Listener? = null
    /**
     * In the shown code, this flag and isProgramShow are read only in getLayout.
     */
    var isLanguageShow = true
    var isProgramShow = true
    var programName: String? = null
    var languageName: String? = null
    /**
     * Assigned in getLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    companion object {

        /**
         * Both rows are shown by default. The fields are set inside apply, so they are already in
         * place when getLayout reads them.
         */
        fun getInstance(listener: Listener, programName: String?, languageName: String?,
                        isProgramShow: Boolean = true, isLanguageShow: Boolean = true): BasicSettingsDialog {
            return BasicSettingsDialog().apply {
                this.listener = listener
                this.languageName = languageName
                this.programName = programName
                this.isProgramShow = isProgramShow
                this.isLanguageShow = isLanguageShow
            }
        }
    }

    override fun getLayout(): View {
        // The !! throws a NullPointerException if the dialog has no activity when the layout is
        // built, and context!! on the next line does the same.
        rootView = activity?.layoutInflater?.inflate(R.layout.dialog_basic_settings, null)!!
        val injector = injector(context!!)
        val resourcesResolver: CLMResourcesResolver = injector.instance()

        rootView.findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_walkthrough_settings)
        rootView.findViewById<CLMToolbar>(R.id.toolbar).hideBackgroundImage()
        // A null or blank name such as "  " falls back to the label "Main".
        if (!programName.isNullOrBlank()) {
            rootView.findViewById<CLMLabel>(R.id.programSelect).text = programName
        } else {
            rootView.findViewById<CLMLabel>(R.id.programSelect).text = "Main"
        }

        // With no language name, the label shows the default locale's language name, written in
        // that same locale.
        if (!languageName.isNullOrBlank()) {
            rootView.findViewById<CLMLabel>(R.id.languageSelect).text = languageName
        } else {
            rootView.findViewById<CLMLabel>(R.id.languageSelect).text = Locale.getDefault().displayLanguage
        }

        rootView.findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            ClmLogger.log("BasicSettingsDialog back button")
            this.dismiss()
        }
        // The listener is called before the delayed dismissal, so the next dialog can open while
        // this one is still showing.
        rootView.findViewById<CLMLabel>(R.id.languageSelect).setOnClickListener {
            listener?.openLanguageDialog()
            dismissDialog()
        }
        rootView.findViewById<CLMLabel>(R.id.programSelect).setOnClickListener {
            listener?.openProgramDialog()
            dismissDialog()
        }
        // The label and the selector are shown or hidden together.
        if (isLanguageShow) {
            rootView.findViewById<CLMLabel>(R.id.languageLabel).visibility = View.VISIBLE
            rootView.findViewById<CLMLabel>(R.id.languageSelect).visibility = View.VISIBLE
        } else {
            rootView.findViewById<CLMLabel>(R.id.languageLabel).visibility = View.GONE
            rootView.findViewById<CLMLabel>(R.id.languageSelect).visibility = View.GONE
        }
        // The program row also hides its ConstraintLayout container, not just the two labels.
        if (isProgramShow) {
            rootView.findViewById<ConstraintLayout>(R.id.programLayout).visibility = View.VISIBLE
            rootView.findViewById<CLMLabel>(R.id.programLabel).visibility = View.VISIBLE
            rootView.findViewById<CLMLabel>(R.id.programSelect).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.programLayout).visibility = View.GONE
            rootView.findViewById<CLMLabel>(R.id.programLabel).visibility = View.GONE
            rootView.findViewById<CLMLabel>(R.id.programSelect).visibility = View.GONE
        }
        return rootView
    }

    /**
     * Handler() binds to the calling thread's Looper, which is the main thread when called from
     * the click listeners. dismiss() then runs 500 ms later.
     */
    private fun dismissDialog() {
        Handler().postDelayed({
            dismiss()
        }, 500)
    }

    interface Listener {
        fun openLanguageDialog()
        fun openProgramDialog()
    }

}
