/*
 * Captures OmvSurveySynchronizationIntervalConfig for Kodein, the subclass keeping the type
 * argument available at runtime despite generic type erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.domain.synchronize.OmvSurveySynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvSurveySynchronizationIntervalConfigTypeReference :
    TypeReference<OmvSurveySynchronizationIntervalConfig>()
