// Stand-in for the drawing library's 2D panel: maps a world box onto the panel, centred, with equal
// scales when square, and paints its drawables in the order they were added.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  /** Something the panel paints. */
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
  }

  private final List<Drawable> drawables = new ArrayList<>();
  private double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  private boolean square;

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public void setWorld(double xmin, double xmax, double ymin, double ymax, boolean square) {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
    this.square = square;
  }

  /** Pixels per world unit across. */
  public double scaleX() {
    double sx = getWidth() / (xmax - xmin);
    return square ? Math.min(sx, getHeight() / (ymax - ymin)) : sx;
  }

  /** Pixels per world unit up. */
  public double scaleY() {
    double sy = getHeight() / (ymax - ymin);
    return square ? Math.min(sy, getWidth() / (xmax - xmin)) : sy;
  }

  public double toX(double x) { return getWidth() / 2.0 + (x - (xmin + xmax) / 2) * scaleX(); }

  public double toY(double y) { return getHeight() / 2.0 - (y - (ymin + ymax) / 2) * scaleY(); }

  public double worldX(int px) { return (xmin + xmax) / 2 + (px - getWidth() / 2.0) / scaleX(); }

  public double worldY(int py) { return (ymin + ymax) / 2 - (py - getHeight() / 2.0) / scaleY(); }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g2);
    g2.dispose();
  }
}
