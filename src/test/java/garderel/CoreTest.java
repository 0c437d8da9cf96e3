/*
 * Exercises the core class through the Clojure runtime: printed output is captured by rebinding
 * the out var for this thread, and the namespace vars behind -main and -clone are unbound and then
 * restored to check which exceptions appear.
 */
package garderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class CoreTest {
  @Test
  public void mainPrintsItsArgumentsOnOneLine() {
    StringWriter out = new StringWriter();
    // Output printed on this thread now goes to the writer, and the pop in finally must pair with
    // this push.
    Var.pushThreadBindings(RT.map(RT.OUT, out));
    try {
      core.main(new String[] {"hello", "two words"});
      core.main(new String[0]);
    } finally {
      Var.popThreadBindings();
    }
    // Each call prints one line, so the call with no arguments adds a bare newline.
    assertEquals("hello two words\n\n", out.toString());
  }

  @Test
  public void objectMethodsGoThroughTheNamespace() {
    core it = new core();
    Object copy = it.clone();
    assertEquals("garderel.core", it.toString());
    assertNotSame(it, copy);
    assertEquals(it, copy);
    assertEquals(it.hashCode(), copy.hashCode());
    assertNotEquals(it, "garderel.core");
  }

  @Test
  public void unboundFunctionsFallBack() {
    core it = new core();
    Var main = RT.var("garderel.core", "-main");
    Var clone = RT.var("garderel.core", "-clone");
    // The raw roots are saved before unbinding so that finally can rebind them for later tests.
    Object mainRoot = main.getRawRoot();
    Object cloneRoot = clone.getRawRoot();
    main.unbindRoot();
    clone.unbindRoot();
    try {
      assertThrows(UnsupportedOperationException.class, () -> core.main(new String[0]));
      assertThrows(CloneNotSupportedException.class, it::clone);
    } finally {
      main.bindRoot(mainRoot);
      clone.bindRoot(cloneRoot);
    }
  }
}
