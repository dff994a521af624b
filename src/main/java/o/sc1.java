/*
 * Kotlin's createFailure under a short name: wraps a Throwable as a failed rc1 result.
 */
package o;

import kotlin.ResultKt;

public final class sc1 {
   public static Object a(Throwable exception) {
      return ResultKt.createFailure(exception);
   }
}
