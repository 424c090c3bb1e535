// Stand-in for the simulation framework's particle set element: elementnumber particles.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlParticleSet extends ControlParticle implements ElementSet {
}
