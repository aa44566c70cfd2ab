/*
 * Kodein token for a handler from NotificationTokenBody to Completable, spelled as Function1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class NotificationTokenHandlerTypeRef1: TypeReference<Function1<NotificationTokenBody, Completable>>()
