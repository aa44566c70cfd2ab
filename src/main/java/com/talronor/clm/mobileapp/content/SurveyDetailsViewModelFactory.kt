/*
 * Gets a SurveyDetailsViewModel through the fragment's viewModelOf helper, which receives the view
 * model class and the survey id read from the fragment's arguments. The presenter factory looks
 * this up with the fragment as its argument.
 */
package com.talronor.clm.mobileapp.content

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object SurveyDetailsViewModelFactory : (BindingKodein, Fragment) -> SurveyDetailsViewModel {

    // The survey id comes from the fragment arguments; empty when not given.
    override fun invoke(injector: BindingKodein, fragment: Fragment): SurveyDetailsViewModel =
        fragment.viewModelOf(SurveyDetailsViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
}
