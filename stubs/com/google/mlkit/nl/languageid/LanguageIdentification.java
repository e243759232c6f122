// Stand-in for com.google.mlkit:language-id (ML Kit; not served here). The on-device
// language-identification model is not available, so every text is answered with the SDK's
// "und" (undetermined), its own no-result value.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentification {
    private LanguageIdentification() {}

    public static LanguageIdentifier getClient() {
        return text -> Tasks.forResult("und");
    }
}
