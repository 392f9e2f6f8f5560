// Stand-in for com.google.android.gms.games.snapshot: the bytes of a save, held in memory, closed
// once committed.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] data;
    private boolean closed;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public byte[] readFully() throws IOException {
        return data;
    }

    public void writeBytes(byte[] data) {
        this.data = data;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
