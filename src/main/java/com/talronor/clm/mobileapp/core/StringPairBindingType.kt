/*
 * Kodein type token for Pair<String, String>; without it, erasure would leave only Pair.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class StringPairBindingType : TypeReference<Pair<String, String>>()
