// Stand-in for an internal class of com.google.firebase:firebase-auth (not served here): the
// verify-assertion request a web sign-in hands back in its result intent (a safe parcelable holding the
// request URI); zzc sets whether a secure token is asked for.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzahr extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzahr> CREATOR = new Parcelable.Creator<zzahr>() {
        @Override
        public zzahr createFromParcel(Parcel in) {
            return new zzahr(in.readString());
        }

        @Override
        public zzahr[] newArray(int size) {
            return new zzahr[size];
        }
    };

    public final String requestUri;
    public boolean returnSecureToken;

    public zzahr(String requestUri) {
        this.requestUri = requestUri;
    }

    public zzahr zzc(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestUri);
    }
}
