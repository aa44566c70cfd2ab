/*
 * A lifecycle Observer that unwraps each ViewStateEvent and passes its content to the
 * UiEventHandler method that matches the content's runtime type. It keeps no state of its own.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import androidx.lifecycle.Observer
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent

class ViewStateEventObserver(val uiEventHandler: UiEventHandler) :
    Observer<ViewStateEvent<out ResultEventData>> {
    override fun onChanged(errorEvent: ViewStateEvent<out ResultEventData>?) {
        // A null event, or a null from getContentIfNotHandled, skips dispatch entirely.
        errorEvent?.getContentIfNotHandled()?.let {
            // Each result reaches at most one handler method, chosen by the first matching type. A
            // ResultEventData of any other type falls through to the empty else branch and is
            // dropped without notice.
            when (it) {
                is SuccessResult -> {
                    uiEventHandler.handleSuccessEvent(it)
                }
                is ErrorResult -> {
                    uiEventHandler.handleErrorEvent(it)
                }
                is ProgressResult -> {
                    uiEventHandler.handleProgressEvent(it)
                }
                is HideProgressResult -> {
                    uiEventHandler.handleHideProgressEvent(it)
                }

                else -> {}
            }
        }
    }
}
