/*
 * Kotlin's IntIterator under a short name: an iterator over ints with nextInt.
 */
package o;

import kotlin.collections.IntIterator;

public abstract class x70 extends IntIterator {
}
