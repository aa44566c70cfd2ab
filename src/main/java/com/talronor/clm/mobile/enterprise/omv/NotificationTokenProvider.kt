/*
 * Builds the notification-token update function by passing the binding context to
 * NotificationTokenUpdater, whose instance is returned as the (NotificationTokenBody) ->
 * Completable itself.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object NotificationTokenProvider : (NoArgBindingKodein) -> (NotificationTokenBody) -> Completable {
    override fun invoke(provider: NoArgBindingKodein): (NotificationTokenBody) -> Completable =
        NotificationTokenUpdater(provider)
}
