/*
 * Type token for String, captured through the TypeReference superclass signature.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

class StringTypeRef: TypeReference<String>()
