/*
 * Kodein type token for Single<List<Attribute>>; subclassing TypeReference keeps the nested
 * generic arguments at runtime.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class AttributeListSingleTypeReference : TypeReference<Single<List<Attribute>>>()
