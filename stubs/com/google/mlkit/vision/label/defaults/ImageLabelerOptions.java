// Stand-in for com.google.mlkit:image-labeling (ML Kit; not served here): the labeller's options.
package com.google.mlkit.vision.label.defaults;

public class ImageLabelerOptions {
    private final float confidenceThreshold;

    ImageLabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public float getConfidenceThreshold() { return confidenceThreshold; }

    public static class Builder {
        private float confidenceThreshold = 0.5f;

        public Builder setConfidenceThreshold(float threshold) {
            confidenceThreshold = threshold;
            return this;
        }

        public ImageLabelerOptions build() { return new ImageLabelerOptions(confidenceThreshold); }
    }
}
