package users.ntnu.fkh.mirror90_pkg;

/**
 * The simulation: holds the model, creates its view, and steps the model while playing.
 */
class mirror90Simulation extends org.colos.ejs.library.Simulation {
  private final mirror90 model;

  public mirror90Simulation(mirror90 model) {
    this.model = model;
    model._simulation = this;
    setModel(model);
    setView(new mirror90View(this, null, null));
  }

  @Override
  protected void step() { model.step(); }
}
