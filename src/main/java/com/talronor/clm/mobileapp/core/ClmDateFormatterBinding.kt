/*
 * Builds a ClmDateFormatter from four fixed patterns in this order: plain date, ISO timestamp with
 * milliseconds and offset, day/month/year, then time before date.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmDateFormatterBinding : (NoArgBindingKodein) -> ClmDateFormatter {
  override fun invoke(binding: NoArgBindingKodein): ClmDateFormatter =
    ClmDateFormatter( "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "dd/MM/yyyy", "HH:mm dd/MM/yyyy" )
}
