// Stand-in for the drawing library's polygon or line: the drawing object that its control element is.
package org.opensourcephysics.displayejs;

public interface InteractivePoligon extends org.opensourcephysics.drawing2d.DrawingPanel2D.Drawable {
}
