// Stand-in for the simulation framework's control: a table of named values, the view's elements,
// the listeners of each value, and action strings called by reflection on named targets.
package org.colos.ejs.library.control;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;

public class EjsControl {
  /** An action string: [target.]method() or [target.]method("argument"). */
  private static final Pattern ACTION = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");

  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, Object> targets = new LinkedHashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  /** A value of the table. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }

  public EjsControl(Simulation simulation, String name, java.awt.Frame frame) {
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void setUserCodebase(java.net.URL codebase) {
  }

  public void addElementsMenuEntries() {
  }

  /** While false, changes made on the screen are held back. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void addListener(String name, String action) {
    listeners.computeIfAbsent(name, k -> new ArrayList<>()).add(action);
  }

  public void setValue(String name, Object value) { values.put(name, value); }

  public Value getValue(String name) { return new Value(values.get(name)); }

  public double getDouble(String name) {
    Object value = values.get(name);
    return value instanceof Number ? ((Number) value).doubleValue() : 0;
  }

  public int getInt(String name) { return (int) getDouble(name); }

  public String getString(String name) {
    Object value = values.get(name);
    return value == null ? "" : value.toString();
  }

  public boolean getBoolean(String name) { return Boolean.TRUE.equals(values.get(name)); }

  /** A listener's action: the view reads the named value into the model. */
  public void apply(String name) { read(name); }

  public void read(String name) {
  }

  public void propagateValues() {
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** Pushes the model's values into the table, then into every element, on the event thread. */
  public void update() {
    if (!SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(this::update);
      } catch (Exception exc) {
        throw new IllegalStateException(exc);
      }
      return;
    }
    boolean update = updateSimulation;
    updateSimulation = false;
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
    updateSimulation = update;
  }

  /** Clears the traces. */
  public void initialize() {
    for (ControlElement element : elements.values()) element.initialize();
  }

  public void reset() { initialize(); }

  /**
   * A change made on the screen: writes each name's new value and runs its listeners, then the
   * element's action under actionKey, then its second action.
   */
  void userChange(ControlElement element, String actionKey, Object... namesAndValues) {
    if (!updateSimulation) return;
    for (int k = 0; k < namesAndValues.length; k += 2) {
      String name = (String) namesAndValues[k];
      setValue(name, namesAndValues[k + 1]);
      for (String action : listeners.getOrDefault(name, List.of())) invoke(action);
    }
    invoke(element.raw(actionKey));
    invoke(element.raw("_ejs_SecondAction_"));
  }

  /** Calls an action string on its target, or on the first of this control and its targets that has the method. */
  Object invoke(String action) {
    if (action == null) return null;
    Matcher matcher = ACTION.matcher(action);
    if (!matcher.matches()) throw new IllegalArgumentException("Not an action: " + action);
    List<Object> candidates = new ArrayList<>();
    if (matcher.group(1) != null) candidates.add(targets.get(matcher.group(1)));
    else {
      candidates.add(this);
      candidates.addAll(targets.values());
    }
    String argument = matcher.group(3);
    for (Object target : candidates) {
      try {
        if (argument == null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
        Method method = target.getClass().getMethod(matcher.group(2), String.class);
        return method.invoke(target, argument);
      } catch (NoSuchMethodException exc) {
        // the next candidate may have it
      } catch (ReflectiveOperationException exc) {
        throw new IllegalStateException(action, exc);
      }
    }
    throw new IllegalArgumentException("No method for " + action);
  }
}
