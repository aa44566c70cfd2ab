/*
 * Kodein type token that keeps the concrete OmvRemoteNotificationHandlerImpl class readable at
 * runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.message_board.OmvRemoteNotificationHandlerImpl
import com.github.salomonbrys.kodein.TypeReference

class OmvRemoteNotificationHandlerImplTypeRef : TypeReference<OmvRemoteNotificationHandlerImpl>()
