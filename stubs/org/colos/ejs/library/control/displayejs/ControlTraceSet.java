// Stand-in for the simulation framework's trace set element: elementnumber traces, each adding its
// x,y at every update and keeping the last maxpoints; a trace is drawn joined where connected is
// true, and not drawn where it is false.
package org.colos.ejs.library.control.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlTraceSet extends ControlDrawable implements TraceSet {
  private final List<ArrayDeque<Point2D.Double>> traces = new ArrayList<>();

  @Override
  protected void refresh() {
    int n = count(), max = (int) number("maxpoints", 0, 0);
    while (traces.size() < n) traces.add(new ArrayDeque<>());
    while (traces.size() > n) traces.remove(n);
    for (int i = 0; i < n; i++) {
      ArrayDeque<Point2D.Double> trace = traces.get(i);
      trace.add(new Point2D.Double(number("x", i, 0), number("y", i, 0)));
      while (trace.size() > max) trace.removeFirst();
    }
  }

  @Override
  protected void initialize() { traces.clear(); }

  /** The points of trace i. */
  public List<Point2D.Double> trace(int i) { return new ArrayList<>(traces.get(i)); }

  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    if (i < traces.size() && bool("connected", i, true)) polyline(panel, g, traces.get(i));
  }
}
