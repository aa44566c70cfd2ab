/*
 * Singleton route object for the walkthrough's register destination.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

object REGISTER_ROUTE : OmvWalkthroughRoute()
