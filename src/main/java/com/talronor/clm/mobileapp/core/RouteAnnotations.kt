package com.talronor.clm.mobileapp.core

/**
 * Marks a route that opens a screen of its own.
 */
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class BaseNavigationRoute

/**
 * Marks a route that is passed on to a screen reached through another one.
 */
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class NavigationRoute

/**
 * Marks a class that carries the data a route hands to its screen.
 */
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class RouteData
