/*
 * Builds the login REST repository for Kodein by asking the bound Retrofit instance to generate an
 * implementation of the OmvRestLoginRepository interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.data.OmvRestLoginRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvRestLoginRepositoryProvider :
  Function1<NoArgBindingKodein, OmvRestLoginRepository> {
  override fun invoke(noArgBindingKodein: NoArgBindingKodein): OmvRestLoginRepository =
      noArgBindingKodein.instance<Retrofit>().create(OmvRestLoginRepository::class.java)
}
