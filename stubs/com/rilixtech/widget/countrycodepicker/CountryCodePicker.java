// Stand-in for rilixtech CountryCodePicker (com.rilixtech.widget.countrycodepicker; JitPack only,
// not served here): a flag-and-code view that picks a phone country. Countries and their calling
// codes come from libphonenumber (served); a tap opens a list of regions to choose from.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends LinearLayout {
    private final PhoneNumberUtil phoneUtil;
    private final TextView codeView;
    private Country selected;
    private OnCountryChangeListener listener;
    private TextView phoneView;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        phoneUtil = PhoneNumberUtil.createInstance(context);
        ImageView flag = new ImageView(context);
        // The library's layout names this child imageViewFlag; the app looks it up by that id.
        int flagId = getResources().getIdentifier("imageViewFlag", "id", context.getPackageName());
        flag.setId(flagId != 0 ? flagId : View.generateViewId());
        // ...inside its holder, which other screens look up as ccp_flag
        android.widget.FrameLayout flagHolder = new android.widget.FrameLayout(context);
        int holderId = getResources().getIdentifier("ccp_flag", "id", context.getPackageName());
        flagHolder.setId(holderId != 0 ? holderId : View.generateViewId());
        flagHolder.addView(flag);
        addView(flagHolder);
        codeView = new TextView(context);
        addView(codeView);
        setOnClickListener(v -> showChooser());
        setCountry(Locale.getDefault().getCountry());
    }

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void setDefaultCountryUsingNameCodeAndApply(String nameCode) {
        setCountry(nameCode);
    }

    public void setCountryForPhoneCode(int phoneCode) {
        String region = phoneUtil.getRegionCodeForCountryCode(phoneCode);
        if (!PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) && !"ZZ".equals(region)) {
            setCountry(region);
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return selected == null ? "" : "+" + selected.getPhoneCode();
    }

    private void setCountry(String nameCode) {
        if (nameCode == null) return;
        String region = nameCode.toUpperCase(Locale.ROOT);
        int code = phoneUtil.getCountryCodeForRegion(region);
        if (code == 0) return;
        selected = new Country(region, code);
        codeView.setText(getSelectedCountryCodeWithPlus());
        if (listener != null) listener.onCountrySelected(selected);
    }

    /** The field holding the national number, read by getPhoneNumber. */
    public void registerPhoneNumberTextView(TextView textView) {
        phoneView = textView;
    }

    /** The registered field's number in the selected country, or null when it does not parse. */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        if (phoneView == null || selected == null) return null;
        try {
            return phoneUtil.parse(phoneView.getText().toString(), selected.getIso());
        } catch (NumberParseException e) {
            return null;
        }
    }

    private void showChooser() {
        List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
        Collections.sort(regions);
        String[] labels = new String[regions.size()];
        for (int i = 0; i < labels.length; i++) {
            String region = regions.get(i);
            labels[i] = new Locale("", region).getDisplayCountry() + " (+" + phoneUtil.getCountryCodeForRegion(region) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> setCountry(regions.get(which)))
                .show();
    }
}
