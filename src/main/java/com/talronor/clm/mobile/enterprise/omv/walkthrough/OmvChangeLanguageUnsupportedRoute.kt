/*
 * Declares a member-less singleton route; its object identity is the route value.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

object OmvChangeLanguageUnsupportedRoute: OmvWalkthroughRoute()
