package gold.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This class contains utility methods that operate on arrays.
 * It provides some additional functionality over <code>Arrays</code> class.
 */
public final class GArrays {

    private GArrays() {
    }
    
    
    /**
     * Converts primitive long array to corresponding object type array.
     */
    public static Long[] toObjectArray(long[] pArray) {
        Long[] result = new Long[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }
    
    /**
     * Converts primitive int array to corresponding object type array.
     */
    public static Integer[] toObjectArray(int[] pArray) {
        Integer[] result = new Integer[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts primitive short array to corresponding object type array.
     */
    public static Short[] toObjectArray(short[] pArray) {
        Short[] result = new Short[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts primitive byte array to corresponding object type array.
     */
    public static Byte[] toObjectArray(byte[] pArray) {
        Byte[] result = new Byte[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts primitive double array to corresponding object type array.
     */
    public static Double[] toObjectArray(double[] pArray) {
        Double[] result = new Double[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }
    
    /**
     * Converts primitive float array to corresponding object type array.
     */
    public static Float[] toObjectArray(float[] pArray) {
        Float[] result = new Float[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts primitive char array to corresponding object type array.
     */
    public static Character[] toObjectArray(char[] pArray) {
        Character[] result = new Character[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }  
    
    /**
     * Converts primitive boolean array to corresponding object type array.
     */
    public static Boolean[] toObjectArray(boolean[] pArray) {
        Boolean[] result = new Boolean[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts object long array to corresponding primitive type array.
     */
    public static long[] toPrimitiveArray(Long[] pArray) {
        long[] result = new long[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }
    
    /**
     * Converts object int array to corresponding primitive type array.
     */
    public static int[] toPrimitiveArray(Integer[] pArray) {
        int[] result = new int[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts object short array to corresponding primitive type array.
     */
    public static short[] toPrimitiveArray(Short[] pArray) {
        short[] result = new short[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts object byte array to corresponding primitive type array.
     */
    public static byte[] toPrimitiveArray(Byte[] pArray) {
        byte[] result = new byte[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts object double array to corresponding primitive type array.
     */
    public static double[] toPrimitiveArray(Double[] pArray) {
        double[] result = new double[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }
    
    /**
     * Converts object float array to corresponding primitive type array.
     */
    public static float[] toPrimitiveArray(Float[] pArray) {
        float[] result = new float[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    /**
     * Converts object char array to corresponding primitive type array.
     */
    public static char[] toPrimitiveArray(Character[] pArray) {
        char[] result = new char[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }
        
    /**
     * Converts object boolean array to corresponding primitive type array.
     */
    public static boolean[] toPrimitiveArray(Boolean[] pArray) {
        boolean[] result = new boolean[pArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = pArray[i];
        }
        return result;
    }    
    
    
    /************************************************************/
    /* Sort                                                     */
    /************************************************************/
    
    /**
     * Sorts the specified array of longs into ascending order.
     * @return the array being sorted.
     */
    public static long[] sort(long[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of longs into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static long[] sort(long[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of integers into ascending order.
     * @return the array being sorted.
     */
    public static int[] sort(int[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of integers into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static int[] sort(int[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of shorts into ascending order.
     * @return the array being sorted.
     */
    public static short[] sort(short[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of shorts into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static short[] sort(short[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of bytes into ascending order.
     * @return the array being sorted.
     */
    public static byte[] sort(byte[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of bytes into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static byte[] sort(byte[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of doubles into ascending order.
     * @return the array being sorted.
     */
    public static double[] sort(double[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of doubles into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static double[] sort(double[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of floats into ascending order.
     * @return the array being sorted.
     */
    public static float[] sort(float[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of floats into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static float[] sort(float[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of chars into ascending order.
     * @return the array being sorted.
     */
    public static char[] sort(char[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of chars into ascending order. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static char[] sort(char[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }
    
    /**
     * Sorts the specified array of objects into ascending order, according to the natural ordering of its elements.
     * @return the array being sorted.
     */
    public static Object[] sort(Object[] pArray) {
        Arrays.sort(pArray);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of objects into ascending order, according to the natural ordering of its elements. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static Object[] sort(Object[] pArray, int pFromIndex, int pToIndex) {
        Arrays.sort(pArray, pFromIndex, pToIndex);
        return pArray;
    }

    /**
     * Sorts the specified array of objects according to the order induced by the specified comparator.
     * @return the array being sorted.
     */
    public static <T> T[] sort(T[] pArray, Comparator<? super T> pComparator) {
        Arrays.sort(pArray, pComparator);
        return pArray;
    }
    
    /**
     * Sorts the specified array of objects according to the order induced by the specified comparator. Comparator is defined as object method.
     * @return the array being sorted.
     */
    public static <T> T[] sort(T[] pArray, IMethod pComparator) {
        Arrays.sort(pArray, GComparators.comparator(pComparator));
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of objects according to the order induced by the specified comparator. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static <T> T[] sort(T[] pArray, int pFromIndex, int pToIndex, Comparator<? super T> pComparator) {
        Arrays.sort(pArray, pFromIndex, pToIndex, pComparator);
        return pArray;
    }
    
    /**
     * Sorts the specified range of the specified array of objects according to the order induced by the specified comparator. The range to be sorted extends from the index fromIndex, inclusive to the index toIndex, exclusive. (If fromIndex and toIndex are equal, the range to be sorted is empty.)
     * @return the array being sorted.
     */
    public static <T> T[] sort(T[] pArray, int pFromIndex, int pToIndex, IMethod pComparator) {
        Arrays.sort(pArray, pFromIndex, pToIndex, GComparators.comparator(pComparator));
        return pArray;
    }
    
    
    /************************************************************/
    /* Binary search                                            */
    /************************************************************/

    /**
     * Searches the specified array of longs for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(long[], long) for complete specification.
     */ 
    public static int binarySearch(long[] pArray, long pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of longs for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(long[], int, int, long) for complete specification.
     */
    public static int binarySearch(long[] pArray, int pFromIndex, int pToIndex, long pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of ints for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(int[], int) for complete specification.
     */
    public static int binarySearch(int[] pArray, int pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of ints for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(int[], int, int, int) for complete specification.
     */
    public static int binarySearch(int[] pArray, int pFromIndex, int pToIndex, int pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of shorts for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(short[], short) for complete specification.
     */
    public static int binarySearch(short[] pArray, short pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of shorts for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(short[], int, int, short) for complete specification.
     */
    public static int binarySearch(short[] pArray, int pFromIndex, int pToIndex, short pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of bytes for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(byte[], byte) for complete specification.
     */
    public static int binarySearch(byte[] pArray, byte pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }
    
    /**
     * Searches a range of the specified array of bytes for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(byte[], int, int, byte) for complete specification.
     */
    public static int binarySearch(byte[] pArray, int pFromIndex, int pToIndex, byte pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of doubles for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(double[], double) for complete specification.
     */
    public static int binarySearch(double[] pArray, double pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of doubles for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(double[], int, int, double) for complete specification.
     */
    public static int binarySearch(double[] pArray, int pFromIndex, int pToIndex, double pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of floats for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(float[], float) for complete specification.
     */
    public static int binarySearch(float[] pArray, float pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of floats for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(float[], int, int, float) for complete specification.
     */
    public static int binarySearch(float[] pArray, int pFromIndex, int pToIndex, float pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of chars for the specified value using binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(char[], char) for complete specification.
     */
    public static int binarySearch(char[] pArray, char pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array of chars for the specified value using binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(char[], int, int, char) for complete specification.
     */
    public static int binarySearch(char[] pArray, int pFromIndex, int pToIndex, char pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
        
    /**
     * Searches the specified array for the specified object using the binary search algorithm. The array must be sorted into ascending order.
     * If the array contains multiple elements equal to the specified object, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], Object) for complete specification.
     */
    public static int binarySearch(Object[] pArray, Object pKey) {
        return Arrays.binarySearch(pArray, pKey);
    }    
    
    /**
     * Searches a range of the specified array for the specified object using the binary search algorithm. The range must be sorted into ascending order.
     * If the range contains multiple elements equal to the specified object, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], int, int, Object) for complete specification.
     */
    public static int binarySearch(Object[] pArray, int pFromIndex, int pToIndex, Object pKey) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey);
    }
    
    /**
     * Searches the specified array of objects for the specified value using binary search algorithm employing specified comparator. The array must be sorted into ascending order according to the specified comparator.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], Object, Comparator) for complete specification.
     */
    public static <T> int binarySearch(T[] pArray, T pKey, Comparator<? super T> pComparator) {
        return Arrays.binarySearch(pArray, pKey, pComparator);
    } 
    
    /**
     * Searches the specified array of objects for the specified value using binary search algorithm employing specified comparator.
     * The array must be sorted into ascending order according to the specified comparator.
     * If the array contains multiple elements with the specified value, there is no guarantee which one will be found.
     * Comparator is defined as object method.
     * @return index of the search key, if it is contained in the array; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], Object, Comparator) for complete specification.
     */
    public static <T> int binarySearch(T[] pArray, T pKey, IMethod pComparator) {
        return Arrays.binarySearch(pArray, pKey, GComparators.comparator(pComparator));
    } 
    
    /**
     * Searches a range of the specified array for the specified object using the binary search algorithm employing specified comparator. The range must be sorted into ascending order according to the specified comparator.
     * If the range contains multiple elements equal to the specified object, there is no guarantee which one will be found.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], int, int, Object, Comparator) for complete specification.
     */
    public static <T> int binarySearch(T[] pArray, int pFromIndex, int pToIndex, T pKey, Comparator<? super T> pComparator) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey, pComparator);
    }    
    
    /**
     * Searches a range of the specified array for the specified object using the binary search algorithm employing specified comparator. The range must be sorted into ascending order according to the specified comparator.
     * If the range contains multiple elements equal to the specified object, there is no guarantee which one will be found.
     * Comparator is defined as object method.
     * @return index of the search key, if it is contained in the range; otherwise, (-(insertion point) - 1).
     * See Arrays.binarySearch(Object[], int, int, Object, Comparator) for complete specification.
     */
    public static <T> int binarySearch(T[] pArray, int pFromIndex, int pToIndex, T pKey, IMethod pComparator) {
        return Arrays.binarySearch(pArray, pFromIndex, pToIndex, pKey, GComparators.comparator(pComparator));
    }
    
    
    /************************************************************/
    /* Linear search                                            */
    /************************************************************/
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(long[], int, int, long) for complete specification.
     */
    public static int linearSearch(long[] pArray, long pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(long[] pArray, int pFromIndex, int pToIndex, long pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(int[], int, int, int) for complete specification.
     */
    public static int linearSearch(int[] pArray, int pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(int[] pArray, int pFromIndex, int pToIndex, int pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(short[], int, int, short) for complete specification.
     */
    public static int linearSearch(short[] pArray, short pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(short[] pArray, int pFromIndex, int pToIndex, short pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(byte[], int, int, byte) for complete specification.
     */
    public static int linearSearch(byte[] pArray, byte pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(byte[] pArray, int pFromIndex, int pToIndex, byte pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(double[], int, int, double) for complete specification.
     */
    public static int linearSearch(double[] pArray, double pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(double[] pArray, int pFromIndex, int pToIndex, double pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(float[], int, int, float) for complete specification.
     */
    public static int linearSearch(float[] pArray, float pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(float[] pArray, int pFromIndex, int pToIndex, float pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(char[], int, int, char) for complete specification.
     */
    public static int linearSearch(char[] pArray, char pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }

    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using == operator.
     */
    public static int linearSearch(char[] pArray, int pFromIndex, int pToIndex, char pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (pArray[index] == pKey) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Searches the specified array for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the array; otherwise, -1.
     * See linearSearch(Object[], int, int, Object) for complete specification.
     */
    public static <T> int linearSearch(T[] pArray, T pKey) {
        return linearSearch(pArray, 0, pArray.length, pKey);
    }    
    
    /**
     * Searches the specified array range for the specified value using linear search.
     * @return the smallest index of the value, if it is contained in the range; otherwise, -1.
     * Equality comparison is done using GToolkit.equals(Object, Object) method.
     */
    public static <T> int linearSearch(T[] pArray, int pFromIndex, int pToIndex, T pKey) {
        for (int index = pFromIndex; index < pToIndex; index++) {
            if (GToolkit.equals(pArray[index], pKey)) {
                return index;
            }
        }
        return -1;
    }    

    
    /************************************************************/
    /* Equals                                                   */
    /************************************************************/
    
    /**
     * Returns true if the two specified arrays of longs are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(long[] pArray1, long[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }    
    
    /**
     * Returns true if the two specified arrays of ints are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(int[] pArray1, int[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }
    
    /**
     * Returns true if the two specified arrays of shorts are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(short[] pArray1, short[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }    
    
    /**
     * Returns true if the two specified arrays of bytes are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(byte[] pArray1, byte[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }
    
    /**
     * Returns true if the two specified arrays of doubles are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(double[] pArray1, double[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }    
    
    /**
     * Returns true if the two specified arrays of floats are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(float[] pArray1, float[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }
    
    /**
     * Returns true if the two specified arrays of chars are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(char[] pArray1, char[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }    
    
    /**
     * Returns true if the two specified arrays of booleans are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(boolean[] pArray1, boolean[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }    
    
    /**
     * Returns true if the two specified arrays of Objects are equal to one another. Two arrays are considered equal if both arrays contain the same number of elements, and all corresponding pairs of elements in the two arrays are equal. In other words, two arrays are equal if they contain the same elements in the same order. Also, two array references are considered equal if both are null.
     */
    public static boolean equals(Object[] pArray1, Object[] pArray2) {
        return Arrays.equals(pArray1, pArray2);
    }      
    
    
    /************************************************************/
    /* Fill                                                     */
    /************************************************************/

    /**
     * Assigns the specified long value to each element of the specified array of longs.
     */
    public static void fill(long[] pArray, long pValue) {
        Arrays.fill(pArray, pValue);
    }
    
    /**
     * Assigns the specified long value to each element of the specified range of the specified array of longs. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(long[] pArray, int pFromIndex, int pToIndex, long pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }
    
    /**
     * Assigns the specified int value to each element of the specified array of ints.
     */
    public static void fill(int[] pArray, int pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified int value to each element of the specified range of the specified array of ints. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(int[] pArray, int pFromIndex, int pToIndex, int pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }
    
    /**
     * Assigns the specified short value to each element of the specified array of shorts.
     */
    public static void fill(short[] pArray, short pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified short value to each element of the specified range of the specified array of shorts. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(short[] pArray, int pFromIndex, int pToIndex, short pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }
    
    /**
     * Assigns the specified byte value to each element of the specified array of bytes.
     */
    public static void fill(byte[] pArray, byte pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified byte value to each element of the specified range of the specified array of bytes. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(byte[] pArray, int pFromIndex, int pToIndex, byte pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }

    /**
     * Assigns the specified double value to each element of the specified array of doubles.
     */
    public static void fill(double[] pArray, double pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified double value to each element of the specified range of the specified array of doubles. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(double[] pArray, int pFromIndex, int pToIndex, double pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }    
    
    /**
     * Assigns the specified float value to each element of the specified array of floats.
     */
    public static void fill(float[] pArray, float pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified float value to each element of the specified range of the specified array of floats. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(float[] pArray, int pFromIndex, int pToIndex, float pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }

    /**
     * Assigns the specified char value to each element of the specified array of chars.
     */
    public static void fill(char[] pArray, char pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified char value to each element of the specified range of the specified array of chars. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(char[] pArray, int pFromIndex, int pToIndex, char pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }
    
    /**
     * Assigns the specified boolean value to each element of the specified array of booleans.
     */
    public static void fill(boolean[] pArray, boolean pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified boolean value to each element of the specified range of the specified array of booleans. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(boolean[] pArray, int pFromIndex, int pToIndex, boolean pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }

    /**
     * Assigns the specified Object reference to each element of the specified array of Objects.
     */
    public static void fill(Object[] pArray, Object pValue) {
        Arrays.fill(pArray, pValue);
    }    
    
    /**
     * Assigns the specified Object reference to each element of the specified range of the specified array of Objects. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(Object[] pArray, int pFromIndex, int pToIndex, Object pValue) {
        Arrays.fill(pArray, pFromIndex, pToIndex, pValue);
    }
    
    /**
     * Assigns the specified value to each element of the specified range of the specified array of unknown type. The range to be filled extends from index fromIndex, inclusive, to index toIndex, exclusive.
     */
    public static void fill(Object pArray, int pFromIndex, int pToIndex, Object pValue) {
        if (pArray == null) {
            return;
        }
        
        Class<?> type = pArray.getClass();
        if (type == long[].class) {
            fill((long[])pArray, pFromIndex, pToIndex, ((Long)pValue).longValue());
        } else if (type == int[].class) {
            fill((int[])pArray, pFromIndex, pToIndex, ((Integer)pValue).intValue());
        } else if (type == short[].class) {
            fill((short[])pArray, pFromIndex, pToIndex, ((Short)pValue).shortValue());
        } else if (type == byte[].class) {
            fill((byte[])pArray, pFromIndex, pToIndex, ((Byte)pValue).byteValue());
        } else if (type == double[].class) {
            fill((double[])pArray, pFromIndex, pToIndex, ((Double)pValue).doubleValue());
        } else if (type == float[].class) {
            fill((float[])pArray, pFromIndex, pToIndex, ((Float)pValue).floatValue());
        } else if (type == char[].class) {
            fill((char[])pArray, pFromIndex, pToIndex, ((Character)pValue).charValue());
        } else if (type == boolean[].class) {
            fill((boolean[])pArray, pFromIndex, pToIndex, ((Boolean)pValue).booleanValue());
        } else {
            fill((Object[])pArray, pFromIndex, pToIndex, pValue);
        }
    }    
    
    
    /************************************************************/
    /* Copy of                                                  */
    /************************************************************/    
    
    /**
     * Copies the specified array of longs, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static long[] copyOf(long[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }    
    
    /**
     * Copies the specified array of ints, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static int[] copyOf(int[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }
    
    /**
     * Copies the specified array of shorts, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static short[] copyOf(short[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }    
    
    /**
     * Copies the specified array of bytes, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static byte[] copyOf(byte[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }
    
    /**
     * Copies the specified array of doubles, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static double[] copyOf(double[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }    
    
    /**
     * Copies the specified array of floats, truncating or padding with zeros (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain 0. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static float[] copyOf(float[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }
    
    /**
     * Copies the specified array of chars, truncating or padding with null characters (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain '\u0000'. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static char[] copyOf(char[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }    
    
    /**
     * Copies the specified array of booleans, truncating or padding with false (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain false. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static boolean[] copyOf(boolean[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }  

    /**
     * Copies the specified array of objects, truncating or padding with nulls (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain null. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static <T> T[] copyOf(T[] pArray, int pLength) {
        return Arrays.copyOf(pArray, pLength);
    }
    
    /**
     * Copies the specified array of objects, truncating or padding with nulls (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain null. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of the type specified.
     */
    public static <T, U> T[] copyOf(U[] pArray, int pLength, Class<? extends T[]> pType) {
        return Arrays.copyOf(pArray, pLength, pType);
    }    
    
    /**
     * Copies the specified array of unknown type, truncating or padding with default values (if necessary) so the copy has the specified length. For all indices that are valid in both the original array and the copy, the two arrays will contain identical values. For any indices that are valid in the copy but not the original, the copy will contain the default value of the element type. Such indices will exist if and only if the specified length is greater than that of the original array. The resulting array is of exactly the same class as the original array.
     */
    public static Object copyOf(Object pArray, int pLength) {
        if (pArray == null) {
            return null;
        }
        
        Class<?> type = pArray.getClass();
        if (type == long[].class) {
            return copyOf((long[])pArray, pLength);
        } else if (type == int[].class) {
            return copyOf((int[])pArray, pLength);
        } else if (type == short[].class) {
            return copyOf((short[])pArray, pLength);
        } else if (type == byte[].class) {
            return copyOf((byte[])pArray, pLength);
        } else if (type == double[].class) {
            return copyOf((double[])pArray, pLength);
        } else if (type == float[].class) {
            return copyOf((float[])pArray, pLength);
        } else if (type == char[].class) {
            return copyOf((char[])pArray, pLength);
        } else if (type == boolean[].class) {
            return copyOf((boolean[])pArray, pLength);
        } else {
            return copyOf((Object[])pArray, pLength);
        }
    }

    /**************************************************/
    /* Range                                          */
    /**************************************************/
    
    /**
     * Copies the specified range of the specified array of longs into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */ 
    public static long[] copyOfRange(long[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of ints into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static int[] copyOfRange(int[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of shorts into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static short[] copyOfRange(short[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of bytes into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static byte[] copyOfRange(byte[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of doubles into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static double[] copyOfRange(double[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of floats into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static float[] copyOfRange(float[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of chars into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static char[] copyOfRange(char[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }    
    
    /**
     * Copies the specified range of the specified array of booleans into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the class original.getClass().
     */
    public static boolean[] copyOfRange(boolean[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of objects into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of exactly the same class as the original array.
     */
    public static <T> T[] copyOfRange(T[] pArray, int pFromIndex, int pToIndex) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex);
    }
    
    /**
     * Copies the specified range of the specified array of objects into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of the type specified.
     */
    public static <T, U> T[] copyOfRange(U[] pArray, int pFromIndex, int pToIndex, Class<? extends T[]> pType) {       
        int fromIndex = Math.max(0, Math.min(pArray.length, pFromIndex));
        int toIndex = Math.max(fromIndex, Math.min(pArray.length, pToIndex));
        return Arrays.copyOfRange(pArray, fromIndex, toIndex, pType);
    }
    
    /**
     * Copies the specified range of the specified array of unknown type into a new array. The range extends from fromIndex, inclusive, to toIndex, exclusive. Both indices are clamped to the bounds of the array, so the copy never contains elements from outside the original array; if toIndex is smaller than fromIndex, the copy is empty. The resulting array is of exactly the same class as the original array.
     */
    public static Object copyOfRange(Object pArray, int pFromIndex, int pToIndex) {
        if (pArray == null) {
            return null;
        }
        
        Class<?> type = pArray.getClass();
        if (type == long[].class) {
            return copyOfRange((long[])pArray, pFromIndex, pToIndex);
        } else if (type == int[].class) {
            return copyOfRange((int[])pArray, pFromIndex, pToIndex);
        } else if (type == short[].class) {
            return copyOfRange((short[])pArray, pFromIndex, pToIndex);
        } else if (type == byte[].class) {
            return copyOfRange((byte[])pArray, pFromIndex, pToIndex);
        } else if (type == double[].class) {
            return copyOfRange((double[])pArray, pFromIndex, pToIndex);
        } else if (type == float[].class) {
            return copyOfRange((float[])pArray, pFromIndex, pToIndex);
        } else if (type == char[].class) {
            return copyOfRange((char[])pArray, pFromIndex, pToIndex);
        } else if (type == boolean[].class) {
            return copyOfRange((boolean[])pArray, pFromIndex, pToIndex);
        } else {
            return copyOfRange((Object[])pArray, pFromIndex, pToIndex);
        }
    }


    /************************************************************/
    /* Hash code                                                */
    /************************************************************/
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two long arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Long instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(long[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two int arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Integer instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(int[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two short arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Short instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(short[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two byte arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Byte instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(byte[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two double arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Double instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(double[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two float arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Float instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(float[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two char arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Character instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(char[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two boolean arrays a and b such that Arrays.equals(a, b), it is also the case that Arrays.hashCode(a) equals Arrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of Boolean instances representing the elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(boolean[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns a hash code based on the contents of the specified array. For any two object arrays a and b such that Arrays.equals(a, b), 
     * it is also the case that GArrays.hashCode(a) equals GArrays.hashCode(b).
     * The value returned by this method is the same value that would be obtained by invoking the hashCode method on a List containing a sequence of elements of a in the same order. If a is null, this method returns 0.
     * @return a content-based hash code for a.
     */
    public static int hashCode(Object[] pArray) {
        return Arrays.hashCode(pArray);
    }
    
    /**
     * Returns the hash code of the object depending on object type.
     */
    public static int hashCode(Object pArray) {
        if (pArray == null) {
            return 0;
        }
        
        Class<?> type = pArray.getClass();
        if (type == long[].class) {
            return hashCode((long[])pArray);
        } else if (type == int[].class) {
            return hashCode((int[])pArray);
        } else if (type == short[].class) {
            return hashCode((short[])pArray);
        } else if (type == byte[].class) {
            return hashCode((byte[])pArray);
        } else if (type == double[].class) {
            return hashCode((double[])pArray);
        } else if (type == float[].class) {
            return hashCode((float[])pArray);
        } else if (type == char[].class) {
            return hashCode((char[])pArray);
        } else if (type == boolean[].class) {
            return hashCode((boolean[])pArray);
        } else if (pArray instanceof Object[]) {
            return hashCode((Object[])pArray);
        } else {
            return pArray.hashCode();
        }
    }

    
    /************************************************************/
    /* To string                                                */
    /************************************************************/
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(long[]) for complete specification.
     */
    public static String toString(long[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(int[]) for complete specification.
     */
    public static String toString(int[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(short[]) for complete specification.
     */
    public static String toString(short[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(byte[]) for complete specification.
     */
    public static String toString(byte[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(double[]) for complete specification.
     */
    public static String toString(double[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(float[]) for complete specification.
     */
    public static String toString(float[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(char[]) for complete specification.
     */
    public static String toString(char[] pArray) {
        return Arrays.toString(pArray);
    }    
    
    /**
     * Returns a string representation of the contents of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * @return a string representation of the specified array.
     * See Arrays.toString(boolean[]) for complete specification.
     */
    public static String toString(boolean[] pArray) {
        return Arrays.toString(pArray);
    }   

    /**
     * Returns a string representation of the "deep contents" of the specified array.
     * The string representation consists of a list of the array's elements, enclosed in
     * square brackets ("[]"). Adjacent elements are separated by the characters ", " (a comma followed by a space).
     * Elements that are arrays are converted to strings by their contents.
     * @return a string representation of the specified array.
     * See Arrays.deepToString(Object[]) for complete specification.
     */
    public static String toString(Object[] pArray) {
        return Arrays.deepToString(pArray);
    }
    
    
    /************************************************************/
    /* Deep hash code and equals                                */
    /************************************************************/

    /**
     * Returns a hash code based on the "deep contents" of the specified object array.
     * If the array contains other arrays as elements, the hash code is based on their contents and so on, ad infinitum.
     * See Arrays.deepHashCode(Object[]) for complete specification.
     * @return a deep-content-based hash code for a
     */
    public static int deepHashCode(Object[] pArray) {
        return Arrays.deepHashCode(pArray);
    }
    
    
    /**
     * Returns true if the two specified arrays are deeply equal to one another.
     * Two array references are considered deeply equal if both are null, or if they refer to arrays that contain the same number of elements and all corresponding pairs of elements in the two arrays are deeply equal.
     * Two possibly null elements e1 and e2 are deeply equal if any of the following conditions hold: 
     * - e1 and e2 are both arrays of object reference types, and Arrays.deepEquals(e1, e2);
     * - e1 and e2 are arrays of primitive types, and the appropriate overloading of Arrays.equals(e1, e2) would return true;
     * - e1 == e2;
     * - e1.equals(e2) would return true. 
     * Note that this definition permits null elements at any depth.
     * See Arrays.deepEquals(Object[], Object[]) for complete specification.
     * @return true if the two arrays are deeply equal to one another
     */
    public static boolean deepEquals(Object[] pArray1, Object[] pArray2) {
        return Arrays.deepEquals(pArray1, pArray2);
    }
    
    
    /************************************************************/
    /* Deep to string                                           */
    /************************************************************/

    /**
     * Returns a string representation of the "deep contents" of a specified array.
     * If the array contains other arrays as elements, the string representation contains their contents and so on.
     * See Arrays.deepToString(Object[]) for complete specification.
     * @return a string representation of a
     */
    public static String deepToString(Object[] pArray) {
        return Arrays.deepToString(pArray);
    }
}
