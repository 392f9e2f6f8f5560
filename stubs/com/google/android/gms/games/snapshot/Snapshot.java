// Stand-in for com.google.android.gms.games.snapshot: a named save and its contents.
package com.google.android.gms.games.snapshot;

/**
 * Play Games defines Snapshot as an interface instead.
 */
public class Snapshot {
    private final String name;
    private final SnapshotContents contents;

    public Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new SnapshotContents(data);
    }

    public String getName() {
        return name;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
