/*
 * Kotlin's MutableList.removeAll(predicate) under a short name.
 */
package o;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class bk {
   public static boolean N(List list, Function1 predicate) {
      return CollectionsKt.removeAll(list, predicate);
   }
}
