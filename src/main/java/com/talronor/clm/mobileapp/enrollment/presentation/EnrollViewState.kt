/*
 * Holds one snapshot of the enrollment screen's state as a data class implementing
 * BaseViewModel.ApplicationViewState, so a changed state can be built with the generated copy()
 * and compared field by field with equals().
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData

/**
 * Every Boolean flag, the nullable social values and email pattern, and errorMessage have no
 * default and must be passed on each construction. haveAttributes is set separately and is not
 * computed from attributes. The lists, the dictionary map and both interface properties default to
 * empty or null.
 */
data class EnrollViewState(val socialEnrollmentValues: EnrollmentData?,
                           val attributes: List<Attribute> = mutableListOf(),
                           val haveAttributes: Boolean,
                           val emailPattern: String?,
                           val passwordPolicyList: List<PasswordPolicy> = emptyList(),
                           val renderProgress: Boolean,
                           val enrollStart: Boolean,
                           val enrollCompleted: Boolean,
                           val enrollError: Boolean,
                           val attributeError: Boolean,
                           val errorMessage: String,
                           val authEmail: Boolean,
                           val authLogin: Boolean,
                           val dictionariesMap: HashMap<String, Collection<Dictionary>> = hashMapOf(),
                           override val stateNetwork: String? = null,
                           override val stateSync: String? = null): BaseViewModel.ApplicationViewState
