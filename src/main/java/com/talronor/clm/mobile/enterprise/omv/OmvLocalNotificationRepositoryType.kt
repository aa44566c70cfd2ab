/*
 * Type token for the OmvLocalNotificationRepository contract interface, which is distinct from the
 * concrete class the factories build.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocalNotificationRepositoryType : TypeReference<OmvLocalNotificationContract.OmvLocalNotificationRepository>()
