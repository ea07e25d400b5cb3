// Stand-in for Firebase Authentication's FirebaseAuth, not the real library: signs in with the
// custom token the app's sign-in server issued, making the user from the token itself (its
// "uid" claim); auth-state listeners are told on the main looper. A uid signed in for the first
// time is a new Firebase user, which the backend stand-in (standin.backend.Backend) initializes.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> users = new HashSet<>();
    @Nullable
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The token is a JWT whose payload holds the user's id as "uid" (and "anonymous": true for a
     * guest). A token that can't be read fails the task.
     */
    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        FirebaseUser user;
        try {
            String[] parts = token.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            JSONObject inner = claims.optJSONObject("claims");
            boolean anonymous = claims.optBoolean("anonymous", inner != null && inner.optBoolean("anonymous", false));
            user = new FirebaseUser(claims.getString("uid"), anonymous);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect. Please check the documentation."));
        }
        boolean created;
        synchronized (users) {
            created = users.add(user.getUid());
        }
        if (created) standin.backend.Backend.userCreated(user.getUid());
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        if (currentUser == null) return;
        currentUser = null;
        notifyListeners();
    }

    /** The listener is also told the current state right away, as the real one is. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
        });
    }
}
