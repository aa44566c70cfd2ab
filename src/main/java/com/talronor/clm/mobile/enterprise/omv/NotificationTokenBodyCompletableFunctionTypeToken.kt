/*
 * Type token for Kodein bindings of functions that turn a NotificationTokenBody into a
 * Completable.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class NotificationTokenBodyCompletableFunctionTypeToken : TypeReference<(NotificationTokenBody) -> Completable>()
