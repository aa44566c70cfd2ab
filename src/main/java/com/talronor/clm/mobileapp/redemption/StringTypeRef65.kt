/*
 * Captures String as a Kodein TypeReference, the same type as StringTypeRef67 and StringTypeRef79.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

class StringTypeRef65 : TypeReference<String>()
