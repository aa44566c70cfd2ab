/*
 * Creates a new CommentModelHandler on every call with no dependencies; being internal, only this
 * module can reference the provider.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.CommentModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NewCommentModelHandlerProvider : Function1<NoArgBindingKodein, CommentModelHandler> {
  override  fun invoke(binding: NoArgBindingKodein): com.talronor.clm.mobileapp.core.data.model.handlers.CommentModelHandler =
      com.talronor.clm.mobileapp.core.data.model.handlers.CommentModelHandler()
}
