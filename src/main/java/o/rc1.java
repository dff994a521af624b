/*
 * Kotlin's Result under a short name: b holds a value as it is, sc1.a makes a failure, f tells
 * the two apart. The nested class a stands for Result's companion.
 */
package o;

import kotlin.Result;

public final class rc1 {
   public static final a b = new a();

   public static Object b(Object value) {
      return value;
   }

   public static boolean f(Object result) {
      return result instanceof Result.Failure;
   }

   public static final class a {
   }
}
