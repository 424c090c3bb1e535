/*
 * Tests that drive the mirror90 program through its Swing view. Each test builds the model and
 * simulation as main does, takes the view the simulation made, then clicks buttons, picks combo
 * box items or drags with synthetic mouse events on the event thread, and checks model fields and
 * the view's values. Model methods are also called directly, inside event-thread tasks where the
 * view is touched too. The last test runs this class's main in a child JVM to check that closing
 * the window while playing ends the program.
 */
package users.ntnu.fkh.mirror90_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class mirror90Test {
  private mirror90 model;
  private mirror90Simulation simulation;
  private mirror90View view;

  /** Creates the simulation as the start does. */
  @Before
  public void start() {
    model = new mirror90();
    simulation = new mirror90Simulation(model);
    // The simulation's constructor builds the view, so getView returns the mirror90View whose
    // fields the tests use.
    view = (mirror90View) simulation.getView();
  }

  @After
  public void close() throws Exception {
    // Pausing first stops the stub's Swing timer, so no further step and view update runs against
    // a disposed frame.
    onEdt(() -> {
      simulation.pause();
      ((JFrame) view.Frame).dispose();
    });
  }

  /**
   * invokeAndWait runs the action on the event thread and waits. An assertion failing inside comes
   * back wrapped in InvocationTargetException, which fails the test.
   */
  private static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  /**
   * Points gathered by trace 0 of the "ray" set; the tests expect 1 just after reset or initialize
   * and one more per step.
   */
  private int traceLength() { return ((ControlTraceSet) view.getElement("ray")).trace(0).size(); }

  /** Presses the mouse on the drawing panel at world point (x0,y0), drags it to (x1,y1) and lets go. */
  private void drag(double x0, double y0, double x1, double y1) throws Exception {
    // All three events go in one event-thread task, so no timer step runs between press and
    // release.
    onEdt(() -> {
      mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
      mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
      mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
    });
  }

  private void mouse(int id, double x, double y) {
    // World points become pixels through toX and toY and are rounded, which is why dragged
    // positions are later checked only to within 0.1.
    view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, id, 0, InputEvent.BUTTON1_DOWN_MASK,
        (int) Math.round(view.DrawingPanel.toX(x)), (int) Math.round(view.DrawingPanel.toY(y)), 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void startOpensTheFrameWithTheModelsStartingValues() {
    assertTrue(view.Frame.isShowing());
    assertTrue(view.DrawingPanel.isShowing());
    // The combo box holds the three image names plus "all", from l_mode split on semicolons.
    assertEquals(5, view.Panel.getComponentCount());
    assertEquals("play", view.playpause.getText());
    assertEquals(4, view.ComboBox.getItemCount());
    assertEquals(model.xp, view.getDouble("xp"), 0);
    assertEquals(model.l_all, view.getString("mode"));
  }

  @Test
  public void theImagesStandWhereTheMirrorsPutThem() {
    // Image k takes the signs MX[k] and MY[k]; with x=3 and y=2, X is {-3,-3,3} and Y is
    // {2,-2,-2}.
    assertArrayEquals(new double[] {-model.x, -model.x, model.x}, (double[]) view.getValue("X").getObject(), 0);
    assertArrayEquals(new double[] {model.y, -model.y, -model.y}, model.Y, 0);
    assertArrayEquals(new double[] {-model.dx, -model.dx, model.dx}, model.DX, 0);
    assertArrayEquals(new double[] {model.dy, -model.dy, -model.dy}, model.DY, 0);
    assertArrayEquals(new String[] {"image 1", "image 2", "image 3"}, (String[]) view.getValue("TX").getObject());
  }

  @Test
  public void playPausesAndARunStopsByItselfWhenTheTracesAreFull() throws Exception {
    // With np=30 and dt=0.1 the run pauses itself at t=3; photon 0 leaves (6,5) at angle pi/12, up
    // and right, so it meets no mirror and lies exactly 3 from the source.
    model.np = 30;
    onEdt(() -> view.playpause.doClick());
    assertTrue(simulation.isPlaying());
    assertEquals("pause", view.playpause.getText());
    // The timer runs on its own every 25 ms, so this polls for up to 10 seconds.
    for (long end = System.currentTimeMillis() + 10000; simulation.isPlaying() && System.currentTimeMillis() < end; ) Thread.sleep(50);
    onEdt(() -> {
      assertTrue(simulation.isPaused());
      assertEquals("play", view.playpause.getText());
      assertFalse(view.getBoolean("_isPlaying"));
      assertEquals(30, model.count);
      assertEquals(30, traceLength());
      assertEquals(3, model.t, 1e-9);
      assertEquals(3, Math.hypot(model.px[0] - model.xp, model.py[0] - model.yp), 1e-9);
      // Two clicks play and then pause again, so the button ends at "play".
      view.playpause.doClick();
      view.playpause.doClick();
      assertTrue(simulation.isPaused());
      assertEquals("play", view.playpause.getText());
    });
  }

  @Test
  public void resetGivesTheStartingValuesBack() throws Exception {
    // Moving the source first makes the later check that xp is 6 again meaningful.
    drag(model.xp, model.yp, 2, 8);
    onEdt(() -> {
      view.showtiger.doClick();
      view.playpause.doClick();
      model.step();
      view.update();
      view.reset.doClick();
      assertTrue(simulation.isPaused());
      assertEquals("play", view.playpause.getText());
      assertFalse(view.showtiger.isSelected());
      assertEquals(6, model.xp, 0);
      assertEquals(0, model.count);
      assertEquals(model.xp, model.px[0], 0);
      assertEquals(1, traceLength());
    });
  }

  @Test
  public void initializePutsThePhotonsBackAndKeepsTheRest() throws Exception {
    onEdt(() -> {
      view.showtiger.doClick();
      // initialize only calls rays, so t and the photons return while showtiger stays set.
      for (int k = 0; k < 5; k++) {
        model.step();
        view.update();
      }
      view.initialize.doClick();
      assertEquals(0, model.t, 0);
      assertEquals(model.xp, model.px[3], 0);
      assertEquals(model.yp, model.py[3], 0);
      assertEquals(1, traceLength());
      assertTrue(model.showtiger);
    });
  }

  @Test
  public void theTigersStandOnTheArrowsTurnedAndMirroredAsThey() throws Exception {
    onEdt(() -> view.showtiger.doClick());
    assertTrue(model.showtiger);
    for (int k = 1; k < 4; k++) {
      assertEquals(model.X[k - 1] + model.DX[k - 1] / 2, model.ix[k], 1e-9);
      assertEquals(model.Y[k - 1] + model.DY[k - 1] / 2, model.iy[k], 1e-9);
      assertEquals(Math.atan2(model.DY[k - 1], model.DX[k - 1]), model.cta[k], 1e-9);
    }
    // sy carries MX[k]*MY[k]; with sx = hypot(0,3) = 3 it is 2.25, -2.25, 2.25, -2.25.
    assertTrue(model.sy[0] > 0 && model.sy[1] < 0 && model.sy[2] > 0 && model.sy[3] < 0);
    onEdt(() -> view.showtiger.doClick());
    assertFalse(view.getBoolean("showtiger"));
  }

  @Test
  public void theModeAimsTheRaysWhilePaused() throws Exception {
    // Image 1 gives q=0, so the angles lie between pi/2 and pi: vx negative, vy positive.
    onEdt(() -> view.ComboBox.setSelectedItem("image 1"));
    assertEquals("image 1", model.mode);
    for (int i = 0; i < model.n; i++) assertTrue(model.vpx[i] < 0 && model.vpy[i] > 0);
    onEdt(() -> view.playpause.doClick());
    assertFalse(view.ComboBox.isEnabled());
  }

  @Test
  public void aDraggedSourceRestartsTheRaysAndStaysInTheRoom() throws Exception {
    // inRoom clamps x from -3 to exactly 0, while y keeps its rounded pixel value near 7.
    drag(model.xp, model.yp, -3, 7);
    assertEquals(0, model.xp, 0);
    assertEquals(7, model.yp, 0.1);
    assertEquals(model.xp, model.px[0], 0);
    assertEquals(model.yp, model.py[5], 0);
  }

  @Test
  public void theImagesFollowTheArrowDraggedByItsTailOrItsHead() throws Exception {
    // A tail drag from (3,2) to (5,1) keeps dy: inRoom(1+3)-1 = 3.
    drag(model.x, model.y, 5, 1);
    assertEquals(5, model.x, 0.1);
    assertEquals(3, model.dy, 0);
    // The head drag to (7,-2) gives dx = 7-5 = 2, and since inRoom(-2) is 0, dy = 0-y = -y.
    drag(model.x + model.dx, model.y + model.dy, 7, -2);
    assertEquals(2, model.dx, 0.1);
    assertEquals(-model.y, model.dy, 0);
    assertEquals(-model.x, model.X[1], 0);
    assertEquals(-model.dy, model.DY[2], 0);
    assertEquals(model.x + model.dx / 2, model.ix[0], 0);
  }

  @Test
  public void raysReflectOffEachMirrorAndBothAndTheirExtensionsMeetAtTheImages() throws Exception {
    // Up-left rays meet only the y-axis mirror, down-left rays both, down-right rays only the
    // x-axis mirror.
    int[] reflections = {1, 2, 1};
    for (int q = 0; q < 3; q++) {
      String mode = model.TX[q];
      onEdt(() -> view.ComboBox.setSelectedItem(mode));
      // The aims are kept so the flipped signs after 2000 steps can be compared with them.
      double[] vx = model.vpx.clone(), vy = model.vpy.clone();
      onEdt(() -> {
        for (int k = 0; k < 2000; k++) model.step();
      });
      for (int i = 0; i < model.n; i++) {
        assertEquals(q < 2 ? -vx[i] : vx[i], model.vpx[i], 0);
        assertEquals(q > 0 ? -vy[i] : vy[i], model.vpy[i], 0);
        assertEquals(reflections[q] > 1, model.connect3[i]);
        assertTrue(model.connect2[i]);
        // For two reflections the stopped third image and the source's image through both mirrors
        // are checked; for one, the stopped second image and the source mirrored in that one
        // mirror.
        double[] image = reflections[q] > 1 ? new double[] {-model.xp, -model.yp, model.px3[i], model.py3[i]}
            : new double[] {q == 0 ? -model.xp : model.xp, q == 0 ? model.yp : -model.yp, model.px2[i], model.py2[i]};
        // the reflected ray, run back, passes through the point where its extension stopped and the source's image
        for (int p = 0; p < 4; p += 2) {
          // A zero cross product of (photon - point) with the velocity puts the point on the line
          // of the reflected ray.
          assertEquals(0, (model.px[i] - image[p]) * model.vpy[i] - (model.py[i] - image[p + 1]) * model.vpx[i], 1e-6);
        }
      }
    }
  }

  /** Started by the test of closing: opens the program, plays, and closes its window. */
  public static void main(String[] args) throws Exception {
    mirror90Test test = new mirror90Test();
    test.start();
    // The hook runs when the JVM exits and reports whether the timer was still running.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing " + test.simulation.isPlaying())));
    onEdt(() -> test.view.playpause.doClick());
    onEdt(() -> test.view.Frame.dispatchEvent(new WindowEvent((JFrame) test.view.Frame, WindowEvent.WINDOW_CLOSING)));
    // The sleep outlasts the test's 8 second wait, so the process can pass only by ending through
    // the window close.
    Thread.sleep(10000);
  }

  @Test
  public void closingTheWindowStopsTheRunAndEndsTheProgram() throws Exception {
    // Runs this class's main in a new JVM with the same classpath; stderr is merged into the
    // output read below.
    Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        mirror90Test.class.getName()).redirectErrorStream(true).start();
    assertTrue(program.waitFor(8, java.util.concurrent.TimeUnit.SECONDS));
    assertEquals(0, program.exitValue());
    assertTrue(new String(program.getInputStream().readAllBytes()).contains("playing false"));
  }
}
