/*
 * Kodein type key for a function from NotificationTokenBody to Completable; the subclass keeps the
 * generic function type for NotificationRepositoryProvider's lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class NotificationRepositoryMessageHandlerType : TypeReference<(NotificationTokenBody) -> Completable>()
