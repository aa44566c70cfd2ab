/*
 * Draws UI events on an Android screen: a non-cancelable progress dialog, Material snackbars and
 * AlertDialog popups, all built from the context of the wrapped CustomView. The overloads that
 * take resource ids look up their strings and pass them to the String overloads. The only state is
 * progressDialog: showProgress replaces it and hideProgress dismisses it. Snackbars appear only
 * when the CustomView is also an Android View.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.R
import com.google.android.material.snackbar.Snackbar

class DefaultUiEventResolver(val view: CustomView) : UiEventResolver {
    /**
     * Holds the dialog most recently created by showProgress. It is not set back to null after
     * dismissal, so a later hideProgress dismisses the same instance again.
     */
    var progressDialog: AlertDialog? = null

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun showProgress() {
        // When resources is null, width and height fall back to 0.
        val w = view.context.resources?.getDimensionPixelSize(R.dimen.progress_dialog_width) ?: 0
        val h = view.context.resources?.getDimensionPixelSize(R.dimen.progress_dialog_height) ?: 0

        // Any dialog still showing is dismissed before the reference is replaced. Two showProgress
        // calls in a row therefore leave one dialog on screen rather than leaving the first one
        // unreachable.
        progressDialog?.dismiss()
        progressDialog = AlertDialog.Builder(view.context, R.style.CLMMobileTheme_ProgressDialog)
            .setView(R.layout.dialog_progress_bar)
            .setCancelable(false)
            .create()
        // Size, gravity and background are applied to the window after show(), once the dialog's
        // window has been set up.
        progressDialog?.show()
        progressDialog?.window?.setLayout(w, h)
        progressDialog?.window?.setGravity(Gravity.CENTER)
        val backgroundDrawable = ContextCompat.getDrawable(view.context, R.drawable.dialog_rounded_margin)
        progressDialog?.window?.setBackgroundDrawable(backgroundDrawable)
    }


    override fun showSnackbar(
        messageRes: Int,
        style: UiEventResolver.Style,
        duration: UiEventResolver.Duration,
        eventAction: UiEventAction?
    ) {
        // Looks up the text in the view's context and passes it on. An unknown id makes getString
        // throw Resources.NotFoundException.
        val message = view.context.getString(messageRes)
        showSnackbar(message, style, duration, eventAction)
    }

    override fun showPopup(
        titleRes: Int,
        messageRes: Int,
        style: UiEventResolver.Style,
        eventAction: UiEventAction?
    ) {
        val title = view.context.getString(titleRes)
        val message = view.context.getString(messageRes)
        showPopup(title, message, style, eventAction)
    }

    override fun showSnackbar(
        message: String,
        style: UiEventResolver.Style,
        duration: UiEventResolver.Duration,
        eventAction: UiEventAction?
    ) {
        // Snackbar.make needs a real View. A CustomView that is not a View gets no snackbar and no
        // error.
        if (view is View) {
            // PERMANENT maps to LENGTH_INDEFINITE, so the snackbar stays until it is dismissed or
            // replaced.
            val d = when (duration) {
                UiEventResolver.Duration.SHORT -> Snackbar.LENGTH_SHORT
                UiEventResolver.Duration.LONG -> Snackbar.LENGTH_LONG
                UiEventResolver.Duration.PERMANENT -> Snackbar.LENGTH_INDEFINITE
            }

            // Prefer a dedicated placeholder view in the layout, if there is one
            val snackbar = view.findViewById<View>(
                view.resources.getIdentifier(
                    "snackbarPlaceholder", "id",
                    (view as View).context.packageName
                )
            )?.let { view ->
                Snackbar.make(view, message, d)
            } ?: Snackbar.make(view, message, d)

            // Margins, background and elevation are applied before the action is added and before
            // show().
            configureSnackbar(snackbar)
            if (eventAction != null) {
                // The button shows the action's label, and pressing it runs the listener. Snackbar
                // dismisses itself when its action is clicked.
                snackbar.setAction(eventAction.actionButtonText) {
                    eventAction.listener.onActionButtonPressed()
                }
            }
            snackbar.show()
        }
    }

    override fun showPopup(
        title: String,
        message: String,
        style: UiEventResolver.Style,
        eventAction: UiEventAction?,
    ) {
        // Unlike the progress dialog, the popup uses the default dialog theme of the view's
        // context.
        val dialogBuilder = AlertDialog.Builder(view.context)

        dialogBuilder.setTitle(title)
            .setMessage(message)

        // With an action, the positive button runs its listener. Without one, an OK button is
        // added whose empty handler just lets the dialog close.
        if (eventAction != null) {
            dialogBuilder.setPositiveButton(eventAction.actionButtonText) { dialog, which ->
                eventAction.listener.onActionButtonPressed()
            }

        } else {
            dialogBuilder.setPositiveButton(R.string.labels_cma_core_action_ok) { dialog, which ->
            }
        }
        // Builds and shows the dialog in one step. No reference is kept, so this class cannot
        // dismiss the popup later.
        dialogBuilder.show()
    }

    private fun configureSnackbar(snackbar: Snackbar) {
        snackbar.view.apply {
            // The cast requires the snackbar view's layout params to be MarginLayoutParams; any
            // other type throws ClassCastException.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val margin =
                context.resources.getDimension(R.dimen.snackbar_margin).toInt()
            params.setMargins(margin, margin, margin, margin)
            // Assigning the params back makes the view apply the new margins.
            layoutParams = params
            background = context.getDrawable(R.drawable.background_snackbar)
            // setElevation takes pixels, so 6.0f is six pixels whatever the screen density.
            ViewCompat.setElevation(this, 6.0f)
        }
    }
}
