/*
 * Kodein no-argument provider that builds a GeofenceManager from the same three dependencies as
 * GeofenceManagerFactory, with no Context supplied.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GeofenceManagerProvider : (NoArgBindingKodein) -> GeofenceManager {
    override fun invoke(kodein: NoArgBindingKodein): GeofenceManager {
        // These lookups pass no with(...) argument, so they resolve the bindings registered
        // without an argument type. The constructor order matches GeofenceManagerFactory.
        return GeofenceManager(kodein.instance<OmvLocationContract.OmvLocationUseCase>(), kodein.instance<OmvLocalNotificationContract.OmvLocalNotificationUseCase>(), kodein.instance<OmvLocationContract.OmvLocationProvider>())
    }
}
