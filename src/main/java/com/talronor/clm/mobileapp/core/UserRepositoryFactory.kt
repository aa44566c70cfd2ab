/*
 * Kodein factory that produces a new UserRepository for each Android Context. The lookup goes
 * through With, so the LocalRepository binding it reaches must accept a Context argument. This
 * differs from the no-argument binding that UserRepositoryBinding reads.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object UserRepositoryFactory : (BindingKodein, Context) -> UserRepository {
    // The local repository is resolved with the given context as its factory argument.
    override fun invoke(binding: BindingKodein, context: Context): UserRepository =
        UserRepository(
            binding.With(UserRepositoryFactoryContextType(), context)
                .Instance(UserRepositoryFactoryLocalRepoType(), null)
        )
}
