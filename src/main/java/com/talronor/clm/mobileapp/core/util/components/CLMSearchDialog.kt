/*
 * CLMDialog subclass that getInstance creates, returning a new instance on each call.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class CLMSearchDialog : CLMDialog() {
    override fun getLayout(): View = TODO("not implemented")

    companion object {
        fun getInstance() = CLMSearchDialog()
    }
}
