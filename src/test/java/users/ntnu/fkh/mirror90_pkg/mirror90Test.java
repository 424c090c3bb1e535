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
    view = (mirror90View) simulation.getView();
  }

  @After
  public void close() throws Exception {
    onEdt(() -> {
      simulation.pause();
      ((JFrame) view.Frame).dispose();
    });
  }

  private static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  private int traceLength() { return ((ControlTraceSet) view.getElement("ray")).trace(0).size(); }

  /** Presses the mouse on the drawing panel at world point (x0,y0), drags it to (x1,y1) and lets go. */
  private void drag(double x0, double y0, double x1, double y1) throws Exception {
    onEdt(() -> {
      mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
      mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
      mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
    });
  }

  private void mouse(int id, double x, double y) {
    view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, id, 0, InputEvent.BUTTON1_DOWN_MASK,
        (int) Math.round(view.DrawingPanel.toX(x)), (int) Math.round(view.DrawingPanel.toY(y)), 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void startOpensTheFrameWithTheModelsStartingValues() {
    assertTrue(view.Frame.isShowing());
    assertTrue(view.DrawingPanel.isShowing());
    assertEquals(5, view.Panel.getComponentCount());
    assertEquals("play", view.playpause.getText());
    assertEquals(4, view.ComboBox.getItemCount());
    assertEquals(model.xp, view.getDouble("xp"), 0);
    assertEquals(model.l_all, view.getString("mode"));
  }
}
