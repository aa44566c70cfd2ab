/*
 * Kodein type key for Fragment, which passes the host fragment to the journey planner filter view
 * model factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerFilterFragmentType : TypeReference<Fragment>()
