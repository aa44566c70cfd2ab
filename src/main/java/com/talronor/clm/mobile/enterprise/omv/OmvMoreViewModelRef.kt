/*
 * Kodein TypeReference subclass that captures OmvMoreViewModel as a runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreViewModel
import com.github.salomonbrys.kodein.TypeReference

class OmvMoreViewModelRef: TypeReference<OmvMoreViewModel>()
