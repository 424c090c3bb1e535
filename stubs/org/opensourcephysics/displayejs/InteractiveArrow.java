// Stand-in for the drawing library's arrow: the drawing object that its control element is.
package org.opensourcephysics.displayejs;

public interface InteractiveArrow extends org.opensourcephysics.drawing2d.DrawingPanel2D.Drawable {
}
