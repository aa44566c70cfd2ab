package com.talronor.clm.mobileapp.core.util

import android.content.Context
import com.github.salomonbrys.kodein.KodeinAware

/**
 * The application's Kodein container. The application (BaseApplication and its subclasses) is
 * KodeinAware, so any context reaches the container through its application context.
 */
fun Context.injector(): KodeinAware = applicationContext as KodeinAware

@JvmName("injectorOf")
fun injector(context: Context): KodeinAware = context.injector()

val Context.injector: KodeinAware get() = injector()
