package garderel;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Java entry class that delegates to functions in the garderel.core namespace.
 */
public class core {
  private static final Var mainVar = Var.internPrivate("garderel.core", "-main");
  private static final Var equalsVar = Var.internPrivate("garderel.core", "-equals");
  private static final Var toStringVar = Var.internPrivate("garderel.core", "-toString");
  private static final Var hashCodeVar = Var.internPrivate("garderel.core", "-hashCode");
  private static final Var cloneVar = Var.internPrivate("garderel.core", "-clone");

  static {
    // Loads the namespace before any method reads a Var; without it the vars stay unbound and
    // every method falls back to Object.
    try {
      Util.loadWithClass("/garderel/core", core.class);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Delegates to garderel.core/-equals, if it exists.
   */
  @Override
  public boolean equals(Object x) {
    IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
    return f != null ? (boolean) f.invoke(this, x) : super.equals(x);
  }

  /**
   * Delegates to garderel.core/-toString, if it exists.
   */
  @Override
  public String toString() {
    IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
    return f != null ? (String) f.invoke(this) : super.toString();
  }

  /**
   * Delegates to garderel.core/-hashCode, if it exists.
   */
  @Override
  public int hashCode() {
    IFn f = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
    // Clojure integers usually arrive as Long, so casting through Number avoids a
    // ClassCastException that an Integer cast would raise.
    return f != null ? ((Number) f.invoke(this)).intValue() : super.hashCode();
  }

  /**
   * Delegates to garderel.core/-clone, if it exists.
   */
  @Override
  public Object clone() {
    try {
      IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
      return f != null ? f.invoke(this) : super.clone();
    } catch (Throwable t) {
      // rethrow never returns; the throw keyword only tells the compiler this branch ends, so no
      // return statement is needed.
      throw rethrow(t);
    }
  }

  /**
   * Handles arguments and calls garderel.core/-main if it exists.
   */
  public static void main(String[] args) {
    IFn f = mainVar.isBound() ? (IFn) mainVar.get() : null;
    if (f != null) {
      // An empty args array seqs to null, so -main is called with no arguments.
      f.applyTo(RT.seq(args));
    } else {
      throw new UnsupportedOperationException("garderel.core/-main not defined");
    }
  }

  // Rethrows any throwable unchecked, so checked exceptions need no throws clause.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
