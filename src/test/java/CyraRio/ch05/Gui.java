package CyraRio.ch05;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Runs test code on the Swing thread, as a user's actions run. */
public final class Gui {
  private Gui() { }

  public interface Action { void run() throws Exception; }

  public static void edt(Action action) { get(() -> { action.run(); return null; }); }

  public static <T> T get(Callable<T> callable) {
    Object[] result = new Object[1];
    try { SwingUtilities.invokeAndWait(() -> { try { result[0] = callable.call(); } catch (Exception e) { throw new RuntimeException(e); } }); }
    catch (Exception e) { throw new AssertionError(e); }
    @SuppressWarnings("unchecked") T value = (T) result[0];
    return value;
  }

  /** Waits up to ten seconds for a condition, checked on the Swing thread. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis()+10000;
    while (!get(condition::getAsBoolean)) {
      if (System.currentTimeMillis()>end) throw new AssertionError("timed out");
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** Sends a mouse press, drag or release (MouseEvent.MOUSE_...) with the first button at a pixel. */
  public static void mouse(Component component, int id, int x, int y) {
    edt(() -> component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  /** The showing window with this title. */
  public static Window window(String title) {
    return get(() -> {
      for (Window window : Window.getWindows())
        if (window.isShowing() && window instanceof java.awt.Frame && title.equals(((java.awt.Frame) window).getTitle())) return window;
      return null;
    });
  }
}
