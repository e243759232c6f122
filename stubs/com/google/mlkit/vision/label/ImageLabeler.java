// Stand-in for com.google.mlkit:image-labeling (ML Kit; not served here): an image labeller. The
// reward camera's saved-photo callback labels the photo through process().
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public interface ImageLabeler {
    Task<List<?>> process(InputImage image);

    /** Releases the labeller; one without a model holds nothing. */
    default void close() {
    }
}
