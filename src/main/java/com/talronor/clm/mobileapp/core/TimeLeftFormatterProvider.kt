/*
 * Creates a new TimeLeftFormatterImpl on every call, with no arguments and nothing taken from the
 * container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatterImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object TimeLeftFormatterProvider : Function1<NoArgBindingKodein, TimeLeftFormatterImpl> {
  override  fun invoke(binding: NoArgBindingKodein): TimeLeftFormatterImpl =
      com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatterImpl()
}
