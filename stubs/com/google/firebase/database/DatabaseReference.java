// Stand-in for com.google.firebase:firebase-database (not served here): a location in the database.
// Writes go nowhere, as no database backend can be reached from here.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    public DatabaseReference child(String pathString) { return new DatabaseReference(path + "/" + pathString); }

    public String getKey() {
        int i = path.lastIndexOf('/');
        return i < 0 || i == path.length() - 1 ? null : path.substring(i + 1);
    }

    public void setValue(Object value) { }
}
