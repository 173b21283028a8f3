/*
 * Tests GReflection's runtime helpers for casts, collection freezing, arithmetic, comparison and
 * set operators, and reflective calls and rethrowing. The last test checks how GMethod picks among
 * the four static f overloads declared here, each of which returns its own name. Each test stands
 * alone.
 */
package gold.util;

import static gold.util.GCollections.asList;
import static gold.util.GCollections.asSet;
import static gold.util.GReflection.*;
import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Tests the conversions, operators and reflective calls of {@link GReflection} and the choice of overload of
 * {@link GMethod}.
 */
public class GReflectionTest {

  /** Overload for any object. @param pX ignored @return its name */
  public static Object f(final Object pX) {
    return "Object";
  }

  /** Overload for iterables. @param pX ignored @return its name */
  public static Object f(final Iterable<?> pX) {
    return "Iterable";
  }

  /** Overload for ints. @param pX ignored @return its name */
  public static Object f(final int pX) {
    return "int";
  }

  /** Overload for longs. @param pX ignored @return its name */
  public static Object f(final long pX) {
    return "long";
  }

  @Test
  public void conversions() {
    assertEquals("a", $cast(String.class, 'a'));
    assertEquals("12", $cast(String.class, 12));
    assertEquals("ab", $cast(String.class, new char[] { 'a', 'b' }));
    // 65 is the code of 'A', so an int is cast to the char with that code.
    assertEquals(Character.valueOf('A'), $cast(Character.class, 65));
    assertEquals(Character.valueOf('x'), $cast(char.class, 'x'));
    // A long is narrowed to an Integer when the value fits.
    assertEquals(Integer.valueOf(7), $cast(Integer.class, 7L));
    assertNull($cast(String.class, null));
    final Object list = asList(1);
    // An object that is already of the target type is returned as the same instance.
    assertSame(list, $cast(Collection.class, list));
    try {
      // A String has no conversion to List, so a ClassCastException is expected.
      $cast(List.class, "x");
      fail();
    } catch (final ClassCastException e) {
      // expected
    }
    assertEquals(97, $int('a'));
    // $int truncates 3.7 toward zero.
    assertEquals(3, $int(3.7));
    assertTrue($bool(Boolean.TRUE));
    // Nested arrays are formatted in brackets, element by element.
    assertEquals("[1, [a]]", $message(new Object[] { 1, new Object[] { 'a' } }));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void fixFreezesCollectionsOnly() {
    // $fix returns a collection equal to its argument that refuses add. The table below shows that
    // an array comes back as the very same instance.
    final Object set = $fix(asSet(1, 2));
    assertEquals(asSet(2, 1), set);
    final Object list = $fix(asList(1, 2));
    assertEquals(asList(1, 2), list);
    for (final Object frozen : new Object[] { set, list }) {
      try {
        ((Collection<Object>) frozen).add(3);
        fail();
      } catch (final UnsupportedOperationException e) {
        // expected
      }
    }
    final Object[] table = {};
    assertSame(table, $fix(table));
  }

  @Test
  public void arithmetic() {
    // 'A'+16 is 81 and 81-11 is 70, and casting back gives 'F'; char arithmetic yields a number.
    assertEquals(Character.valueOf('F'), $cast(Character.class, $opSubtrY($opAdditY('A', 16), 11)));
    assertEquals("R3", $opAdditY("R", 3));
    assertEquals("ab", $opAdditY('a', "b"));
    assertEquals(7, $opSubtrY('7', '0'));
    assertEquals(12, $opMultpY(3, 4));
    assertEquals(3, $opQuotnY(7, 2));
    // The quotient rounds toward negative infinity, so -7/2 gives -4 where Java's / gives -3.
    assertEquals(-4, $opQuotnY(-7, 2));
    // The remainder follows the divisor's sign, so -1 mod 3 gives 2 where Java's % gives -1.
    assertEquals(2, $opModulY(-1, 3));
    // 50000*100000 is 5,000,000,000, beyond the int range, so the product comes back as a Long
    // rather than wrapping.
    assertEquals(5000000000L, $opMultpY(50000, 100000));
  }

  @Test
  public void comparisons() {
    // Integer 3 and Long 3 are equal because numbers are compared by value.
    assertTrue($opEqualY(3, 3L));
    assertTrue($opEqualY('c', Character.valueOf('c')));
    // A char and a number are not equal even when the code matches, though $int('a') gives 97.
    assertFalse($opEqualY('a', 97));
    // A frozen list equals the plain list with the same elements.
    assertTrue($opEqualY(asList(0, 1), $fix(asList(0, 1))));
    assertFalse($opEqualY(asList(0, 1), "err"));
    assertTrue($opEqualY(null, null));
    // Characters compare by code, and 36 ≤ 2 is false, so the comparison is numeric rather than
    // textual.
    assertTrue($opLessqY('0', '7') && $opLessqY(2, 2) && !$opLessqY(36, 2));
    assertTrue($opLessqY("abc", "abd"));
  }

  @Test
  public void sets() {
    // The interval includes both ends.
    assertEquals(asSet(0, 1, 2), $opIntvlY(0, 2));
    assertEquals(asSet('a', 'b', 'c'), $opIntvlY('a', 'c'));
    // The set is empty because '@' precedes 'A'.
    assertTrue($opIntvlY('A', '@').isEmpty());
    try {
      // Mixing a char bound with an int bound is refused.
      $opIntvlY('0', 9);
      fail();
    } catch (final IllegalArgumentException e) {
      // expected
    }
    // A string acts as the set of its characters.
    assertEquals(asSet('a', 'b', 1), $opUnionY("ab", asSet(1)));
    assertEquals(asSet('b'), $opDiffeY(asSet('a', 'b'), "a"));
    // The product of {0,1} and "ab" is the set of the four two-element lists.
    final Object product = $opCartsY(new Object[] { $opIntvlY(0, 1), "ab" });
    assertEquals(asSet(asList(0, 'a'), asList(0, 'b'), asList(1, 'a'), asList(1, 'b')), product);
  }

  @Test
  public void reflectiveCalls() throws Exception {
    // The argument chooses the constructor: "ab" picks the String one and 9 picks the int capacity
    // one.
    assertEquals("ab", $invokeConstructor(StringBuilder.class, new Object[] { "ab" }).toString());
    assertEquals(9, $invokeConstructor(StringBuilder.class, new Object[] { 9 }).capacity());
    // A static call is made with the flag set and a null receiver.
    assertEquals("x", $invokeMethod(String.class, "valueOf", true, null, new Object[] { 'x' }));
    assertEquals("AB", $invokeMethod("toUpperCase", "ab", new Object[0]));
    assertEquals(2, $invokeMethod("size", $fix(asList(1, 2)), new Object[0]));
    // The field name "class" yields List's class object, which is then asked whether an empty list
    // is an instance of it.
    assertEquals(true, $invokeMethod("isInstance", $invokeField(List.class, "class", true, null),
        new Object[] { asList() }));
    assertSame(System.in, $invokeField(System.class, "in", true, null));
    final IOException checked = new IOException();
    try {
      // A checked exception comes back wrapped in a RuntimeException, with the original as its
      // cause.
      $rethrow(checked);
      fail();
    } catch (final RuntimeException e) {
      assertSame(checked, e.getCause());
    }
    final IllegalStateException unchecked = new IllegalStateException();
    try {
      // An unchecked exception thrown by the called method reaches the caller unwrapped.
      $invokeMethod(GReflectionTest.class, "thrower", true, null, new Object[] { unchecked });
      fail();
    } catch (final IllegalStateException e) {
      assertSame(unchecked, e);
    }
  }

  /** Throws its argument. @param pException the exception */
  public static void thrower(final RuntimeException pException) {
    throw pException;
  }

  @Test
  public void gMethodChoosesTheMostSpecificOverload() {
    final IMethod f = new GMethod(GReflectionTest.class, "f");
    assertEquals("Object", f.invoke("err"));
    // Both the Object and the Iterable overloads accept null, and the more specific Iterable one
    // is chosen.
    assertEquals("Iterable", f.invoke((Object) null));
    assertEquals("Iterable", f.invoke(asList(0, 0, 0)));
    assertEquals("int", f.invoke(3));
    // The char 'c' widens to int before long, so the int overload wins.
    assertEquals("int", f.invoke('c'));
    assertEquals("long", f.invoke(3L));
    try {
      // Two arguments match no one-parameter overload.
      f.invoke(1, 2);
      fail();
    } catch (final IllegalArgumentException e) {
      // expected
    }
  }

}
