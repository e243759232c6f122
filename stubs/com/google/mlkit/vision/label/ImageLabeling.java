// Stand-in for com.google.mlkit:image-labeling (ML Kit; not served here): the labeller factory.
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public final class ImageLabeling {
    private ImageLabeling() {}

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler() {};
    }
}
