/*
 * Kodein token for the notification token handler, written as a Kotlin function type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class NotificationTokenHandlerTypeRef2 : TypeReference<(NotificationTokenBody) -> Completable>()
