// Stand-in for the drawing library's particle: the drawing object that its control element is.
package org.opensourcephysics.displayejs;

public interface InteractiveParticle extends org.opensourcephysics.drawing2d.DrawingPanel2D.Drawable {
}
