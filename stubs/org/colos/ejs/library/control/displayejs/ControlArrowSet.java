// Stand-in for the simulation framework's arrow set element: elementnumber arrows.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlArrowSet extends ControlArrow implements ElementSet {
}
