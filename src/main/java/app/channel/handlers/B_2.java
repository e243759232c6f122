package app.channel.handlers;

/**
 * R8-merged class under its build name: built as (databaseId, persistenceKey, ssl, kind) it is the
 * Firestore client's database info; as a reply it takes b(response). Only the SDK code of the
 * merged callback (app.callbacks.SearchRequireFragment) creates or answers one.
 */
public class B_2 {
    public final Object a;
    public final Object b;
    public final boolean c;
    public final int kind;
    public Object reply;

    public B_2(Object databaseId, Object persistenceKey, boolean ssl, int kind) {
        this.a = databaseId;
        this.b = persistenceKey;
        this.c = ssl;
        this.kind = kind;
    }

    public void b(Object response) {
        this.reply = response;
    }
}
