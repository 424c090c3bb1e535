// Stand-in for the simulation framework's view interface: what a simulation asks of its view.
package org.colos.ejs.library;

public interface View {
  void update();

  void initialize();

  void reset();
}
