/*
 * Kotlin's compareValues under a short name; null sorts first.
 */
package o;

import kotlin.comparisons.ComparisonsKt;

public final class bl {
   public static int d(Comparable a, Comparable b) {
      return ComparisonsKt.compareValues(a, b);
   }
}
