// Stand-in for com.google.mlkit:translate (ML Kit; not served here). Translation models cannot be
// downloaded here: the download fails as unavailable, and so does a translation, as the SDK fails
// one whose model is missing.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;

public final class Translation {
    private Translation() {}

    public static Translator getClient(TranslatorOptions options) {
        String pair = options.getSourceLanguage() + "->" + options.getTargetLanguage();
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                return Tasks.forException(new MlKitException(
                        "Translation model " + pair + " not available", MlKitException.UNAVAILABLE));
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forException(new MlKitException(
                        "Translation model " + pair + " not downloaded", MlKitException.NOT_FOUND));
            }
        };
    }
}
