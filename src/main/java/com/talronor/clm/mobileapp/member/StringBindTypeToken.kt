/*
 * Captures the String type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class StringBindTypeToken: TypeReference<String>()
