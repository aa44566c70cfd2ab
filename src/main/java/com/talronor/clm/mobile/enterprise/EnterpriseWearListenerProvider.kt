/*
 * Kodein provider that builds an EnterpriseWearListener and hands it the binding it was invoked
 * with.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object EnterpriseWearListenerProvider : (NoArgBindingKodein) -> EnterpriseWearListener {
    override fun invoke(binding: NoArgBindingKodein): EnterpriseWearListener = EnterpriseWearListener(binding)
}
