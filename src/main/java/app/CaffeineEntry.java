/*
 * One caffeine list entry, read by Gson through CaffeineListToken.
 */
package app;

public final class CaffeineEntry {
}
