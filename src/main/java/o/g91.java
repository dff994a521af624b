/*
 * Kotlin's coerceIn for ints under a short name.
 */
package o;

import kotlin.ranges.RangesKt;

public final class g91 {
   public static int n(int value, int min, int max) {
      return RangesKt.coerceIn(value, min, max);
   }
}
