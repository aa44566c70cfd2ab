/*
 * Subclassing TypeReference keeps the ModelHandler<Comment> type argument at runtime for Kodein
 * lookups.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class CommentModelHandlerTypeRef : TypeReference<ModelHandler<Comment>>()
