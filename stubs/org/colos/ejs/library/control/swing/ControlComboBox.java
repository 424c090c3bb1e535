// Stand-in for the simulation framework's combo box element: a JComboBox of options split at ';',
// bound to a text variable, enabled only while editable is true.
package org.colos.ejs.library.control.swing;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlComboBox extends ControlElement {
  private final JComboBox<String> box = new JComboBox<>();
  private String options;

  public ControlComboBox() {
    box.addActionListener(e -> userChange("action", raw("variable"), box.getSelectedItem()));
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void refresh() {
    String options = text("options", 0);
    if (!options.equals(this.options)) box.setModel(new DefaultComboBoxModel<>(options.split(";")));
    this.options = options;
    box.setSelectedItem(control.getString(raw("variable")));
    box.setEnabled(bool("editable", 0, true));
  }
}
