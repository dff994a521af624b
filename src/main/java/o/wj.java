/*
 * Kotlin's listOf and emptyList under short names.
 */
package o;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class wj {
   public static List q(Object[] elements) {
      return CollectionsKt.listOf(elements);
   }

   public static List n() {
      return CollectionsKt.emptyList();
   }
}
