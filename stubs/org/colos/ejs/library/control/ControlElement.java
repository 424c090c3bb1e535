// Stand-in for the simulation framework's view element: named properties, some bound to the
// control's values, and the Swing or drawing object that they drive.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ControlElement {
  /** Properties whose plain words are text, not a variable's name. */
  private static final Set<String> TEXT = Set.of("text", "title", "options", "image");

  protected EjsControl control;
  private final Map<String, String> properties = new HashMap<>();

  public ControlElement setProperty(String key, String value) {
    properties.put(key, value);
    if ("parent".equals(key)) control.getElement(value).addChild(this);
    if ("layout".equals(key)) {
      int[] grid = value.startsWith("grid:") ? ints(value.substring(5)) : null;
      ((Container) getObject()).setLayout(grid == null ? new BorderLayout()
          : new GridLayout(grid[0], grid[1], grid[2], grid[3]));
    }
    return this;
  }

  /** The Swing or drawing object. */
  public abstract Object getObject();

  protected void addChild(ControlElement child) {
    String position = child.raw("position");
    ((Container) getObject()).add((Component) child.getObject(), position == null ? null
        : Character.toUpperCase(position.charAt(0)) + position.substring(1));
  }

  /** Takes the bound values, at each update. */
  protected void refresh() {
  }

  /** Clears what the element has gathered. */
  protected void initialize() {
  }

  protected String raw(String key) { return properties.get(key); }

  /** A change made on the screen: see EjsControl.userChange. */
  protected void userChange(String actionKey, Object... namesAndValues) {
    control.userChange(this, actionKey, namesAndValues);
  }

  /** Runs the action string that the property holds. */
  protected void runAction(String key) { control.invoke(raw(key)); }

  /**
   * A property's value: %name% is that variable, %target.method()% that method's result, a quoted
   * constant is its text, then a number, a boolean, a plain word of a text property, else the
   * variable of that name.
   */
  protected Object value(String key) {
    String value = properties.get(key);
    if (value == null || value.isEmpty()) return null;
    if (value.startsWith("%")) {
      String inner = value.substring(1, value.length() - 1);
      return inner.endsWith(")") ? control.invoke(inner) : control.getValue(inner).getObject();
    }
    if (value.startsWith("\"")) return value.substring(1, value.length() - 1);
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException exc) {
      return TEXT.contains(key) ? value : control.getValue(value).getObject();
    }
  }

  /** The number of element i: an array's entry, or a single number for all. */
  protected double number(String key, int i, double otherwise) {
    Object value = value(key);
    if (value instanceof double[]) return i < ((double[]) value).length ? ((double[]) value)[i] : otherwise;
    return value instanceof Number ? ((Number) value).doubleValue() : otherwise;
  }

  protected boolean bool(String key, int i, boolean otherwise) {
    Object value = value(key);
    if (value instanceof boolean[]) return i < ((boolean[]) value).length ? ((boolean[]) value)[i] : otherwise;
    return value instanceof Boolean ? (Boolean) value : otherwise;
  }

  protected String text(String key, int i) {
    Object value = value(key);
    if (value instanceof String[]) return i < ((String[]) value).length ? ((String[]) value)[i] : "";
    return value == null ? "" : value.toString();
  }

  /** A colour: a name of java.awt.Color, r,g,b or r,g,b,a; black when null or not set. */
  protected Color color(String key) {
    String value = properties.get(key);
    if (value == null || value.equals("null")) return Color.BLACK;
    if (value.contains(",")) {
      int[] c = ints(value);
      return new Color(c[0], c[1], c[2], c.length > 3 ? c[3] : 255);
    }
    try {
      return (Color) Color.class.getField(value).get(null);
    } catch (ReflectiveOperationException exc) {
      return Color.BLACK;
    }
  }

  protected static int[] ints(String list) {
    return Arrays.stream(list.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
  }
}
