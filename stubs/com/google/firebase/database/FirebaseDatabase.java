// Stand-in for the Firebase Realtime Database's FirebaseDatabase, not the real library: one
// in-process tree (StandInTree) for the whole process. The backend stand-in
// (standin.backend.Backend) processes its command queue from the start. The server's content
// (the catalog under /content/...) is the JSON file named by -DrealtimeDatabase.file, loaded
// into the tree when the instance is first made (the pom gives stubs/standin/content/content.json).
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final StandInTree tree = new StandInTree(this);

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.tree.load(System.getProperty("realtimeDatabase.file"));
            standin.backend.Backend.watchQueue(instance);
        }
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, String.join("/", StandInTree.segments(path)));
    }
}
