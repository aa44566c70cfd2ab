/*
 * Supplies the contact form's call provider to Kodein by building a new OmvContactCallProvider on
 * each invocation around one dependency resolved from the same binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactCallProvider
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object OmvContactCallProviderProvider : (NoArgBindingKodein) -> OmvContactCallProvider {
    override fun invoke(binding: NoArgBindingKodein): OmvContactCallProvider {
        return OmvContactCallProvider(binding.instance())
    }

}
