/*
 * Shows UI events on a CustomView. String-resource overloads look up their text through the view's
 * context and then call the String overloads, which build a restyled Material Snackbar or a
 * platform AlertDialog. Progress requests do nothing. A snackbar appears only when the CustomView
 * is also an Android View, since Snackbar.make needs a View to attach to.
 */
package com.talronor.clm.mobile.enterprise.omv.util.error

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Duration
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Style
import com.talronor.clm.mobileapp.core.presentation.error.UiEventAction
import com.google.android.material.snackbar.Snackbar

class OmvUiEventResolver(
    val view: CustomView
): UiEventResolver {
    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showSnackbar(
        messageRes: Int,
        style: Style,
        duration: Duration,
        eventAction: UiEventAction?
    ) {
        val message = view.getContext().getString(messageRes)
        showSnackbar(message, style, duration, eventAction)
    }

    override fun showPopup(
        titleRes: Int,
        messageRes: Int,
        style: Style,
        eventAction: UiEventAction?
    ) {
        val title = view.getContext().getString(titleRes)
        val message = view.getContext().getString(messageRes)
        showPopup(title, message, style, eventAction)
    }

    override fun showSnackbar(
        message: String,
        style: Style,
        duration: Duration,
        eventAction: UiEventAction?
    ) {
        // When the CustomView is not a View, the call shows nothing and raises no error.
        if(view is View) {
            val snackbar = Snackbar.make(view as View, message, Snackbar.LENGTH_LONG)

            // Clears the padding and hides the snackbar's existing first child, so the layout
            // added below at index 0 is what the user sees.
            with(snackbar.view) {
                setPadding(0, 0, 0, 0)
                (snackbar.view as ViewGroup).getChildAt(0)?.visibility = View.INVISIBLE
            }

            when (style) {
                Style.SUCCESS -> {
                    // Inflated with a null parent, then added to the snackbar's own view group
                    // with the message copied into its description TextView.
                    val layout = LayoutInflater.from((view as View).context).inflate(R.layout.view_snackbar_success_q8, null)
                    layout.findViewById<TextView>(R.id.view_snackbar_success_q8_description).text = message
                    (snackbar.view as ViewGroup).addView(layout, 0)
                }
                Style.ERROR -> {
                    val layout = LayoutInflater.from((view as View).context).inflate(R.layout.view_snackbar_error_q8, null)
                    layout.findViewById<TextView>(R.id.view_snackbar_error_q8_description).text = message
                    (snackbar.view as ViewGroup).addView(layout, 0)
                }
                else -> {}
            }

            // Adds the snackbar's action button only when an action is given; pressing it calls
            // the action's listener.
            eventAction?.let { action ->
                snackbar.setAction(action.actionButtonText) {
                    action.listener.onActionButtonPressed()
                }
            }

            snackbar.show()
        }
    }

    /**
     * The style argument has no effect on the dialog.
     */
    override fun showPopup(title: String, message: String, style: Style, eventAction: UiEventAction?) {
        val alertDialogBuilder = AlertDialog.Builder(view.getContext())
        alertDialogBuilder.setTitle(title).setMessage(message)
        // Without an action, the dialog gets a plain OK button that only closes it.
        eventAction?.let { action ->
            alertDialogBuilder.setPositiveButton(action.actionButtonText) { _, _ ->
                action.listener.onActionButtonPressed()
            }
        } ?: alertDialogBuilder.setPositiveButton(R.string.labels_cma_core_action_ok) { _, _ -> }
        alertDialogBuilder.show()
    }
}
