/*
 * Keys Kodein on the function type from NotificationTokenBody to Completable; subclassing
 * TypeReference keeps generic arguments that erasure would drop.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class NotificationTokenBodyCompletableFunctionType : 
        TypeReference<Function1<NotificationTokenBody, Completable>>()
