// Stand-in for the simulation framework's check box element: a JCheckBox bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(e -> userChange("action", raw("variable"), box.isSelected()));
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void refresh() {
    box.setText(text("text", 0));
    box.setSelected(control.getBoolean(raw("variable")));
  }
}
