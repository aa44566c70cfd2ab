/*
 * Builds an OmvLocationUseCase for a Kodein factory binding that receives an Android Context. Four
 * of the seven dependencies are fetched with that Context as the factory argument, and the other
 * three come from no-argument bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationUseCase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvLocationUseCaseFactoryBinding : (BindingKodein, Context) -> OmvLocationUseCase {

   override fun invoke(factory: BindingKodein, context: Context) = factory.run {
      // The second, third, fourth and sixth parameters need factory bindings that take a Context;
      // the other three are bound without arguments.
      OmvLocationUseCase(
            instance(),
            with(context).instance(),
            with(context).instance(),
            with(context).instance(),
            instance(),
            with(context).instance(),
            instance()
      )
   }
}
