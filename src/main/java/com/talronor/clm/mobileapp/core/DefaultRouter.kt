package com.talronor.clm.mobileapp.core

// Relies entirely on the router interface's default implementations.
class DefaultRouter : Architecture.Router {
}
