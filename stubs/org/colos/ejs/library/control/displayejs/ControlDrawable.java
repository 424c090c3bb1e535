// Stand-in for the simulation framework's drawing elements: the base of the elements that a
// DrawingPanel2D paints, each its own drawing object, one or elementnumber of them.
package org.colos.ejs.library.control.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.function.BiConsumer;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlDrawable extends ControlElement implements DrawingPanel2D.Drawable {
  @Override
  public Object getObject() { return this; }

  /** A set's elementnumber, else one. */
  protected int count() { return (int) number("elementnumber", 0, 1); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setStroke(new BasicStroke((float) number("stroke", 0, 1)));
    g.setColor(color("color"));
    for (int i = 0; i < count(); i++) draw(panel, g, i);
  }

  /** Draws element i. */
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
  }

  /** The drag, taking world points, that a press at pixel (px,py) starts on this element; null if none. */
  public BiConsumer<Double, Double> pick(DrawingPanel2D panel, int px, int py) { return null; }

  protected static boolean near(DrawingPanel2D panel, double x, double y, int px, int py) {
    return Math.hypot(panel.toX(x) - px, panel.toY(y) - py) < 6;
  }

  protected static void polyline(DrawingPanel2D panel, Graphics2D g, Iterable<Point2D.Double> points) {
    Path2D.Double path = new Path2D.Double();
    for (Point2D.Double p : points) {
      if (path.getCurrentPoint() == null) path.moveTo(panel.toX(p.x), panel.toY(p.y));
      else path.lineTo(panel.toX(p.x), panel.toY(p.y));
    }
    g.draw(path);
  }
}
