/*
 * Kotlin's emptyMap under a short name.
 */
package o;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class yk0 {
   public static Map e() {
      return MapsKt.emptyMap();
   }
}
