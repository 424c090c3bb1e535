// Stand-in for the drawing library's set of elements: the drawing object that its control element is.
package org.opensourcephysics.displayejs;

public interface ElementSet extends org.opensourcephysics.drawing2d.DrawingPanel2D.Drawable {
}
