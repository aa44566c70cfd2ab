/*
 * Captures Single<List<Attribute>> as a Kodein type token, so the nested list type survives
 * erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class AttributeListSingleTypeRef2 : TypeReference<Single<List<Attribute>>>()
