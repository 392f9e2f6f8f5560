// Stand-in for com.google.android.gms.games.snapshot: what a commit returns; it carries nothing.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {}
