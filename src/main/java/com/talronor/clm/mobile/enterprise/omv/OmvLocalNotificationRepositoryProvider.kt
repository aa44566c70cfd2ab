/*
 * No-argument counterpart of OmvLocalNotificationRepositoryFactory that builds an
 * OmvLocalNotificationRepository around the LocalRepository resolved without a Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvLocalNotificationRepositoryProvider : (NoArgBindingKodein) -> OmvLocalNotificationRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvLocalNotificationRepository {
        // The wiring matches the factory variant, minus the Context scoping.
        return OmvLocalNotificationRepository(kodein.instance<Architecture.LocalRepository>())
    }
}
