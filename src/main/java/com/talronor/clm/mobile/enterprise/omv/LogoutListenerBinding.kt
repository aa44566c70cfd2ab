/*
 * Kodein binding that builds a NotificationLogoutListener and hands it the binding context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LogoutListenerBinding : (NoArgBindingKodein) -> NotificationLogoutListener {
    override fun invoke(kodein: NoArgBindingKodein): NotificationLogoutListener {
        return NotificationLogoutListener(kodein)
    }
}
