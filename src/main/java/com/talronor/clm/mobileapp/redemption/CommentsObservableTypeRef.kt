/*
 * Captures Observable<List<Comment>> with both nested type arguments, so Kodein can key on the
 * full type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class CommentsObservableTypeRef : TypeReference<Observable<List<Comment>>>() {}
