/*
 * Binary search over sorted prefixes of int and long arrays, plus shared empty arrays.
 */
package arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayBinarySearch {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    // Returns the index of value, or the bitwise complement of its insertion point
    public static final int binarySearchInts(int size, int value, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Only the first size elements are searched, and they must be in ascending order; size 0
        // returns ~0, that is -1.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low plus high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Searching for 4 in [1, 3, 5] ends with low 2 and returns -3, and ~(-3) gives back
        // insertion point 2. With duplicates, any matching index may be returned.
        return ~low;
    }

    /**
     * The same search over longs, but with the arguments in the order array, size, value.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }
}
