/*
 * Declares the parts of a status dialog screen: a view model holding StatusDialogViewState, a view
 * that renders that state, and a presenter whose close handler does nothing by default.
 * StatusSuccessResult is the success result the presenter treats as the signal to move on.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import java.io.Serializable

interface StatusDialogContract {

    interface StatusDialogViewModel : Architecture.ViewModel<StatusDialogViewState>

    interface StatusDialogView : Architecture.Screen<StatusDialogPresenter>, BaseView {

        fun render(state: StatusDialogViewState)
    }

    interface StatusDialogPresenter : Architecture.Presenter {

        fun onClickClose() {}
    }

    enum class DialogStatus {
        INFO, ERROR
    }

    /**
     * Button labels are resource ids, while title, subtitle and description are plain strings; the
     * three callbacks are var, so they can be replaced after the state is built.
     */
    data class StatusDialogViewState(
        val title: String? = null,
        val subTitle: String? = null,
        val description: String? = null,
        val imageRes: Int? = null,
        val status: DialogStatus = DialogStatus.INFO,
        val firstButtonText: Int? = null,
        val secondButtonText: Int? = null,
        var firstAction: (() -> Unit)? = null,
        var secondAction: (() -> Unit)? = null,
        var closeAction: (() -> Unit)? = null,
        val otherArguments: Any? = null,
        val tag: String? = null,
        val injectedView: View? = null
    ) : Serializable

    class StatusSuccessResult : SuccessResult()

}
