/*
 * Kodein type token for EnterpriseMenuParameterSource, used to key its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.menu.EnterpriseMenuParameterSource
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseMenuParameterSourceTypeRef : TypeReference<EnterpriseMenuParameterSource>()
