/*
 * Internal token keyed on the concrete NotificationRepositoryImpl class, so it matches only
 * bindings declared with that class.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryImplTypeRef : TypeReference<NotificationRepositoryImpl>()
