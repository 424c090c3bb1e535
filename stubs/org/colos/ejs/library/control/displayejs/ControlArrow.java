// Stand-in for the simulation framework's arrow element: a line from x,y by sizex,sizey with a
// head; when enabled, dragged by its tail, and by its head when enabledSecondary.
package org.colos.ejs.library.control.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.function.BiConsumer;

import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlArrow extends ControlDrawable implements InteractiveArrow {
  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    double x = number("x", i, 0), y = number("y", i, 0);
    double x0 = panel.toX(x), y0 = panel.toY(y);
    double x1 = panel.toX(x + number("sizex", i, 0)), y1 = panel.toY(y + number("sizey", i, 0));
    g.setColor(color("color"));
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    double a = Math.atan2(y1 - y0, x1 - x0);
    Path2D.Double head = new Path2D.Double();
    head.moveTo(x1, y1);
    head.lineTo(x1 - 12 * Math.cos(a - 0.4), y1 - 12 * Math.sin(a - 0.4));
    head.lineTo(x1 - 12 * Math.cos(a + 0.4), y1 - 12 * Math.sin(a + 0.4));
    head.closePath();
    g.setColor(color("secondaryColor"));
    g.fill(head);
  }

  @Override
  public BiConsumer<Double, Double> pick(DrawingPanel2D panel, int px, int py) {
    if (!bool("enabled", 0, false)) return null;
    double x = number("x", 0, 0), y = number("y", 0, 0);
    if (bool("enabledSecondary", 0, false) && near(panel, x + number("sizex", 0, 0), y + number("sizey", 0, 0), px, py)) {
      return (hx, hy) -> userChange("dragaction", raw("sizex"), hx - number("x", 0, 0), raw("sizey"), hy - number("y", 0, 0));
    }
    if (!near(panel, x, y, px, py)) return null;
    return (tx, ty) -> userChange("dragaction", raw("x"), tx, raw("y"), ty);
  }
}
