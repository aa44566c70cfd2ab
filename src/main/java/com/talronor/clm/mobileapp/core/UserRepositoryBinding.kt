/*
 * Builds a UserRepository from the untagged LocalRepository binding. It takes no argument, unlike
 * UserRepositoryFactory, which supplies a Context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object UserRepositoryBinding : (NoArgBindingKodein) -> UserRepository {
    override fun invoke(binding: NoArgBindingKodein): UserRepository =
        UserRepository(binding.kodein.Instance(UserRepositoryLocalRepoType(), null))
}
