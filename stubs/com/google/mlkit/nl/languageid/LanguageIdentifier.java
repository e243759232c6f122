// Stand-in for com.google.mlkit:language-id (ML Kit; not served here): a language identifier.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier {
    /** The BCP-47 code of the text's language, or "und" when it cannot be determined. */
    Task<String> identifyLanguage(String text);
}
