/*
 * Type token for Long, captured through the TypeReference superclass signature.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

class LongTypeRef: TypeReference<Long>()
