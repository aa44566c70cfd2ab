/*
 * Keeps the QR code generator's email in a local preference under the key QR_CODE_GENERATOR_EMAIL.
 * The init block copies the stored value into the view state. The email getter reads the
 * preference afresh on each access. saveEmail writes the preference but does not call setState.
 */
package com.talronor.clm.mobile.enterprise.omv.qr_code_generator

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class OmvQRCodeGeneratorViewModel(app: Application):
        BaseViewModel<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState>(app),
        OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel {

    /**
     * Resolved from the application's injector while the object is built; it must stay above init,
     * because Kotlin runs initializers in the order they are written.
     */
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    init {
        val localPreference = parametersUseCase.getLocalPreference("QR_CODE_GENERATOR_EMAIL")
        setState(getState().copy(email = localPreference))
    }

    override fun getDefaultViewState(): OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState {
        return OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState()
    }

    /**
     * Reads the stored preference rather than the view state, so it reflects the latest saveEmail.
     */
    override val email: String? get() = parametersUseCase.getLocalPreference("QR_CODE_GENERATOR_EMAIL")

    override fun saveEmail(email: String) {
        parametersUseCase.setLocalPreference("QR_CODE_GENERATOR_EMAIL", email)
    }

}
