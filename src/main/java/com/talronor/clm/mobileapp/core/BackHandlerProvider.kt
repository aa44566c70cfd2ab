/*
 * Supplies the container's BaseRouter.BackHandler by resolving the untagged ActivityWrapper
 * binding and reusing the activity it currently holds, so back handling goes to that activity.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object BackHandlerProvider : Function1<NoArgBindingKodein,
    com.talronor.clm.mobileapp.core.domain.BaseRouter.BackHandler> {
  /**
   * Throws ClassCastException when the wrapped activity does not implement BackHandler.
   */
  override  fun invoke(binding: NoArgBindingKodein): com.talronor.clm.mobileapp.core.domain.BaseRouter.BackHandler
      = (binding.kodein.Instance(object : TypeReference<ActivityWrapper>() {}, null)
      as com.talronor.clm.mobileapp.core.util.ActivityWrapper).activity as com.talronor.clm.mobileapp.core.domain.BaseRouter.BackHandler
}
