package com.talronor.clm.mobileapp.core.util

/**
 * Primary key shared by records of which only one instance is kept (the logged-in user's
 * details, the main address, the authentication data...).
 */
const val SINGLETON_ID = 0L
