/*
 * Keeps NotificationContract.NotificationRepository as a runtime generic type token that Kodein
 * can use to bind or resolve the repository.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryTypeReference : TypeReference<NotificationContract.NotificationRepository>()
