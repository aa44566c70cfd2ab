package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [OmvEnrollContract.OmvEnrollViewModel] used for Kodein lookups.
 */
class EnrollViewModelTypeRef : TypeReference<OmvEnrollContract.OmvEnrollViewModel>()
