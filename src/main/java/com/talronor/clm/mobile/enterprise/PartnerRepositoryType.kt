/*
 * Kodein type token for the partner repository, used to fetch partners for offers.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.TypeReference

class PartnerRepositoryType : TypeReference<PartnerContract.PartnerRepository>()
