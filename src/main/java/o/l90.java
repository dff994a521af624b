/*
 * Kotlin's null-safe equality check under a short name.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class l90 {
   public static boolean c(Object a, Object b) {
      return Intrinsics.areEqual(a, b);
   }
}
