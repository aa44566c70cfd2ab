/*
 * Supplies the default language as a code and display-name pair, always English, without reading
 * the container.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object DefaultLanguageProvider : Function1<NoArgBindingKodein, Pair<String, String>> {
  override  fun invoke(binding: NoArgBindingKodein): kotlin.Pair<String, String> = kotlin.Pair("en", "English")
}
