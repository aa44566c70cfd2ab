/*
 * Pairs the tutorial screen's view and presenter contracts, tying the view to its presenter type
 * through Architecture.Screen.
 */
package com.talronor.clm.mobile.enterprise.omv.tutorial

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface OmvTutorialContract {

    interface OmvTutorialView : Architecture.Screen<OmvTutorialPresenter>, BaseView

    interface OmvTutorialPresenter : Architecture.Presenter


}
