/*
 * Kotlin's single-element listOf under a short name.
 */
package o;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class vj {
   public static List e(Object element) {
      return CollectionsKt.listOf(element);
   }
}
