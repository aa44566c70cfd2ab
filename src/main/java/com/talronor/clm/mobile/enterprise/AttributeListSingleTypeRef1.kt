/*
 * Kodein token for Single<List<Attribute>>, keeping both nested type arguments at runtime through
 * subclassing.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class AttributeListSingleTypeRef1 : TypeReference<Single<List<Attribute>>>()
