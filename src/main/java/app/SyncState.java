/*
 * Whether the shift plan and check-ins have changed since the last sync.
 */
package app;

public enum SyncState {
   PENDING,
   SYNCED
}
