/*
 * Kodein factory that wraps the Architecture.LocalRepository resolved for a given Context in a new
 * OmvLocalNotificationRepository.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvLocalNotificationRepositoryFactory : (BindingKodein, Context) -> OmvLocalNotificationRepository {
    override fun invoke(kodein: BindingKodein, context: Context): OmvLocalNotificationRepository {
        // Passing the Context through with() lets a Context-keyed LocalRepository binding be used,
        // and each call constructs a fresh wrapper.
        return OmvLocalNotificationRepository(kodein.with(context).instance<Architecture.LocalRepository>())
    }
}
