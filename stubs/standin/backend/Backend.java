// Stand-in for the app's backend functions (the server side that reacts to the app's own writes),
// not the real service: it works on the Firestore and Realtime Database stand-ins of this process.
// - A new Firebase user (the Firebase Auth stand-in's first sign-in of a uid: after sign-up,
//   anonymous sign-in or migration) gets the backend's initialization: "initialized" on the data
//   root v0/data/user/<uid> (what UserStateObserver waits for) and the user's default units
//   document userInfo/units, which the app only ever updates; not for a migrated uid whose data
//   root holds the old app's settings.si_units, which the app's own migration turns into units.
// - The command queue v0/data/queue: a DeleteUserDataCommand deletes the listed categories (all of
//   them when the list is empty) and then sets its progress document v0/data/data-deletion/<uid>.
//   The other commands the app queues (report, purchase) have no effect a job waits for here and
//   stay queued. Started with the database stand-in (FirebaseDatabase.getInstance()).
package standin.backend;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Backend {
    public static final String QUEUE = "v0/data/queue";

    private static final Set<String> handledCommands = new HashSet<>();

    private Backend() {
    }

    /** The backend's initialization of a new user. */
    public static void userCreated(String uid) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // An old app's units setting (a migrated uid's data) is the app's own migration to apply
        boolean oldUnits = firestore.document("v0/data/user/" + uid).get().getResult().get("settings.si_units") != null;
        firestore.document("v0/data/user/" + uid).set(Collections.singletonMap("initialized", true), SetOptions.merge());
        DocumentSnapshot units = firestore.document("v0/data/user/" + uid + "/userInfo/units").get().getResult();
        if (!units.exists() && !oldUnits) {
            Map<String, Object> defaults = new LinkedHashMap<>();
            defaults.put("lengthMetric", false);
            defaults.put("massMetric", false);
            defaults.put("temperatureCelsius", false);
            defaults.put("volumeMetric", false);
            units.getReference().set(defaults);
        }
    }

    /** Processes every command queued in [database] from now on, each once. */
    public static void watchQueue(FirebaseDatabase database) {
        database.getReference(QUEUE).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot command : snapshot.getChildren()) {
                    if (handledCommands.add(command.getKey()) && command.getValue() instanceof Map) {
                        handle((Map<?, ?>) command.getValue());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private static void handle(Map<?, ?> command) {
        if ("DeleteUserDataCommand".equals(command.get("@type"))) deleteUserData(command);
    }

    private static void deleteUserData(Map<?, ?> command) {
        String uid = String.valueOf(command.get("userId"));
        List<String> names = new ArrayList<>();
        Object listed = command.get("dataToDelete");
        if (listed instanceof Map) listed = ((Map<?, ?>) listed).values();
        if (listed instanceof Iterable) {
            for (Object name : (Iterable<?>) listed) names.add(String.valueOf(name));
        }
        if (names.isEmpty()) {
            names.addAll(Arrays.asList("period", "pregnancy", "event", "encrypted_period", "encrypted_pregnancy", "encrypted_event"));
        }
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        for (String name : names) {
            for (String collection : collectionsOf(name, uid)) {
                for (DocumentSnapshot document : firestore.collection(collection).get().getResult().getDocuments()) {
                    document.getReference().delete();
                }
            }
        }
        Object progressPath = command.get("firestoreProgressPath");
        String path = (progressPath == null ? "v0/data/data-deletion/:userId" : progressPath.toString()).replace(":userId", uid);
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("userId", uid);
        progress.put("dataDeleted", names);
        progress.put("finished", true);
        firestore.document(path).set(progress);
    }

    /** Where the app keeps each category (FirestoreServiceImpl's paths; events in every version). */
    private static List<String> collectionsOf(String name, String uid) {
        switch (name) {
            case "period":
                return Collections.singletonList("v0/data/user/" + uid + "/periods");
            case "pregnancy":
                return Collections.singletonList("v0/data/user/" + uid + "/pregnancies");
            case "event":
                return Arrays.asList("v0/data/user/" + uid + "/events", "v1/data/user/" + uid + "/events");
            case "encrypted_period":
                return Collections.singletonList("v0/encryptedData/user/" + uid + "/periodsCrypt");
            case "encrypted_pregnancy":
                return Collections.singletonList("v0/encryptedData/user/" + uid + "/pregnanciesCrypt");
            case "encrypted_event":
                return Collections.singletonList("v0/encryptedData/user/" + uid + "/eventsCrypt");
            default:
                return Collections.emptyList();
        }
    }
}
