package com.talronor.clm.mobileapp.core.data.repository

import com.talronor.clm.mobileapp.core.Architecture

/**
 * A repository whose local reads and saves go to the given local repository.
 */
open class BaseRepository(protected val localRepository: Architecture.LocalRepository) :
    Architecture.LocalRepository by localRepository
