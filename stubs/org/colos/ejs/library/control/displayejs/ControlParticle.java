// Stand-in for the simulation framework's particle element: an ellipse or rectangle of sizex by
// sizey, centred at x,y or, with SOUTH_WEST, cornered there; when enabled, dragged by that point.
package org.colos.ejs.library.control.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.function.BiConsumer;

import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlParticle extends ControlDrawable implements InteractiveParticle {
  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    double w = number("sizex", i, 0) * panel.scaleX(), h = number("sizey", i, 0) * panel.scaleY();
    double left = panel.toX(number("x", i, 0)), top = panel.toY(number("y", i, 0));
    if ("SOUTH_WEST".equals(raw("elementposition"))) top -= h;
    else {
      left -= w / 2;
      top -= h / 2;
    }
    g.fill("RECTANGLE".equals(raw("style")) ? new Rectangle2D.Double(left, top, w, h) : new Ellipse2D.Double(left, top, w, h));
  }

  @Override
  public BiConsumer<Double, Double> pick(DrawingPanel2D panel, int px, int py) {
    if (!bool("enabled", 0, false) || !near(panel, number("x", 0, 0), number("y", 0, 0), px, py)) return null;
    return (x, y) -> userChange("dragaction", raw("x"), x, raw("y"), y);
  }
}
