/*
 * Kodein TypeReference subclass that captures NotificationRepositoryImpl as a runtime type token
 * for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.TypeReference

class NotificationRepositoryImplRef: TypeReference<NotificationRepositoryImpl>()
