// Stand-in for the simulation framework's line element: a polyline through the first maxpoints
// points of the x and y arrays.
package org.colos.ejs.library.control.automaticcontrol;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.displayejs.ControlDrawable;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlLine extends ControlDrawable implements InteractivePoligon {
  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    List<Point2D.Double> points = new ArrayList<>();
    for (int k = 0; k < number("maxpoints", 0, 0); k++) points.add(new Point2D.Double(number("x", k, 0), number("y", k, 0)));
    polyline(panel, g, points);
  }
}
