/*
 * Kodein type token capturing the full ClmDateFormatter type for binding lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollScreenInjectInstanceType2 : TypeReference<ClmDateFormatter>() {
}
