/*
 * Kotlin's collectionSizeOrDefault under a short name: a collection's size, else the default.
 */
package o;

import kotlin.collections.CollectionsKt;

public final class xj {
   public static int y(Iterable iterable, int def) {
      return CollectionsKt.collectionSizeOrDefault(iterable, def);
   }
}
