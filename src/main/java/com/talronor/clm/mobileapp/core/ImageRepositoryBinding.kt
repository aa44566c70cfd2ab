/*
 * Kodein provider that turns the Retrofit instance bound under RetrofitToken into an
 * implementation of the ImageRepositoryContract interface via Retrofit.create.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ImageRepositoryBinding : (NoArgBindingKodein) -> ImageRepositoryContract {
    override fun invoke(binding: NoArgBindingKodein): ImageRepositoryContract {
        return binding.kodein.Instance(RetrofitToken.provide()).create(ImageRepositoryContract::class.java)
    }

}
