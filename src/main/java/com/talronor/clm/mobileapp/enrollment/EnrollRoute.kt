package com.talronor.clm.mobileapp.enrollment

import java.io.Serializable

/** Where the enrollment screen leads; Serializable so a route can travel inside a Bundle. */
sealed class EnrollRoute : Serializable

/** After a completed enrollment. */
object LOGIN_ROUTE : EnrollRoute()

/** To scan the loyalty card's number. */
object SCANNER_ROUTE : EnrollRoute()
