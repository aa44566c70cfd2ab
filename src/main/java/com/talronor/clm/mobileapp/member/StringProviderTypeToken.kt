/*
 * Captures String once more, like StringBindTypeToken and StringFactoryTypeToken.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class StringProviderTypeToken: TypeReference<String>()
