/*
 * Produces the survey list view model for a Kodein factory binding keyed on a Fragment, handing
 * creation to the viewModelOf helper.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvSurveyListViewModelFactory : (BindingKodein, Fragment) -> OmvSurveyListViewModel {
    /**
     * bindingKodein is never read, so the result depends only on the fragment passed to
     * viewModelOf.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): OmvSurveyListViewModel =
        fragment.viewModelOf(OmvSurveyListViewModel::class.java)
}
