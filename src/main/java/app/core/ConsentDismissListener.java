/*
 * Reacts to the consent form closing by copying the stored IAB TCF answers into AppLovin's consent
 * flag, then reads the privacy-options requirement status. The owner's target must be a
 * UserComponent. Its context supplies the default SharedPreferences, and its shared ConsentManager
 * supplies consentInformation.
 */
package app.core;

import listeners.CountryChangeListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final CountryChangeListener owner;

    public ConsentDismissListener(CountryChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        UserComponent component = (UserComponent) owner.target;
        // Consent is granted only when the form closed without an error and, where GDPR applies, the user
        // consented to TCF purpose 1.
        if (formError == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(component.context);
            boolean gdprApplies = preferences.getInt("IABTCF_gdprApplies", 0) == 1;
            // A missing purpose string defaults to empty, which fails the startsWith check below.
            String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
            // For example, gdprApplies 1 with a string starting "0" gives false, and gdprApplies 0
            // gives true whatever the string holds.
            AppLovinPrivacySettings.setHasUserConsent(!gdprApplies || purposeConsents.startsWith("1"), component.context);
        }
        // This runs whether or not the form reported an error, and its return value is discarded.
        component.repository.consentInformation.getPrivacyOptionsRequirementStatus();
    }
}
