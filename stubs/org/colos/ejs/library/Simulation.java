// Stand-in for the simulation framework's simulation: holds the model and the view, and runs the
// model on a Swing timer while playing.
package org.colos.ejs.library;

public abstract class Simulation {
  private Object model;
  private View view;
  private final javax.swing.Timer timer = new javax.swing.Timer(25, e -> {
    step();
    view.update();
  });

  /** Advances the model by one step. */
  protected abstract void step();

  protected void setModel(Object model) { this.model = model; }

  protected void setView(View view) { this.view = view; }

  public Object getModel() { return model; }

  public View getView() { return view; }

  /** No translations ship: every text is its default. */
  public String translateString(String key, String defaultValue) { return defaultValue; }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public void updateAfterModelAction() { view.update(); }

  /** Pauses and gives the view its fixed properties back, its traces cleared. */
  public void reset() {
    pause();
    view.reset();
  }

  /** Clears the view's traces. */
  public void initialize() { view.initialize(); }
}
