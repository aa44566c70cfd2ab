/*
 * A view model whose only addition to BaseViewModel is its default state.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class RejectedOffersViewModel(app: Application
): BaseViewModel<RejectedOffersContract.RejectedOffersViewState>(app), RejectedOffersContract.ViewModel {
    /**
     * Returns a fresh state each call, so callers never share one instance.
     */
    override fun getDefaultViewState(): RejectedOffersContract.RejectedOffersViewState =
        RejectedOffersContract.RejectedOffersViewState()
}
