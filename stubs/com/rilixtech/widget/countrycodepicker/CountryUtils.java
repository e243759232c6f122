// Stand-in for rilixtech CountryCodePicker's CountryUtils (com.rilixtech.widget.countrycodepicker; JitPack only,
// not served here). The library ships one flag drawable per country; this stand-in ships none.
package com.rilixtech.widget.countrycodepicker;

public class CountryUtils {
    /** The flag drawable of the country; 0 (no image) as no flag drawables are shipped here. */
    public static int getFlagDrawableResId(Country country) {
        return 0;
    }
}
