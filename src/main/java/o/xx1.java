/*
 * Kotlin's isBlank (null reads as blank) and trim under short names.
 */
package o;

import kotlin.text.StringsKt;

public final class xx1 {
   public static boolean c0(CharSequence text) {
      return text == null || StringsKt.isBlank(text);
   }

   public static CharSequence O0(CharSequence text) {
      return StringsKt.trim(text);
   }
}
