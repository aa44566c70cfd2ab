package com.talronor.clm.mobileapp.cms_navigation

/**
 * A member of the set of local-synchronization appliers the module contributes to; nothing in the
 * program reads the set yet, so it has no members.
 */
interface LocalApplicator

/**
 * The navigation repository's entry in the [LocalApplicator] set.
 */
class CmsNavigationLocalSynchronizationApplier(
    val repository: CmsNavigationContract.Repository
) : LocalApplicator
