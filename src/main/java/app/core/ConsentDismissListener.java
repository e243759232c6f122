package app.core;

import listeners.CountryChangeListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Updates consent state after the consent form closes; owner.target must be a UserComponent.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final CountryChangeListener owner;

    public ConsentDismissListener(CountryChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        UserComponent component = (UserComponent) owner.target;
        // Consent is granted only when the form closed without an error.
        if (formError == null) {
            AppLovinPrivacySettings.setHasUserConsent(true, component.context);
        }
        // The status that is read here is not used.
        component.repository.consentInformation.getPrivacyOptionsRequirementStatus();
    }
}
