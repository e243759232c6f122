package com.vungle.ads.internal.platform;

/**
 * R8-merged Runnable (kind, a, b) of this build. Kinds 14 and 15 register a Firestore listener's
 * stop callback on a FragmentActivity / plain Activity, kind 16 hands a Firestore user change to
 * the client; Firestore's local store is not part of the app (its pieces are stand-ins), so these
 * do nothing. Other owners add their kinds (ActionClickListener's 17).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public a_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
