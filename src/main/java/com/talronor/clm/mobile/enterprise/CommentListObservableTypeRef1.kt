/*
 * Kodein token for Observable<List<Comment>>, keeping both nested type arguments at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class CommentListObservableTypeRef1 : TypeReference<Observable<List<Comment>>>() {
}
