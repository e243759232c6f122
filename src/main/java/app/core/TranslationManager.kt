/*
 * Detects the language of text with ML Kit and translates it into the device language. At
 * construction it creates one translator from each of en, fr and nl into the current locale
 * language and starts their model downloads. enabled turns true once any download succeeds.
 * isNonLocalText and translate both go through identifyLanguage, which turns the ML Kit task into
 * a suspending call.
 */
package app.core

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import org.koin.core.Koin as EventScope
import kotlinx.coroutines.suspendCancellableCoroutine
import effects.ConfettiLauncher
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TranslationManager : CoroutineContextProvider {

    var enabled = false
    val identifier: LanguageIdentifier = LanguageIdentification.getClient()
    val supportedLanguages = listOf(NoopCache.BEL, NoopCache.FRA, NoopCache.OTHER)
    val translators = LinkedHashMap<String, Translator>()

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyProvider(this, 2))

        val identificationLanguages = listOf("en", "fr", "nl")
        val currentLanguage = Locale.getDefault().language.lowercase(Locale.ROOT)

        for (lang in identificationLanguages) {
            // No translator is made from the locale language to itself, so with a French locale
            // only en and nl get one.
            if (lang == currentLanguage) continue
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(lang)
                .setTargetLanguage(currentLanguage)
                .build()
            val translator = Translation.getClient(options)
            translators[lang] = translator
        }

        // download the translation models
        val conditions = DownloadConditions.Builder().build()
        // Downloads run in the background, and isNonLocalText returns false until one succeeds.
        translators.values.forEach { tr ->
            tr.downloadModelIfNeeded(conditions)
                .addOnSuccessListener { enabled = true }
                .addOnFailureListener { it.printStackTrace() }
        }
    }

    suspend fun isNonLocalText(text: String?): Boolean {
        if (text == null || !enabled) return false

        // Symbols and currency signs are padded with spaces and whitespace runs collapsed, so "5€"
        // becomes "5 € " and then "5 €" after trim.
        val p = Pattern.compile("[\\p{So}\\p{Sc}]")
        val m = p.matcher(text)
        val sb = StringBuffer()
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(" " + m.group() + " "))
        m.appendTail(sb)

        val cleaned = Pattern.compile("\\s+").matcher(sb.toString()).replaceAll(" ").trim()
        val lang = identifyLanguage(cleaned)
        // "und", ML Kit's undetermined tag, never counts as foreign text.
        return lang != Locale.getDefault().language && lang != "und"
    }

    suspend fun identifyLanguage(text: String): String {
        // A failed identification resumes with the exception, so callers see it thrown.
        return suspendCancellableCoroutine { cont ->
            identifier.identifyLanguage(text).addOnSuccessListener {
                cont.resume(it)
            }.addOnFailureListener {
                cont.resumeWithException(it)
            }
        }
    }

    suspend fun translate(text: String?, hashKey: (String) -> Unit) {
        if (text == null) return
        val lang = identifyLanguage(text)
        // Languages other than en, fr and nl, and the locale's own language, have no translator
        // and are silently skipped.
        val tr = translators[lang]
        if (tr != null) {
            // hashKey runs later from the task's listener, so this function returns before the
            // translation arrives.
            tr.translate(text).addOnSuccessListener { hashKey(it) }
                .addOnFailureListener { it.printStackTrace() }
        }
    }

    /**
     * Koin lookups from this component resolve against ConfettiLauncher.current().
     */
    override fun getKoin(): EventScope = ConfettiLauncher.current()
}
