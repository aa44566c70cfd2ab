/*
 * Kodein type token for OmvMemberDetailsSynchronizationIntervalConfig. It is a separate key from
 * the coupon wrapper interval config.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.domain.synchronize.OmvMemberDetailsSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberDetailsSynchronizationIntervalConfigTypeRef : TypeReference<OmvMemberDetailsSynchronizationIntervalConfig>()
