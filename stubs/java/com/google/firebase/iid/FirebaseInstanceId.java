// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The real library needs a
// Firebase project's credentials to start, and there is no push service here: like the real one
// without a connection, the token task fails with SERVICE_NOT_AVAILABLE. Only what the app calls.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
