/*
 * Kotlin's IntRange under a short name, from start to endInclusive; its iterator is an x70.
 */
package o;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class b80 implements Iterable<Integer> {
   private final IntRange range;

   public b80(int start, int endInclusive) {
      range = new IntRange(start, endInclusive);
   }

   @Override
   public x70 iterator() {
      IntIterator ints = range.iterator();
      return new x70() {
         @Override
         public boolean hasNext() {
            return ints.hasNext();
         }

         @Override
         public int nextInt() {
            return ints.nextInt();
         }
      };
   }
}
