/*
 * Gives every CustomView default message display: a long Snackbar on a given view and a short
 * Toast. The resource overload looks up the text through the view's context, then delegates to the
 * string overload.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.Architecture
import com.google.android.material.snackbar.Snackbar

/**
 * Gives a screen the common ways of showing a short message.
 */
interface BaseView : Architecture.CustomView {

    override fun showSnackbar(message: String, view: View) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Resolving the text first means both overloads show the same long snackbar.
     */
    override fun showSnackbar(@StringRes messageRes: Int, view: View) {
        showSnackbar(context.getString(messageRes), view)
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
