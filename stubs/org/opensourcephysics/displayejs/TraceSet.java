// Stand-in for the drawing library's set of traces: the drawing object that its control element is.
package org.opensourcephysics.displayejs;

public interface TraceSet extends org.opensourcephysics.drawing2d.DrawingPanel2D.Drawable {
}
