// Stand-in for Drjacky's ImagePicker (com.github.drjacky.imagepicker; JitPack only, not served
// here): where the picker takes the image from.
package com.github.drjacky.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA,
    FRONT_CAMERA,
    BOTH
}
