/*
 * Records OmvTransactionSynchronizationIntervalConfig as a Kodein type token; a named subclass is
 * used so the type argument stays readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.domain.synchronize.OmvTransactionSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvTransactionSynchronizationIntervalConfigTypeReference :
    TypeReference<OmvTransactionSynchronizationIntervalConfig>()
