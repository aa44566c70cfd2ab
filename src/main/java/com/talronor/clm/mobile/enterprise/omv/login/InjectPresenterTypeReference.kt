/*
 * Captures the login presenter type as a key for Kodein lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import com.github.salomonbrys.kodein.TypeReference

class InjectPresenterTypeReference : TypeReference<OmvLoginContract.OmvLoginPresenter>()
