/*
 * Creates a MemberRepository whose three constructor arguments are all resolved from the
 * container.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.MemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object MemberRepositoryProvider : (NoArgBindingKodein) -> MemberRepository {
    override fun invoke(kodein: NoArgBindingKodein): MemberRepository {
        // Each instance() call infers its type from the matching constructor parameter.
        return MemberRepository(kodein.instance(), kodein.instance(), kodein.instance())
    }
}
