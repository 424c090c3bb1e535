// Stand-in for the simulation framework's drawing panel element: a DrawingPanel2D showing its
// children, whose enabled ones can be dragged with the mouse.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.displayejs.ControlDrawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private final List<ControlDrawable> children = new ArrayList<>();
  private BiConsumer<Double, Double> drag;

  public ControlDrawingPanel() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        drag = null;
        for (int k = children.size() - 1; k >= 0 && drag == null; k--) drag = children.get(k).pick(panel, e.getX(), e.getY());
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (drag != null) drag.accept(panel.worldX(e.getX()), panel.worldY(e.getY()));
      }

      @Override
      public void mouseReleased(MouseEvent e) { drag = null; }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void addChild(ControlElement child) {
    children.add((ControlDrawable) child);
    panel.addDrawable((ControlDrawable) child);
  }

  @Override
  protected void refresh() {
    panel.setWorld(number("minimumX", 0, -1), number("maximumX", 0, 1), number("minimumY", 0, -1),
        number("maximumY", 0, 1), bool("square", 0, false));
    panel.setBackground(color("background"));
    panel.repaint();
  }
}
