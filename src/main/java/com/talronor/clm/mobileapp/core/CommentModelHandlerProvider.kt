/*
 * Kodein provider that answers a ModelHandler<Comment> request by handing back whatever Kodein has
 * bound for that type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object CommentModelHandlerProvider : (NoArgBindingKodein) -> ModelHandler<Comment> {
    /**
     * The lookup type is inferred from the declared return type, ModelHandler<Comment>.
     */
    override fun invoke(binding: NoArgBindingKodein): ModelHandler<Comment> =
            binding.instance()
}
