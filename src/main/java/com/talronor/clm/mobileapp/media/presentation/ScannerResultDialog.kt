/*
 * Dialog that shows scanned codes and, when given, an error message. getInstance puts both values
 * into the fragment arguments. getLayout reads them back when the view is built: each code goes on
 * its own line, and the error is shown as a short Toast.
 */
package com.talronor.clm.mobileapp.media.presentation

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.media.R

class ScannerResultDialog : CLMDialog() {
    override fun getLayout(): View {
        val view = this.activity?.layoutInflater?.inflate(
            R.layout.dialog_scanner_result,
            null
        )!!

        view.findViewById<CLMButton>(R.id.dialogOkButton).setOnClickListener {
            dismiss()
        }

        view.findViewById<CLMLabel>(R.id.resultText).text =
            arguments?.getParcelableArrayList<ScanResult>(RESULT)?.run { joinToString("") { "${it.code}\n" } }

        // Shown each time the layout is built, at the same time as the result text.
        arguments?.getString(ERROR)?.let { error -> Toast.makeText(context, error, Toast.LENGTH_SHORT).show() }
        return view
    }

    companion object {
        const val ERROR = "error"
        const val RESULT = "result"

        /**
         * Both values may be null. getInstance(errorMessage = "x") shows only the Toast, with an
         * empty result text.
         */
        fun getInstance(result: ArrayList<ScanResult>? = null, errorMessage: String? = null) = ScannerResultDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(RESULT, result)
                putString(ERROR, errorMessage)
            }
        }
    }
}
