/*
 * Captures Observable of List of Comment, keeping both nested type arguments that erasure would
 * drop.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class CommentListObservableTypeRef : TypeReference<Observable<List<Comment>>>()
