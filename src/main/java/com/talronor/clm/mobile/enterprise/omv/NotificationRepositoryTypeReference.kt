/*
 * Type token for Kodein lookups of NotificationRepository, used by NotificationLogoutListener.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.github.salomonbrys.kodein.TypeReference

class NotificationRepositoryTypeReference : TypeReference<NotificationContract.NotificationRepository>()
