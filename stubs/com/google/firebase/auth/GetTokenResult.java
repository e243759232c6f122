// Stand-in for com.google.firebase:firebase-auth (not served here): an ID token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() { return token; }
}
