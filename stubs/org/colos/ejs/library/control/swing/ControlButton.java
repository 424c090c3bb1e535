// Stand-in for the simulation framework's button element: a JButton that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> userChange("action"));
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void refresh() {
    button.setText(text("text", 0));
    button.setEnabled(bool("enabled", 0, true));
  }
}
