// Stand-in for the chatkit library (com.stfalcon.chatkit, not served): the message models, the image
// loader callback, the message list with its adapter and view holders, and the input field, with only
// the members the app calls. Messages are shown as text rows in the app's own layouts.
package com.stfalcon.chatkit.commons

import android.widget.ImageView

/** Loads an image into a view; the app hands its own renderer in. */
fun interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String?, payload: Any?)
}
