/*
 * Kodein factory that builds a new GeofenceManager for a given Context, taking its three
 * collaborators from the container in that Context's scope.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object GeofenceManagerFactory : (BindingKodein, Context) -> GeofenceManager {
    override fun invoke(kodein: BindingKodein, context: Context): GeofenceManager {
        // Every lookup goes through kodein.with(context), so bindings that expect a Context
        // argument receive the caller's Context. The arguments (location use case, notification
        // use case, location provider) must stay in the order of GeofenceManager's constructor.
        return GeofenceManager(kodein.with(context).instance<OmvLocationContract.OmvLocationUseCase>(), kodein.with(context).instance<OmvLocalNotificationContract.OmvLocalNotificationUseCase>(), kodein.with(context).instance<OmvLocationContract.OmvLocationProvider>())
    }
}
