/*
 * Declares the parts of the QR code generator screen: the screen interface the presenter drives,
 * the presenter's back action, a view model holding an e-mail, and the immutable view state the
 * screen renders.
 */
package com.talronor.clm.mobile.enterprise.omv.qr_code_generator

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

interface OmvQRCodeGeneratorContract {
    companion object {
        const val QR_CODE_GENERATOR_EMAIL = "QR_CODE_GENERATOR_EMAIL"
    }

    interface OmvQRCodeGeneratorScreen : Architecture.Screen<OmvQRCodeGeneratorPresenter>, BaseView {
        fun render(state: OmvQRCodeGeneratorViewState)
        fun getEmailText(): String
        fun buttonGenerateQRPressed(): Observable<Any>
        fun generateQRCode()
    }

    interface OmvQRCodeGeneratorPresenter : Architecture.Presenter {
        fun onBackClick()
    }

    interface OmvQRCodeGeneratorViewModel : Architecture.ViewModel<OmvQRCodeGeneratorViewState> {
        val email: String?
        fun saveEmail(email: String)
    }

    /**
     * email defaults to null, which render treats as leaving the field as it is, while the two
     * inherited status strings default to empty.
     */
    data class OmvQRCodeGeneratorViewState(
            val email: String? = null,
            override val stateNetwork: String? = "",
            override val stateSync: String? = ""
    ) : BaseViewModel.ApplicationViewState
}
