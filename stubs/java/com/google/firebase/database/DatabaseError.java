// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseError): the
// in-memory stand-in never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
