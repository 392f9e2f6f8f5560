// Stand-in for com.google.android.gms.games: saved games are kept in memory by name, so the next
// open of a name reads back what commitAndClose stored.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;

public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "snapshot_metadata";
    public static final String EXTRA_SNAPSHOT_NEW = "snapshot_new";
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 1;

    private static final HashMap<String, byte[]> saved = new HashMap<>();

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    // Gives an empty intent: there is no saved-games screen here.
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Task.forResult(new Intent());
    }

    // A missing snapshot is always created; there is only one copy, so no conflict to resolve.
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        byte[] data = saved.get(name);
        return Task.forResult(new DataOrConflict<>(new Snapshot(name, data != null ? data : new byte[0])));
    }

    // A snapshot can be committed once; it must be opened again for the next save.
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        if (snapshot.getSnapshotContents().isClosed()) {
            return Task.forException(new IllegalStateException("Snapshot already closed"));
        }
        snapshot.getSnapshotContents().close();
        try {
            saved.put(snapshot.getName(), snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Task.forException(e);
        }
        return Task.forResult(new SnapshotMetadata());
    }
}
