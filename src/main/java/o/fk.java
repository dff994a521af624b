/*
 * Kotlin's sortedWith, take, toMutableList and distinct under short names.
 */
package o;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class fk {
   public static List U0(Iterable iterable, Comparator comparator) {
      return CollectionsKt.sortedWith(iterable, comparator);
   }

   public static List V0(Iterable iterable, int n) {
      return CollectionsKt.take(iterable, n);
   }

   public static List c1(Collection collection) {
      return CollectionsKt.toMutableList(collection);
   }

   public static List k0(Iterable iterable) {
      return CollectionsKt.distinct(iterable);
   }
}
