/*
 * Kodein type token keying RealmDataConfiguration, which OmvSocialUseCaseFactory resolves as its
 * seventh argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.github.salomonbrys.kodein.TypeReference

class RealmDataConfigurationTypeRef: TypeReference<RealmDataConfiguration>()
