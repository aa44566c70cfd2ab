// Stand-in for Google's Places SDK (see api/Places.kt): how the search screen is shown.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
