/*
 * Type token letting Kodein bind and resolve ParametersContract.ParametersRepository by its full
 * type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

class ParametersRepositoryType : TypeReference<ParametersContract.ParametersRepository>()
