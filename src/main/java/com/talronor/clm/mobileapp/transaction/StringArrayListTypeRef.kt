/*
 * Type token for an ArrayList of String, keeping the element type past erasure.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

class StringArrayListTypeRef: TypeReference<ArrayList<String>>()
