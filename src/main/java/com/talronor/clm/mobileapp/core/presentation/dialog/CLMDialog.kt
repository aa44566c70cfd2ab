/*
 * Base dialog fragment that runs in one of two modes, chosen by isFullScreen. In full-screen mode,
 * onCreate applies the FullScreenDialog style, onCreateView supplies the subclass layout, and
 * onStart stretches the window to match its parent. Otherwise, onCreateDialog builds and shows an
 * AlertDialog from getLayout and the four text hooks. That dialog's buttons route to submit,
 * cancel and neutral, each of which only dismisses unless overridden.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobileapp.core.R

abstract class CLMDialog : DialogFragment() {

    /**
     * Assigned only in the non-full-screen path of onCreateDialog and stays null in full-screen
     * mode, so subclass code reading it must allow for null.
     */
    protected var alertDialog: AlertDialog? = null

    protected abstract fun getLayout(): View

    open val isFullScreen: Boolean = false

    open val isRoundDialog: Boolean = false

    /**
     * Called right after alertDialog is shown and assigned, so an override can adjust the live
     * dialog; it is never called in full-screen mode.
     */
    open fun modifyDialog() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (isFullScreen)
            super.onCreateDialog(savedInstanceState)
        else {
            alertDialog = prepareDialog().show()
            if(isRoundDialog)
            alertDialog?.window?.setBackgroundDrawable(
                resources.getDrawable(R.drawable.dialog_rounded_margin)
            )
            modifyDialog()
            alertDialog!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (isFullScreen) getLayout().also {
            setTopPaddingHeight(it)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    private fun setTopPaddingHeight(view: View) {
        var result = 0
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && isFullScreen) dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to happen in onCreate, before onCreateDialog builds the dialog, for the style
        // to take effect.
        if (isFullScreen)
            setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    private fun prepareDialog(): AlertDialog.Builder {

        val builder = AlertDialog.Builder(activity!!)
            .setView(getLayout())
            .setCancelable(isCancelable)

        // A return of 0 from a text hook leaves that title or button out; for example, a nonzero
        // dialogOkText adds a positive button whose click calls submit.
        if (dialogTitleText() != 0)
            builder.setTitle(dialogTitleText())

        if (dialogOkText() != 0)
            builder.setPositiveButton(dialogOkText()) { _, _ -> submit() }

        if (dialogCancelText() != 0)
            builder.setNegativeButton(dialogCancelText()) { _, _ -> cancel() }

        if (dialogNeutralText() != 0)
            builder.setNeutralButton(dialogNeutralText()) { _, _ -> neutral() }

        return builder
    }

    open fun submit() {
        dismiss()
    }

    open fun cancel() {
        dismiss()
    }

    open fun neutral() {
        dismiss()
    }

    open fun dialogTitleText(): Int {
        return 0
    }

    open fun dialogOkText(): Int {
        return 0
    }

    open fun dialogCancelText(): Int {
        return 0
    }

    open fun dialogNeutralText(): Int {
        return 0
    }

    interface Listener {
        fun onDialogAccepted()
    }
}
