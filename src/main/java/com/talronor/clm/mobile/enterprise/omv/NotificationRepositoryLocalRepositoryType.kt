/*
 * Kodein type key for Architecture.LocalRepository, which NotificationRepositoryProvider resolves
 * untagged as the first constructor argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NotificationRepositoryLocalRepositoryType : TypeReference<Architecture.LocalRepository>()
