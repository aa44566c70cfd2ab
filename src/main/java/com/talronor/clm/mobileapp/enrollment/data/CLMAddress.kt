package com.talronor.clm.mobileapp.enrollment.data

/** The address part of an enrollment: the e-mail the new customer logs in with. */
class CLMAddress(var email: String = "")
