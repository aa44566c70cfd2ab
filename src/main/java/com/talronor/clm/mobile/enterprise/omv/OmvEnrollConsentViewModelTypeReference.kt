/*
 * Type token for Kodein lookups of the enroll-consent view model, used with a Fragment argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentContract
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollConsentViewModelTypeReference : TypeReference<OmvEnrollConsentContract.OmvEnrollConsentViewModel>()
