// Stand-in for rilixtech CountryCodePicker (com.rilixtech.widget.countrycodepicker; JitPack only,
// not served here): a country as region code and phone code.
package com.rilixtech.widget.countrycodepicker;

public class Country {
    private final String iso;
    private final int phoneCode;

    public Country(String iso, int phoneCode) {
        this.iso = iso;
        this.phoneCode = phoneCode;
    }

    /** A country by ISO code, phone code and name, as the library's list builds it. */
    public Country(String iso, String phoneCode, String name) {
        this(iso, phoneCode.isEmpty() ? 0 : Integer.parseInt(phoneCode));
    }

    public String getIso() { return iso; }

    public String getPhoneCode() { return String.valueOf(phoneCode); }
}
