/*
 * Captures Observable<List<Comment>> as a Kodein type token, so the nested types survive erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CommentListObservableTypeRef2 : TypeReference<Observable<List<Comment>>>()
