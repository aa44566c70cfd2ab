/*
 * Declares the interfaces that link the rejected offers screen, presenter and view model, and the
 * view state they exchange.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface RejectedOffersContract {
    interface Screen: Architecture.Screen<Presenter>, BaseView
    interface Presenter: Architecture.Presenter
    interface ViewModel: Architecture.ViewModel<RejectedOffersViewState>

    /**
     * The only field defaults to a new Any(), which compares by identity, so two default states
     * are never equal.
     */
    data class RejectedOffersViewState(val any: Any = Any())
}
