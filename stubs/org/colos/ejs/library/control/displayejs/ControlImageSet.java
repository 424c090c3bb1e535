// Stand-in for the simulation framework's image set element: elementnumber copies of a classpath
// picture, each centred at x,y, sizex by sizey (a negative size mirrors it), turned by angle,
// drawn only while visible.
package org.colos.ejs.library.control.displayejs;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import javax.swing.ImageIcon;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlImageSet extends ControlDrawable implements ElementSet {
  private String path;
  private Image image;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (bool("visible", 0, true)) super.draw(panel, g);
  }

  @Override
  protected void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    String path = text("image", 0);
    if (!path.equals(this.path)) image = new ImageIcon(getClass().getResource(path.replaceFirst("^\\.?/?", "/"))).getImage();
    this.path = path;
    int w = image.getWidth(null), h = image.getHeight(null);
    AffineTransform saved = g.getTransform();
    g.translate(panel.toX(number("x", i, 0)), panel.toY(number("y", i, 0)));
    g.rotate(-number("angle", i, 0));
    g.scale(number("sizex", i, 0) * panel.scaleX() / w, number("sizey", i, 0) * panel.scaleY() / h);
    g.drawImage(image, -w / 2, -h / 2, null);
    g.setTransform(saved);
  }
}
