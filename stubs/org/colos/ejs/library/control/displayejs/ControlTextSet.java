// Stand-in for the simulation framework's text set element: elementnumber texts, each at its x,y.
package org.colos.ejs.library.control.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlTextSet extends ControlDrawable implements ElementSet {
  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    g.drawString(text("text", i), (float) panel.toX(number("x", i, 0)), (float) panel.toY(number("y", i, 0)));
  }
}
