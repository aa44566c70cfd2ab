/*
 * As a LogoutListener, returns a Completable that deletes the Firebase token via the notification
 * repository. The repository is resolved when onCallback runs, not at construction.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

class NotificationLogoutListener(private val provider: NoArgBindingKodein): LogoutListener {
    override fun onCallback(): Completable {
        return (provider as KodeinAwareBase).kodein.Instance(NotificationRepositoryTypeReference(), null)
            .completableDeleteFirebaseToken()
    }
}
