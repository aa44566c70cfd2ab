/*
 * Captures ArrayList<String> rather than List<String>, so those keys differ.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

class StringArrayListTypeRef : TypeReference<ArrayList<String>>() {
}
