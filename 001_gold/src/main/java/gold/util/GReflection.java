package gold.util;

import gold.structures.set.GHashTableSet;
import gold.structures.set.ISet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The runtime of compiled programs: conversions, operators and reflective calls on values whose types are known only
 * at run time. Members are chosen by the runtime types of the arguments (boxing, primitive widening and subtyping),
 * preferring the most specific applicable one.
 */
public final class GReflection {

  /**
   * The primitive classes, in the same order as {@link #BOXES}.
   */
  private static final List<Class<?>> PRIMITIVES = Arrays.<Class<?>>asList(boolean.class, byte.class, short.class,
      char.class, int.class, long.class, float.class, double.class, void.class);

  /**
   * The wrapper classes, in the same order as {@link #PRIMITIVES}.
   */
  private static final List<Class<?>> BOXES = Arrays.<Class<?>>asList(Boolean.class, Byte.class, Short.class,
      Character.class, Integer.class, Long.class, Float.class, Double.class, Void.class);

  /**
   * Prevents the instantiation of this class.
   */
  private GReflection() {
  }

  // Conversions ------------------------------------------------------------------------------------------------------

  /**
   * Converts a value to the specified type: to a string its text (a character array its characters); to a character
   * a character, a number (as a code) or a one-character string; to a number any number or character (as its code);
   * otherwise the value is cast. A primitive type stands for its wrapper.
   * 
   * @param <T>
   *          the target type
   * @param pType
   *          the target type
   * @param pValue
   *          the value (may be null)
   * @return the converted value
   * @throws ClassCastException
   *           if the value cannot be converted
   */
  @SuppressWarnings("unchecked")
  public static <T> T $cast(final Class<T> pType, final Object pValue) {
    final Class<?> type = box(pType);
    Object value = pValue;
    if (value == null || type.isInstance(value)) {
      return (T) value;
    }
    if (type == String.class) {
      value = value instanceof char[] ? new String((char[]) value) : String.valueOf(value);
    } else if (type == Character.class && value instanceof Number) {
      value = Character.valueOf((char) ((Number) value).intValue());
    } else if (type == Character.class && value instanceof String && ((String) value).length() == 1) {
      value = Character.valueOf(((String) value).charAt(0));
    } else if (Number.class.isAssignableFrom(type) && (value instanceof Number || value instanceof Character)) {
      final Number number = number(value);
      value = type == Integer.class ? Integer.valueOf(number.intValue())
          : type == Long.class ? Long.valueOf(number.longValue())
          : type == Double.class ? Double.valueOf(number.doubleValue())
          : type == Float.class ? Float.valueOf(number.floatValue())
          : type == Short.class ? Short.valueOf(number.shortValue())
          : type == Byte.class ? Byte.valueOf(number.byteValue()) : value;
    }
    return (T) type.cast(value);
  }

  /**
   * Freezes a value: a set becomes an unmodifiable set, a list an unmodifiable list and any other collection an
   * unmodifiable collection; any other value is returned unchanged.
   * 
   * @param pValue
   *          the value (may be null)
   * @return the frozen value
   */
  public static Object $fix(final Object pValue) {
    if (pValue instanceof Set) {
      return GCollections.unmodifiableSet((Set<?>) pValue);
    }
    if (pValue instanceof List) {
      return Collections.unmodifiableList((List<?>) pValue);
    }
    return pValue instanceof Collection ? GCollections.unmodifiableCollection(pValue) : pValue;
  }

  /**
   * Returns a value as an int: a number truncated, a character as its code.
   * 
   * @param pValue
   *          a number or a character
   * @return the int value
   */
  public static int $int(final Object pValue) {
    return number(pValue).intValue();
  }

  /**
   * Returns a boolean value as a primitive boolean.
   * 
   * @param pValue
   *          a boolean
   * @return the boolean value
   */
  public static boolean $bool(final Object pValue) {
    return ((Boolean) pValue).booleanValue();
  }

  /**
   * Returns the text of a value to be shown to the user (arrays show their elements).
   * 
   * @param pValue
   *          the value (may be null)
   * @return the text of the value
   */
  public static String $message(final Object pValue) {
    return pValue instanceof Object[] ? Arrays.deepToString((Object[]) pValue) : String.valueOf(pValue);
  }

  /**
   * Returns a new empty modifiable set.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @return a new empty set
   */
  public static <T> ISet<T> $newSet() {
    return new GHashTableSet<T>();
  }

  /**
   * Throws the specified throwable: unchecked ones as they are, the cause of an invocation target exception in its
   * place, and checked ones wrapped in a runtime exception.
   * 
   * @param pThrowable
   *          the throwable
   * @return never returns normally (declared so that callers may write {@code throw $rethrow(t)})
   */
  public static RuntimeException $rethrow(final Throwable pThrowable) {
    if (pThrowable instanceof InvocationTargetException && pThrowable.getCause() != null) {
      throw $rethrow(pThrowable.getCause());
    }
    if (pThrowable instanceof RuntimeException) {
      throw (RuntimeException) pThrowable;
    }
    if (pThrowable instanceof Error) {
      throw (Error) pThrowable;
    }
    throw new RuntimeException(pThrowable);
  }

  // Reflective calls -------------------------------------------------------------------------------------------------

  /**
   * Creates an instance of a class with the constructor that best fits the runtime types of the arguments.
   * 
   * @param <T>
   *          the class of the instance
   * @param pClass
   *          the class
   * @param pArguments
   *          the arguments
   * @return the new instance
   */
  public static <T> T $invokeConstructor(final Class<T> pClass, final Object[] pArguments) {
    final List<Executable> candidates = new ArrayList<Executable>(Arrays.asList(pClass.getConstructors()));
    try {
      return pClass.cast(((Constructor<?>) choose(candidates, pClass.getName(), pArguments)).newInstance(pArguments));
    } catch (final ReflectiveOperationException e) {
      throw $rethrow(e);
    }
  }

  /**
   * Invokes the instance method of the specified name on a target, choosing among its public overloads by the
   * runtime types of the arguments.
   * 
   * @param pName
   *          the method name
   * @param pTarget
   *          the target object
   * @param pArguments
   *          the arguments
   * @return the value returned by the method (null for a void method)
   */
  public static Object $invokeMethod(final String pName, final Object pTarget, final Object[] pArguments) {
    return $invokeMethod(pTarget.getClass(), pName, false, pTarget, pArguments);
  }

  /**
   * Invokes a static or instance method of the specified class, choosing among its overloads of that name by the
   * runtime types of the arguments.
   * 
   * @param pClass
   *          the class where the method is looked up
   * @param pName
   *          the method name
   * @param pStatic
   *          true for a static method, false for an instance method
   * @param pTarget
   *          the target object (ignored for a static method)
   * @param pArguments
   *          the arguments
   * @return the value returned by the method (null for a void method)
   */
  public static Object $invokeMethod(final Class<?> pClass, final String pName, final boolean pStatic,
      final Object pTarget, final Object[] pArguments) {
    return invoke(pClass, pName, pStatic, pStatic ? null : pTarget, pArguments);
  }

  /**
   * Reads a public field; the name {@code "class"} gives the class itself.
   * 
   * @param pClass
   *          the class where the field is declared
   * @param pName
   *          the field name
   * @param pStatic
   *          true for a static field, false for an instance field
   * @param pTarget
   *          the target object (ignored for a static field)
   * @return the value of the field
   */
  public static Object $invokeField(final Class<?> pClass, final String pName, final boolean pStatic,
      final Object pTarget) {
    if ("class".equals(pName)) {
      return pClass;
    }
    try {
      return pClass.getField(pName).get(pStatic ? null : pTarget);
    } catch (final ReflectiveOperationException e) {
      throw $rethrow(e);
    }
  }

  // Operators --------------------------------------------------------------------------------------------------------

  /**
   * Equality: numbers by value, characters as characters, anything else (collections included) by {@code equals}.
   * 
   * @param pLeft
   *          the left operand (may be null)
   * @param pRight
   *          the right operand (may be null)
   * @return true if the operands are equal
   */
  public static boolean $opEqualY(final Object pLeft, final Object pRight) {
    if (pLeft instanceof Number && pRight instanceof Number) {
      return compare(pLeft, pRight) == 0;
    }
    return GToolkit.equals(pLeft, pRight);
  }

  /**
   * Addition: concatenation when either operand is a string; otherwise the sum of two numbers, where a character
   * takes part as its code (so {@code 'A' + 1} is 66).
   * 
   * @param pLeft
   *          the left operand
   * @param pRight
   *          the right operand
   * @return the concatenated string or the sum
   */
  public static Object $opAdditY(final Object pLeft, final Object pRight) {
    if (pLeft instanceof String || pRight instanceof String) {
      return $message(pLeft) + $message(pRight);
    }
    return arithmetic('+', pLeft, pRight);
  }

  /**
   * Subtraction of numbers or characters (as their codes).
   * 
   * @param pLeft
   *          the left operand
   * @param pRight
   *          the right operand
   * @return the difference
   */
  public static Number $opSubtrY(final Object pLeft, final Object pRight) {
    return arithmetic('-', pLeft, pRight);
  }

  /**
   * Multiplication of numbers or characters (as their codes).
   * 
   * @param pLeft
   *          the left operand
   * @param pRight
   *          the right operand
   * @return the product
   */
  public static Number $opMultpY(final Object pLeft, final Object pRight) {
    return arithmetic('*', pLeft, pRight);
  }

  /**
   * Integer quotient (rounded toward negative infinity) of numbers or characters (as their codes).
   * 
   * @param pLeft
   *          the dividend
   * @param pRight
   *          the divisor
   * @return the quotient
   */
  public static Number $opQuotnY(final Object pLeft, final Object pRight) {
    return arithmetic('/', pLeft, pRight);
  }

  /**
   * Modulus of numbers or characters (as their codes), with the sign of the divisor: {@code -1 mod 3} is 2.
   * 
   * @param pLeft
   *          the dividend
   * @param pRight
   *          the divisor
   * @return the remainder
   */
  public static Number $opModulY(final Object pLeft, final Object pRight) {
    return arithmetic('%', pLeft, pRight);
  }

  /**
   * Less than or equal: numbers and characters by value (characters as their codes), other comparable values by
   * their natural order.
   * 
   * @param pLeft
   *          the left operand
   * @param pRight
   *          the right operand
   * @return true if the left operand is at most the right one
   */
  public static boolean $opLessqY(final Object pLeft, final Object pRight) {
    return compare(pLeft, pRight) <= 0;
  }

  /**
   * The closed interval between two integers or between two characters.
   * 
   * @param pFrom
   *          the lower bound (an integer or a character)
   * @param pTo
   *          the upper bound, of the same kind
   * @return a new set with every value from the lower bound to the upper one (empty if the lower is greater)
   * @throws IllegalArgumentException
   *           if the bounds are not both integers or both characters
   */
  public static ISet<Object> $opIntvlY(final Object pFrom, final Object pTo) {
    final boolean characters = pFrom instanceof Character && pTo instanceof Character;
    if (!characters && !(integral(pFrom) && integral(pTo))) {
      throw new IllegalArgumentException("Interval bounds must be two integers or two characters: " + pFrom + ", "
          + pTo);
    }
    final ISet<Object> result = $newSet();
    for (long i = number(pFrom).longValue(), last = number(pTo).longValue(); i <= last; i++) {
      result.add(characters ? Character.valueOf((char) i) : (Object) Integer.valueOf((int) i));
    }
    return result;
  }

  /**
   * The union of two sets (a string stands for the set of its characters).
   * 
   * @param pLeft
   *          the left set
   * @param pRight
   *          the right set
   * @return a new set with the elements of both
   */
  public static ISet<Object> $opUnionY(final Object pLeft, final Object pRight) {
    final ISet<Object> result = elements(pLeft);
    result.addAll(elements(pRight));
    return result;
  }

  /**
   * The difference of two sets (a string stands for the set of its characters).
   * 
   * @param pLeft
   *          the left set
   * @param pRight
   *          the set of the elements to leave out
   * @return a new set with the elements of the left set that are not in the right one
   */
  public static ISet<Object> $opDiffeY(final Object pLeft, final Object pRight) {
    final ISet<Object> result = elements(pLeft);
    result.removeAll(elements(pRight));
    return result;
  }

  /**
   * The cartesian product of sets (a string stands for the set of its characters).
   * 
   * @param pSets
   *          the sets
   * @return a new set with every tuple, each a list built by {@link GCollections#asList(Object...)}
   */
  public static ISet<Object> $opCartsY(final Object[] pSets) {
    List<Object[]> tuples = Collections.singletonList(new Object[0]);
    for (final Object set : pSets) {
      final List<Object[]> longer = new ArrayList<Object[]>();
      for (final Object[] tuple : tuples) {
        for (final Object element : elements(set)) {
          final Object[] next = Arrays.copyOf(tuple, tuple.length + 1);
          next[tuple.length] = element;
          longer.add(next);
        }
      }
      tuples = longer;
    }
    final ISet<Object> result = $newSet();
    for (final Object[] tuple : tuples) {
      result.add(GCollections.asList(tuple));
    }
    return result;
  }

  // Helpers ----------------------------------------------------------------------------------------------------------

  /**
   * Invokes the method of the specified name, static or not, declared or inherited by a class, that best fits the
   * runtime types of the arguments; used by the method invocations and by {@link GMethod}.
   * 
   * @param pClass
   *          the class where the method is looked up
   * @param pName
   *          the method name
   * @param pStatic
   *          true for a static method, false for an instance method
   * @param pTarget
   *          the target object (null for a static method)
   * @param pArguments
   *          the arguments
   * @return the value returned by the method
   */
  static Object invoke(final Class<?> pClass, final String pName, final boolean pStatic, final Object pTarget,
      final Object[] pArguments) {
    final List<Executable> candidates = new ArrayList<Executable>();
    for (final Method method : pClass.getMethods()) {
      if (method.getName().equals(pName) && Modifier.isStatic(method.getModifiers()) == pStatic) {
        candidates.add(method);
      }
    }
    for (final Method method : pClass.getDeclaredMethods()) {
      if (method.getName().equals(pName) && Modifier.isStatic(method.getModifiers()) == pStatic
          && !Modifier.isPublic(method.getModifiers())) {
        candidates.add(method);
      }
    }
    Method method = (Method) choose(candidates, pClass.getName() + "." + pName, pArguments);
    if (!(Modifier.isPublic(method.getModifiers()) && Modifier.isPublic(method.getDeclaringClass().getModifiers()))
        && !method.trySetAccessible()) {
      method = publicMethod(pClass, method);
    }
    try {
      return method.invoke(pTarget, pArguments);
    } catch (final ReflectiveOperationException e) {
      throw $rethrow(e);
    }
  }

  /**
   * Chooses among constructors or methods the most specific one applicable to the runtime types of the arguments.
   * 
   * @param pCandidates
   *          the constructors or methods
   * @param pName
   *          the name of the member, for the error message
   * @param pArguments
   *          the arguments
   * @return the chosen member
   * @throws IllegalArgumentException
   *           if none is applicable or no applicable one is more specific than the others
   */
  private static Executable choose(final List<Executable> pCandidates, final String pName,
      final Object[] pArguments) {
    final List<Executable> applicable = new ArrayList<Executable>();
    for (final Executable candidate : pCandidates) {
      boolean fits = candidate.getParameterCount() == pArguments.length;
      for (int i = 0; fits && i < pArguments.length; i++) {
        final Class<?> parameter = candidate.getParameterTypes()[i];
        fits = pArguments[i] == null ? !parameter.isPrimitive() : convertible(pArguments[i].getClass(), parameter);
      }
      if (fits) {
        applicable.add(candidate);
      }
    }
    Executable best = null;
    for (final Executable candidate : applicable) {
      boolean mostSpecific = true;
      for (int j = 0; mostSpecific && j < applicable.size(); j++) {
        for (int i = 0; mostSpecific && i < pArguments.length; i++) {
          mostSpecific = convertible(candidate.getParameterTypes()[i], applicable.get(j).getParameterTypes()[i]);
        }
      }
      if (mostSpecific && (best == null || best instanceof Method && ((Method) best).isBridge())) {
        best = candidate;
      }
    }
    if (best == null) {
      final List<String> types = new ArrayList<String>();
      for (final Object argument : pArguments) {
        types.add(argument == null ? "null" : argument.getClass().getName());
      }
      throw new IllegalArgumentException((applicable.isEmpty() ? "No applicable " : "Ambiguous call to ") + pName
          + " for arguments " + types);
    }
    return best;
  }

  /**
   * Indicates whether a value of one type can be passed to a parameter of another type, by subtyping, boxing,
   * unboxing or primitive widening.
   * 
   * @param pFrom
   *          the type of the value
   * @param pTo
   *          the type of the parameter
   * @return true if the value can be passed
   */
  private static boolean convertible(final Class<?> pFrom, final Class<?> pTo) {
    if (pTo.isAssignableFrom(pFrom) || pTo.isAssignableFrom(box(pFrom)) || unbox(pFrom) == pTo) {
      return true;
    }
    // Indices in PRIMITIVES: byte 1, short 2, char 3, int 4, long 5, float 6, double 7. Each of byte, short, char,
    // int, long and float widens to every later type from int on; byte also widens to short.
    final int from = PRIMITIVES.indexOf(unbox(pFrom));
    final int to = PRIMITIVES.indexOf(pTo);
    return from >= 1 && from <= 6 && to >= 4 && to <= 7 && to > from || from == 1 && to == 2;
  }

  /**
   * Finds a public method with the same signature as the specified one in a public superclass or interface of a
   * class, so that it can be called when the class itself is not accessible.
   * 
   * @param pClass
   *          the class
   * @param pMethod
   *          the method
   * @return the accessible method, or the specified one if none is found
   */
  private static Method publicMethod(final Class<?> pClass, final Method pMethod) {
    final List<Class<?>> types = new ArrayList<Class<?>>();
    for (Class<?> type = pClass; type != null; type = type.getSuperclass()) {
      types.add(type);
    }
    for (int i = 0; i < types.size(); i++) {
      final Class<?> type = types.get(i);
      if (Modifier.isPublic(type.getModifiers())) {
        try {
          return type.getMethod(pMethod.getName(), pMethod.getParameterTypes());
        } catch (final NoSuchMethodException e) {
          // Not declared here: keep looking.
        }
      }
      types.addAll(Arrays.asList(type.getInterfaces()));
    }
    return pMethod;
  }

  /**
   * Returns the wrapper class of a primitive type, or the type itself.
   * 
   * @param pType
   *          a type
   * @return the wrapper class or the type
   */
  private static Class<?> box(final Class<?> pType) {
    return pType.isPrimitive() ? BOXES.get(PRIMITIVES.indexOf(pType)) : pType;
  }

  /**
   * Returns the primitive type of a wrapper class, or the type itself.
   * 
   * @param pType
   *          a type
   * @return the primitive type or the type
   */
  private static Class<?> unbox(final Class<?> pType) {
    final int index = BOXES.indexOf(pType);
    return index < 0 ? pType : PRIMITIVES.get(index);
  }

  /**
   * Returns the elements of a collection or of an iterable, or the characters of a string or a character array, as a
   * new set.
   * 
   * @param pValue
   *          the value
   * @return a new set with its elements
   */
  private static ISet<Object> elements(final Object pValue) {
    final ISet<Object> result = $newSet();
    if (pValue instanceof CharSequence || pValue instanceof char[]) {
      final String text = pValue instanceof char[] ? new String((char[]) pValue) : pValue.toString();
      for (final char c : text.toCharArray()) {
        result.add(Character.valueOf(c));
      }
      return result;
    }
    for (final Object element : (Iterable<?>) pValue) {
      result.add(element);
    }
    return result;
  }

  /**
   * Indicates whether a value is an integral number.
   * 
   * @param pValue
   *          the value
   * @return true for a Byte, Short, Integer or Long
   */
  private static boolean integral(final Object pValue) {
    return pValue instanceof Integer || pValue instanceof Long || pValue instanceof Short || pValue instanceof Byte;
  }

  /**
   * Returns a number or a character (as its code) as a number.
   * 
   * @param pValue
   *          a number or a character
   * @return the number
   */
  private static Number number(final Object pValue) {
    if (pValue instanceof Character) {
      return Integer.valueOf(((Character) pValue).charValue());
    }
    if (pValue instanceof Number) {
      return (Number) pValue;
    }
    throw new ClassCastException("Not a number: " + $message(pValue));
  }

  /**
   * Compares two numbers or characters by value, or two comparable values by their natural order.
   * 
   * @param pLeft
   *          the left value
   * @param pRight
   *          the right value
   * @return a negative number, zero or a positive number as the left value is less, equal or greater
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static int compare(final Object pLeft, final Object pRight) {
    final boolean numbers = (pLeft instanceof Number || pLeft instanceof Character)
        && (pRight instanceof Number || pRight instanceof Character);
    if (!numbers) {
      return ((Comparable) pLeft).compareTo(pRight);
    }
    final Number left = number(pLeft);
    final Number right = number(pRight);
    return integral(left) && integral(right) ? Long.compare(left.longValue(), right.longValue())
        : Double.compare(left.doubleValue(), right.doubleValue());
  }

  /**
   * Applies an arithmetic operator to two numbers or characters (as their codes): on integers the result is an
   * Integer when it fits (a Long otherwise), and on other numbers a Double.
   * 
   * @param pOperator
   *          one of {@code + - * / %}, where {@code /} is the integer quotient and {@code %} the floor modulus
   * @param pLeft
   *          the left operand
   * @param pRight
   *          the right operand
   * @return the result
   */
  private static Number arithmetic(final char pOperator, final Object pLeft, final Object pRight) {
    final Number left = number(pLeft);
    final Number right = number(pRight);
    if (integral(left) && integral(right)) {
      final long a = left.longValue();
      final long b = right.longValue();
      final long r = pOperator == '+' ? a + b : pOperator == '-' ? a - b : pOperator == '*' ? a * b
          : pOperator == '/' ? Math.floorDiv(a, b) : Math.floorMod(a, b);
      return r == (int) r ? (Number) Integer.valueOf((int) r) : (Number) Long.valueOf(r);
    }
    final double a = left.doubleValue();
    final double b = right.doubleValue();
    return pOperator == '+' ? a + b : pOperator == '-' ? a - b : pOperator == '*' ? a * b
        : pOperator == '/' ? Math.floor(a / b) : a - b * Math.floor(a / b);
  }

}
