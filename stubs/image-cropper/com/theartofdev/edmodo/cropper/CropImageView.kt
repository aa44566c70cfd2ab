// Stand-in for the image cropper library (android-image-cropper), which the registry doesn't serve:
// the option types the app passes to the crop screen.
package com.theartofdev.edmodo.cropper

class CropImageView {
    enum class CropShape { RECTANGLE, OVAL }
    enum class Guidelines { OFF, ON_TOUCH, ON }
    enum class RequestSizeOptions { NONE, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }
}
