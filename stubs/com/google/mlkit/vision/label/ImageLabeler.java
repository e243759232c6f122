// Stand-in for com.google.mlkit:image-labeling (ML Kit; not served here): an image labeller. The
// app holds one but labels through its own detector, so no member is called on it.
package com.google.mlkit.vision.label;

public interface ImageLabeler {
}
