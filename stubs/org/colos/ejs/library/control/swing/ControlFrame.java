// Stand-in for the simulation framework's frame element: a JFrame with a title, location, size and
// visibility; with exit true, closing it runs onExit and ends the program.
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        runAction("onExit");
        if (bool("exit", 0, false)) System.exit(0);
        frame.dispose();
      }
    });
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected void refresh() {
    frame.setTitle(text("title", 0));
    boolean visible = bool("visible", 0, true);
    if (visible == frame.isVisible()) return;
    if (visible) {
      int[] location = ints(raw("location"));
      int[] size = ints(text("size", 0));
      frame.setLocation(location[0], location[1]);
      frame.setSize(size[0], size[1]);
    }
    frame.setVisible(visible);
  }
}
