/*
 * Captures String as a Kodein TypeReference, the same type as StringTypeRef65 and StringTypeRef79.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

class StringTypeRef67 : TypeReference<String>()
