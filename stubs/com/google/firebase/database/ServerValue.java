// Stand-in for com.google.firebase:firebase-database (not served here): server-side value placeholders.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    /** The value the server adds [delta] to, as the database's wire placeholder. */
    public static Object increment(long delta) {
        Map<String, Object> op = Collections.singletonMap("increment", (Object) delta);
        return Collections.singletonMap(".sv", op);
    }
}
