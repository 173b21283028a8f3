package gold.util;

import java.io.Serializable;

/**
 * A static method named by its class and name. Each invocation chooses, among the static overloads of that name, the
 * most specific one applicable to the runtime types of the arguments: for example, with {@code f(Object)} and
 * {@code f(Iterable)}, a list goes to the second and a string to the first.
 */
public class GMethod implements IMethod, Serializable {

  /**
   * The serial version UID for GMethod.
   */
  private static final long serialVersionUID = 2860530153071733415L;

  /**
   * The class that declares the method.
   */
  private final Class<?> type;

  /**
   * The name of the method.
   */
  private final String name;

  /**
   * Constructs a reference to the static methods of the specified name in a class.
   * 
   * @param pClass
   *          the class that declares the method
   * @param pName
   *          the name of the method
   */
  public GMethod(final Class<?> pClass, final String pName) {
    type = pClass;
    name = pName;
  }

  /**
   * Invokes the static overload that best fits the runtime types of the arguments.
   * 
   * @param pArguments
   *          the arguments
   * @return the value returned by the method
   * @throws IllegalArgumentException
   *           if no overload is applicable, or none is more specific than the other applicable ones
   */
  @Override
  public Object invoke(final Object... pArguments) {
    return GReflection.invoke(type, name, true, null, pArguments);
  }

  /**
   * Returns the class that declares the method.
   * 
   * @return the class that declares the method
   */
  public Class<?> getDeclaringClass() {
    return type;
  }

  /**
   * Returns the name of the method.
   * 
   * @return the name of the method
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the qualified name of the method, for example {@code Quiz_GOLD.δ}.
   * 
   * @return the qualified name of the method
   */
  @Override
  public String toString() {
    return type.getSimpleName() + "." + name;
  }

}
