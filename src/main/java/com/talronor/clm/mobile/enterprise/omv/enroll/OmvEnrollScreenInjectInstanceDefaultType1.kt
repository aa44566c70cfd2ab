/*
 * Kodein type token capturing the enroll presenter contract type for binding lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollScreenInjectInstanceDefaultType1 : TypeReference<OmvEnrollContract.OmvEnrollPresenter>() {
}
