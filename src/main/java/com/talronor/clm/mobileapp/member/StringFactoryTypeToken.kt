/*
 * Captures String, like StringBindTypeToken, in a separate subclass.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class StringFactoryTypeToken: TypeReference<String>()
