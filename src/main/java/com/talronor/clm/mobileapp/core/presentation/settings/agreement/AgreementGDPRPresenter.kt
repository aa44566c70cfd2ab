/*
 * Presenter for the GDPR agreement, which at construction hands the screen the GDPR title, text
 * and summary string ids. The screen's views must therefore already be findable when this
 * presenter is created.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.agreement

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class AgreementGDPRPresenter(
    view: AgreementContract.Screen,
    viewModel: AgreementContract.ViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<AgreementContract.AgreementViewState, AgreementContract.ViewModel>(viewModel, uiEventHandler), AgreementContract.Presenter {

    init {
        view.initText(R.string.labels_cma_settings_regulations_gdpr, R.string.labels_cma_settings_regulations_gdpr_text, R.string.labels_cma_settings_regulations_gdpr_summary)
    }
}
