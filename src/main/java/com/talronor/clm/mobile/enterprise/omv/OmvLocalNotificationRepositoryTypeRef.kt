/*
 * Kodein type token for OmvLocalNotificationRepository, a separate key from its use case.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvLocalNotificationRepositoryTypeRef : TypeReference<OmvLocalNotificationRepository>()
