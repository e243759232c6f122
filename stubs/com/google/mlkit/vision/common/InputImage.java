// Stand-in for com.google.mlkit:vision-common (ML Kit; not served here): an image handed to a detector (C6.a_2 is its R8 name).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage extends C6.a_2 {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }
}
