// Stand-in for com.google.mlkit:image-labeling (ML Kit; not served here): the labeller factory. The
// labeller has no model here, so it finds no labels in any image.
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public final class ImageLabeling {
    private ImageLabeling() {}

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return image -> com.google.android.gms.tasks.Tasks.forResult(java.util.Collections.emptyList());
    }
}
