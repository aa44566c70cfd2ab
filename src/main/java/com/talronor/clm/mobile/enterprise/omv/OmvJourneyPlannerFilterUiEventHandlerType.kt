/*
 * Kodein type key for Architecture.UiEventHandler, obtained from a factory that takes the filter
 * view as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerFilterUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
