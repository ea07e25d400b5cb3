// Stand-in for the Firebase Realtime Database's DatabaseException, not the real library.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
