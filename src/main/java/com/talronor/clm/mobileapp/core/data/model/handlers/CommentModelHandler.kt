/*
 * Binds the Comment interface to CommentImpl. Being internal, the handler is visible only inside
 * its module. It supplies new instances and the class mapping, and its Moshi adapter methods route
 * Comment JSON through CommentImpl.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.CommentImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class CommentModelHandler : ModelHandler<Comment> {

    /**
     * Delegates to the ModelHandler default with no extra work.
     */
    override fun rewriteDetailsAttributes(comment: Comment,  other: Comment) {
        super.rewriteDetailsAttributes(comment, other)
    }

    override fun rewriteLocalAttributes(comment: Comment, other: Comment) {
        super.rewriteLocalAttributes(comment, other)
    }

    override fun instantiate(): Comment = CommentImpl()

    @FromJson
    fun toInterface(modelImpl: CommentImpl): Comment = modelImpl

    @ToJson
    fun toImplementation(modelInterface: Comment): CommentImpl = modelInterface as CommentImpl

    override fun getClassMappings(): Map<Class<*>, Class<*>> =  mapOf(
        Pair(Comment::class.java, CommentImpl::class.java)
    )
}
