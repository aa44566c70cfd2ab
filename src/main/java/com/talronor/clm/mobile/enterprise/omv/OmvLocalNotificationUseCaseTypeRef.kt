/*
 * Kodein type token for OmvLocalNotificationUseCase, a separate key from the repository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvLocalNotificationUseCaseTypeRef : TypeReference<OmvLocalNotificationUseCase>()
