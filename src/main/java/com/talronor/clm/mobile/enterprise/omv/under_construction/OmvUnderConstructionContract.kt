/*
 * Contract pairing the under-construction view and presenter; neither adds members to the core
 * Architecture interfaces.
 */
package com.talronor.clm.mobile.enterprise.omv.under_construction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface OmvUnderConstructionContract {

    interface OmvUnderConstructionPresenter : Architecture.Presenter

    interface OmvUnderConstructionView : Architecture.Screen<OmvUnderConstructionPresenter>, BaseView
}
