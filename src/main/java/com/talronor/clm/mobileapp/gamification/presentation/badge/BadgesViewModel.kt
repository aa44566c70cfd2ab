/*
 * View model for one badges tab: it reads its categories once, when constructed, and keeps them as
 * state; nothing here changes them later.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import android.app.Application
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.badge.data.StubProvider

/** The badge categories of one achieve status (one tab of the badges screen). */
class BadgesViewModel(app: Application, status: GamificationContract.BadgesAchieveStatus) :
    BaseViewModel<GamificationContract.BadgesState>(app), GamificationContract.BadgesViewModel {

    init {
        // The status is passed as the Kodein binding's argument, so the StubProvider lookup is
        // keyed by this tab's status.
        val provider: StubProvider = injector(app).with(status).instance()
        // Replaces the state with this status's categories, e.g. MY_BADGES gives one Activity
        // category with three badges.
        state = GamificationContract.BadgesState(provider.getBadgeCategories(status))
    }

    /**
     * The empty state that BaseViewModel falls back on; init replaces it.
     */
    override fun getDefaultViewState() = GamificationContract.BadgesState(emptyList())
}
