/*
 * Declares the SI activity, which inherits all its behaviour from OmvEnterpriseActivity unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.si

import com.talronor.clm.mobile.enterprise.omv.OmvEnterpriseActivity

class OmvSiActivity : OmvEnterpriseActivity()
