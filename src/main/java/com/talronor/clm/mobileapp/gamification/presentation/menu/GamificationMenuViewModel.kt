/*
 * Supplies the gamification menu's view state; the default state wraps a fresh Any(), and the menu
 * screen builds its rows without reading this state.
 */
package com.talronor.clm.mobileapp.gamification.presentation.menu

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract

class GamificationMenuViewModel(app: Application) : BaseViewModel<GamificationContract.GamificationMenuState>(app), GamificationContract.GamificationMenuViewModel {

    override fun getDefaultViewState() = GamificationContract.GamificationMenuState(Any())
}
