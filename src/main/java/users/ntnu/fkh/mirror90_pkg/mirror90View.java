/*
 * Connects the public fields of a mirror90 model to a window of Swing and displayejs elements,
 * keeping the two in step by variable name. The constructor resets the model and builds the
 * element tree through createControl on the Swing event thread. It then registers one listener per
 * model variable. read(String) copies a single named value from the view into the model, and
 * propagateValues pushes every model value, plus the simulation's playing and paused flags, back
 * out to the view. reset() re-applies the fixed, non-variable properties of each element before
 * handing over to the superclass reset.
 */
package users.ntnu.fkh.mirror90_pkg;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * The view and the model share state only through the variable names used in addListener,
 * read(String), propagateValues and the property strings of createControl, so a name added or
 * renamed in one place must be changed in all four.
 */
class mirror90View extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View {
  /**
   * Kept so that propagateValues can read the playing and paused state and so that element
   * properties can be translated through translateString.
   */
  private mirror90Simulation  _simulation = null;
  /**
   * Obtained by casting simulation.getModel(); every read and write of model variables in this
   * class goes through this reference.
   */
  private mirror90  _model = null;

  // --------------------------
  // Variables
  // --------------------------

  public java.awt.Component Frame;
  /**
   * These public component fields are null until createControl has run, and are assigned from the
   * objects returned by addElement.
   */
  public JPanel Panel;
  public JButton reset;
  public JButton initialize;
  public JButton playpause;
  public JCheckBox showtiger;
  public JComboBox ComboBox;
  public DrawingPanel2D DrawingPanel;
  public InteractiveParticle base;
  public InteractivePoligon Line;
  public TraceSet ray;
  public TraceSet ray2;
  public TraceSet ray3;
  public InteractiveParticle Particle;
  public ElementSet ImageSet;
  public InteractiveArrow Arrow;
  public ElementSet ArrowSet;
  public ElementSet TextSet;
  public ElementSet ParticleSet;



  /**
   * Constructor mirror90View
   * @param simulation org.colos.ejs.library.Simulation
   * @param _name java.lang.String
   * @param _frame java.awt.Frame
   */
  public mirror90View(mirror90Simulation simulation, String _name, java.awt.Frame _frame) {
    // The superclass receives the simulation, name and frame first; the fields below must be set
    // before anything calls read, propagateValues or createControl, because all three use _model
    // or _simulation.
    super(simulation,_name,_frame);
    _simulation = simulation;
    _model = (mirror90) simulation.getModel();
    // Registers the simulation and model under these names, which the action strings in
    // createControl refer to, such as "_model._method_for_reset_action()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before any element exists, so the first update() below pushes reset
    // values rather than whatever state the model held before.
    _model.reset();
    initialize();
    // Simulation updates are switched off while the controls are built and switched back on at the
    // end of the constructor, after the second update().
    setUpdateSimulation(false);
      // If the jnlp.codebase property is unset or malformed, the URL constructor throws, the
      // exception is swallowed, and no user codebase is set.
      try { setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
      } catch (Exception exc) { }


    // This first update runs before the elements exist.
    update(); // Update values in the view    
    // createControl builds Swing components, so it runs directly when already on the event
    // dispatch thread. Otherwise it is run through invokeAndWait, which blocks this constructor
    // until the controls exist, so the addElementsMenuEntries and update calls below see them.
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      createControl();
    }
    else {
      // If createControl throws or the wait is interrupted, the exception is caught here and
      // construction continues.
      try {
         javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
           public void run() {
             createControl();
           }
         });
      } catch (java.lang.reflect.InvocationTargetException exc) {}
        catch (InterruptedException exc) {}
    }
    // This second update runs once every element exists, so the values of the freshly reset model
    // reach the new controls.
    addElementsMenuEntries();
    update(); // Update values in the view    
    setUpdateSimulation(true);
    // One listener is registered per model variable, and the names match the branches of
    // read(String) one for one. A variable added to the model needs a line here, a branch in
    // read(String) and a setValue line in propagateValues.
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("size","apply(\"size\")");
    addListener("np","apply(\"np\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("dx","apply(\"dx\")");
    addListener("dy","apply(\"dy\")");
    addListener("xp","apply(\"xp\")");
    addListener("yp","apply(\"yp\")");
    addListener("r","apply(\"r\")");
    addListener("n","apply(\"n\")");
    addListener("px","apply(\"px\")");
    addListener("py","apply(\"py\")");
    addListener("vpx","apply(\"vpx\")");
    addListener("vpy","apply(\"vpy\")");
    addListener("v0","apply(\"v0\")");
    addListener("l_play","apply(\"l_play\")");
    addListener("l_pause","apply(\"l_pause\")");
    addListener("l_reset","apply(\"l_reset\")");
    addListener("l_init","apply(\"l_init\")");
    addListener("label","apply(\"label\")");
    addListener("l_step","apply(\"l_step\")");
    addListener("l_showTiger","apply(\"l_showTiger\")");
    addListener("l_all","apply(\"l_all\")");
    addListener("l_mode","apply(\"l_mode\")");
    addListener("mode","apply(\"mode\")");
    addListener("XP","apply(\"XP\")");
    addListener("YP","apply(\"YP\")");
    addListener("X","apply(\"X\")");
    addListener("Y","apply(\"Y\")");
    addListener("DX","apply(\"DX\")");
    addListener("DY","apply(\"DY\")");
    addListener("px2","apply(\"px2\")");
    addListener("py2","apply(\"py2\")");
    addListener("px3","apply(\"px3\")");
    addListener("py3","apply(\"py3\")");
    addListener("pvx2","apply(\"pvx2\")");
    addListener("pvy2","apply(\"pvy2\")");
    addListener("pvx3","apply(\"pvx3\")");
    addListener("pvy3","apply(\"pvy3\")");
    addListener("connect2","apply(\"connect2\")");
    addListener("connect3","apply(\"connect3\")");
    addListener("TX","apply(\"TX\")");
    addListener("count","apply(\"count\")");
    addListener("showtiger","apply(\"showtiger\")");
    addListener("ix","apply(\"ix\")");
    addListener("iy","apply(\"iy\")");
    addListener("ivx","apply(\"ivx\")");
    addListener("ivy","apply(\"ivy\")");
    addListener("sx","apply(\"sx\")");
    addListener("sy","apply(\"sy\")");
    addListener("dragable","apply(\"dragable\")");
    addListener("cta","apply(\"cta\")");
  }

  /**
   * Does nothing; changes travel from the view one variable at a time through read(String).
   */
  public void read() { 
  }

  /**
   * Subroutine read
   * @param _name java.lang.String
   */
  public void read(String _name) { 
    // The branches are independent ifs rather than else-ifs; at most one matches a given name. A
    // name with no branch, such as "_isPlaying", leaves the model unchanged.
    if("range".equals(_name)) {
      _model.range = getDouble("range");
    }
    if("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
    }
    if("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
    }
    if("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
    }
    if("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
    }
    if("t".equals(_name)) {
      _model.t = getDouble("t");
    }
    if("dt".equals(_name)) {
      _model.dt = getDouble("dt");
    }
    if("size".equals(_name)) {
      _model.size = getDouble("size");
    }
    if("np".equals(_name)) {
      // np and n are integer variables, so they are read with getInt, while the scalars around
      // them use getDouble.
      _model.np = getInt("np");
    }
    if("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
    }
    if("x".equals(_name)) {
      _model.x = getDouble("x");
    }
    if("y".equals(_name)) {
      _model.y = getDouble("y");
    }
    if("dx".equals(_name)) {
      _model.dx = getDouble("dx");
    }
    if("dy".equals(_name)) {
      _model.dy = getDouble("dy");
    }
    if("xp".equals(_name)) {
      _model.xp = getDouble("xp");
    }
    if("yp".equals(_name)) {
      _model.yp = getDouble("yp");
    }
    if("r".equals(_name)) {
      _model.r = getDouble("r");
    }
    if("n".equals(_name)) {
      _model.n = getInt("n");
    }
    if("px".equals(_name)) {
      // For arrays, the model keeps its own array object and only its elements are overwritten.
      // The copy length is the smaller of the two lengths: a view array of 5 against a model array
      // of 3 copies 3 elements and ignores the rest. A view array of 2 against 3 copies 2 and
      // leaves px[2] unchanged.
      double[] _x = (double[]) getValue("px").getObject();
      int _len = _x.length;
      if(_len>_model.px.length)
        _len = _model.px.length;
      for(int _i=0;_i<_len;_i++)
        _model.px[_i] = _x[_i];
    }
    if("py".equals(_name)) {
      double[] _x = (double[]) getValue("py").getObject();
      int _len = _x.length;
      if(_len>_model.py.length)
        _len = _model.py.length;
      for(int _i=0;_i<_len;_i++)
        _model.py[_i] = _x[_i];
    }
    if("vpx".equals(_name)) {
      double[] _x = (double[]) getValue("vpx").getObject();
      int _len = _x.length;
      if(_len>_model.vpx.length)
        _len = _model.vpx.length;
      for(int _i=0;_i<_len;_i++)
        _model.vpx[_i] = _x[_i];
    }
    if("vpy".equals(_name)) {
      double[] _x = (double[]) getValue("vpy").getObject();
      int _len = _x.length;
      if(_len>_model.vpy.length)
        _len = _model.vpy.length;
      for(int _i=0;_i<_len;_i++)
        _model.vpy[_i] = _x[_i];
    }
    if("v0".equals(_name)) {
      _model.v0 = getDouble("v0");
    }
    if("l_play".equals(_name)) {
      _model.l_play = getString("l_play");
    }
    if("l_pause".equals(_name)) {
      _model.l_pause = getString("l_pause");
    }
    if("l_reset".equals(_name)) {
      _model.l_reset = getString("l_reset");
    }
    if("l_init".equals(_name)) {
      _model.l_init = getString("l_init");
    }
    if("label".equals(_name)) {
      _model.label = getString("label");
    }
    if("l_step".equals(_name)) {
      _model.l_step = getString("l_step");
    }
    if("l_showTiger".equals(_name)) {
      _model.l_showTiger = getString("l_showTiger");
    }
    if("l_all".equals(_name)) {
      _model.l_all = getString("l_all");
    }
    if("l_mode".equals(_name)) {
      _model.l_mode = getString("l_mode");
    }
    if("mode".equals(_name)) {
      _model.mode = getString("mode");
    }
    // XP and YP are copied the same way; they supply the up to three vertices of the Line element
    // in createControl.
    if("XP".equals(_name)) {
      double[] _x = (double[]) getValue("XP").getObject();
      int _len = _x.length;
      if(_len>_model.XP.length)
        _len = _model.XP.length;
      for(int _i=0;_i<_len;_i++)
        _model.XP[_i] = _x[_i];
    }
    if("YP".equals(_name)) {
      double[] _x = (double[]) getValue("YP").getObject();
      int _len = _x.length;
      if(_len>_model.YP.length)
        _len = _model.YP.length;
      for(int _i=0;_i<_len;_i++)
        _model.YP[_i] = _x[_i];
    }
    // X, Y, DX and DY feed both ArrowSet and TextSet, so a change here moves the arrows and their
    // labels together.
    if("X".equals(_name)) {
      double[] _x = (double[]) getValue("X").getObject();
      int _len = _x.length;
      if(_len>_model.X.length)
        _len = _model.X.length;
      for(int _i=0;_i<_len;_i++)
        _model.X[_i] = _x[_i];
    }
    if("Y".equals(_name)) {
      double[] _x = (double[]) getValue("Y").getObject();
      int _len = _x.length;
      if(_len>_model.Y.length)
        _len = _model.Y.length;
      for(int _i=0;_i<_len;_i++)
        _model.Y[_i] = _x[_i];
    }
    if("DX".equals(_name)) {
      double[] _x = (double[]) getValue("DX").getObject();
      int _len = _x.length;
      if(_len>_model.DX.length)
        _len = _model.DX.length;
      for(int _i=0;_i<_len;_i++)
        _model.DX[_i] = _x[_i];
    }
    if("DY".equals(_name)) {
      double[] _x = (double[]) getValue("DY").getObject();
      int _len = _x.length;
      if(_len>_model.DY.length)
        _len = _model.DY.length;
      for(int _i=0;_i<_len;_i++)
        _model.DY[_i] = _x[_i];
    }
    if("px2".equals(_name)) {
      double[] _x = (double[]) getValue("px2").getObject();
      int _len = _x.length;
      if(_len>_model.px2.length)
        _len = _model.px2.length;
      for(int _i=0;_i<_len;_i++)
        _model.px2[_i] = _x[_i];
    }
    if("py2".equals(_name)) {
      double[] _x = (double[]) getValue("py2").getObject();
      int _len = _x.length;
      if(_len>_model.py2.length)
        _len = _model.py2.length;
      for(int _i=0;_i<_len;_i++)
        _model.py2[_i] = _x[_i];
    }
    if("px3".equals(_name)) {
      double[] _x = (double[]) getValue("px3").getObject();
      int _len = _x.length;
      if(_len>_model.px3.length)
        _len = _model.px3.length;
      for(int _i=0;_i<_len;_i++)
        _model.px3[_i] = _x[_i];
    }
    if("py3".equals(_name)) {
      double[] _x = (double[]) getValue("py3").getObject();
      int _len = _x.length;
      if(_len>_model.py3.length)
        _len = _model.py3.length;
      for(int _i=0;_i<_len;_i++)
        _model.py3[_i] = _x[_i];
    }
    if("pvx2".equals(_name)) {
      double[] _x = (double[]) getValue("pvx2").getObject();
      int _len = _x.length;
      if(_len>_model.pvx2.length)
        _len = _model.pvx2.length;
      for(int _i=0;_i<_len;_i++)
        _model.pvx2[_i] = _x[_i];
    }
    if("pvy2".equals(_name)) {
      double[] _x = (double[]) getValue("pvy2").getObject();
      int _len = _x.length;
      if(_len>_model.pvy2.length)
        _len = _model.pvy2.length;
      for(int _i=0;_i<_len;_i++)
        _model.pvy2[_i] = _x[_i];
    }
    if("pvx3".equals(_name)) {
      double[] _x = (double[]) getValue("pvx3").getObject();
      int _len = _x.length;
      if(_len>_model.pvx3.length)
        _len = _model.pvx3.length;
      for(int _i=0;_i<_len;_i++)
        _model.pvx3[_i] = _x[_i];
    }
    if("pvy3".equals(_name)) {
      double[] _x = (double[]) getValue("pvy3").getObject();
      int _len = _x.length;
      if(_len>_model.pvy3.length)
        _len = _model.pvy3.length;
      for(int _i=0;_i<_len;_i++)
        _model.pvy3[_i] = _x[_i];
    }
    if("connect2".equals(_name)) {
      // Boolean arrays follow the same bounded copy. These two hold the connected flags for the
      // ray2 and ray3 trace sets.
      boolean[] _x = (boolean[]) getValue("connect2").getObject();
      int _len = _x.length;
      if(_len>_model.connect2.length)
        _len = _model.connect2.length;
      for(int _i=0;_i<_len;_i++)
        _model.connect2[_i] = _x[_i];
    }
    if("connect3".equals(_name)) {
      boolean[] _x = (boolean[]) getValue("connect3").getObject();
      int _len = _x.length;
      if(_len>_model.connect3.length)
        _len = _model.connect3.length;
      for(int _i=0;_i<_len;_i++)
        _model.connect3[_i] = _x[_i];
    }
    if("TX".equals(_name)) {
      // Only the String references are copied into TX; the model array itself is kept.
      String[] _x = (String[]) getValue("TX").getObject();
      int _len = _x.length;
      if(_len>_model.TX.length)
        _len = _model.TX.length;
      for(int _i=0;_i<_len;_i++)
        _model.TX[_i] = _x[_i];
    }
    if("count".equals(_name)) {
      _model.count = getInt("count");
    }
    if("showtiger".equals(_name)) {
      // showtiger is both the variable of the check box and the visible property of ImageSet, so
      // ticking the box shows or hides the images.
      _model.showtiger = getBoolean("showtiger");
    }
    // ix, iy, sx, sy and cta supply the positions, sizes and angles of the ImageSet. ivx and ivy
    // are copied the same way but are not bound to any element in createControl.
    if("ix".equals(_name)) {
      double[] _x = (double[]) getValue("ix").getObject();
      int _len = _x.length;
      if(_len>_model.ix.length)
        _len = _model.ix.length;
      for(int _i=0;_i<_len;_i++)
        _model.ix[_i] = _x[_i];
    }
    if("iy".equals(_name)) {
      double[] _x = (double[]) getValue("iy").getObject();
      int _len = _x.length;
      if(_len>_model.iy.length)
        _len = _model.iy.length;
      for(int _i=0;_i<_len;_i++)
        _model.iy[_i] = _x[_i];
    }
    if("ivx".equals(_name)) {
      double[] _x = (double[]) getValue("ivx").getObject();
      int _len = _x.length;
      if(_len>_model.ivx.length)
        _len = _model.ivx.length;
      for(int _i=0;_i<_len;_i++)
        _model.ivx[_i] = _x[_i];
    }
    if("ivy".equals(_name)) {
      double[] _x = (double[]) getValue("ivy").getObject();
      int _len = _x.length;
      if(_len>_model.ivy.length)
        _len = _model.ivy.length;
      for(int _i=0;_i<_len;_i++)
        _model.ivy[_i] = _x[_i];
    }
    if("sx".equals(_name)) {
      double[] _x = (double[]) getValue("sx").getObject();
      int _len = _x.length;
      if(_len>_model.sx.length)
        _len = _model.sx.length;
      for(int _i=0;_i<_len;_i++)
        _model.sx[_i] = _x[_i];
    }
    if("sy".equals(_name)) {
      double[] _x = (double[]) getValue("sy").getObject();
      int _len = _x.length;
      if(_len>_model.sy.length)
        _len = _model.sy.length;
      for(int _i=0;_i<_len;_i++)
        _model.sy[_i] = _x[_i];
    }
    // dragable is copied like the other boolean arrays; no element property in createControl names
    // it.
    if("dragable".equals(_name)) {
      boolean[] _x = (boolean[]) getValue("dragable").getObject();
      int _len = _x.length;
      if(_len>_model.dragable.length)
        _len = _model.dragable.length;
      for(int _i=0;_i<_len;_i++)
        _model.dragable[_i] = _x[_i];
    }
    if("cta".equals(_name)) {
      double[] _x = (double[]) getValue("cta").getObject();
      int _len = _x.length;
      if(_len>_model.cta.length)
        _len = _model.cta.length;
      for(int _i=0;_i<_len;_i++)
        _model.cta[_i] = _x[_i];
    }
  }

  @Override
  public void propagateValues() { 
    // The two flags are pushed first. _isPaused drives the editable property of ComboBox, so the
    // mode can only be edited while the simulation is paused.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Every variable handled by read(String) is pushed here, in the same order, so view and model
    // can be brought fully into step from either side.
    setValue("range",_model.range);
    setValue("xmin",_model.xmin);
    setValue("xmax",_model.xmax);
    setValue("ymin",_model.ymin);
    setValue("ymax",_model.ymax);
    setValue("t",_model.t);
    setValue("dt",_model.dt);
    setValue("size",_model.size);
    setValue("np",_model.np);
    setValue("stroke",_model.stroke);
    setValue("x",_model.x);
    setValue("y",_model.y);
    setValue("dx",_model.dx);
    setValue("dy",_model.dy);
    setValue("xp",_model.xp);
    setValue("yp",_model.yp);
    setValue("r",_model.r);
    setValue("n",_model.n);
    // Arrays are passed as whole objects; the elements bound to px and py (ray and ParticleSet)
    // read their points from these values.
    setValue("px",_model.px);
    setValue("py",_model.py);
    setValue("vpx",_model.vpx);
    setValue("vpy",_model.vpy);
    setValue("v0",_model.v0);
    setValue("l_play",_model.l_play);
    setValue("l_pause",_model.l_pause);
    setValue("l_reset",_model.l_reset);
    setValue("l_init",_model.l_init);
    setValue("label",_model.label);
    setValue("l_step",_model.l_step);
    setValue("l_showTiger",_model.l_showTiger);
    setValue("l_all",_model.l_all);
    setValue("l_mode",_model.l_mode);
    setValue("mode",_model.mode);
    setValue("XP",_model.XP);
    setValue("YP",_model.YP);
    setValue("X",_model.X);
    setValue("Y",_model.Y);
    setValue("DX",_model.DX);
    setValue("DY",_model.DY);
    setValue("px2",_model.px2);
    setValue("py2",_model.py2);
    setValue("px3",_model.px3);
    setValue("py3",_model.py3);
    setValue("pvx2",_model.pvx2);
    setValue("pvy2",_model.pvy2);
    setValue("pvx3",_model.pvx3);
    setValue("pvy3",_model.pvy3);
    setValue("connect2",_model.connect2);
    setValue("connect3",_model.connect3);
    setValue("TX",_model.TX);
    setValue("count",_model.count);
    setValue("showtiger",_model.showtiger);
    setValue("ix",_model.ix);
    setValue("iy",_model.iy);
    setValue("ivx",_model.ivx);
    setValue("ivy",_model.ivy);
    setValue("sx",_model.sx);
    setValue("sy",_model.sy);
    setValue("dragable",_model.dragable);
    setValue("cta",_model.cta);
  }

  /**
   * Method createControl
   */
  private void createControl() {
    // This is the first element added: an invisible 100 by 100 frame named "_TOP_SECRET_" that
    // holds no other element in this class.
    addElement(new org.colos.ejs.library.control.swing.ControlFrame() ,"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // The main window. onExit calls the model's _onExit, border layout places Panel in the south
    // and DrawingPanel in the centre, and the title and size go through translateString so they
    // can be localised by key, falling back to the given default.
    Frame = (java.awt.Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame() ,"Frame")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","64,277")
        .setProperty("size",_simulation.translateString("View.Frame.size","\"477,506\""))
        .getObject();
    // Button row along the bottom. The grid layout with one row and zero columns places each child
    // in the next cell of a single row.
    Panel = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel() ,"Panel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","Frame")
        .setProperty("layout","grid:1,0,0,0")
        .getObject();
    // The %l_reset% text binds the caption to the model's l_reset string. Each button's action
    // string names a model method, resolved through the "_model" target registered in the
    // constructor.
    reset = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton() ,"reset")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
        .setProperty("action","_model._method_for_reset_action()")
        .getObject();
    initialize = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton() ,"initialize")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
        .setProperty("action","_model._method_for_initialize_action()")
        .getObject();
    // The caption comes from the model's label variable, so the model can switch the text between
    // its play and pause labels.
    playpause = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton() ,"playpause")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
        .setProperty("enabled","true")
        .setProperty("action","_model._method_for_playpause_action()")
        .getObject();
    // Bound to the showtiger variable, which is also the visible property of ImageSet.
    showtiger = (JCheckBox) addElement(new org.colos.ejs.library.control.swing.ControlCheckBox() ,"showtiger")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("variable","showtiger")
        .setProperty("text",_simulation.translateString("View.showtiger.text","show tiger"))
        .getObject();
    // The options list comes from the l_mode string, and the current choice is stored in mode.
    // Editing is allowed only while _isPaused is true, and a change runs the model's ComboBox
    // action.
    ComboBox = (JComboBox) addElement(new org.colos.ejs.library.control.swing.ControlComboBox() ,"ComboBox")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Panel")
        .setProperty("options",_simulation.translateString("View.ComboBox.options","%l_mode%"))
        .setProperty("variable","mode")
        .setProperty("editable","_isPaused")
        .setProperty("action","_model._method_for_ComboBox_action()")
        .getObject();
    // Autoscaling is off and the limits are bound to xmin, xmax, ymin and ymax, so the model alone
    // sets the visible region. square keeps the same scale on both axes.
    DrawingPanel = (DrawingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlDrawingPanel() ,"DrawingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Frame")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","xmin")
        .setProperty("maximumX","xmax")
        .setProperty("minimumY","ymin")
        .setProperty("maximumY","ymax")
        .setProperty("square","true")
        .setProperty("background","200,220,208")
        .getObject();
    // A white rectangle anchored by its south-west corner with size xmax by ymax. It is added
    // first among the drawing elements and so sits beneath those added after it.
    base = (InteractiveParticle) addElement(new org.colos.ejs.library.control.displayejs.ControlParticle() ,"base")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","zero")
        .setProperty("y","zero")
        .setProperty("sizex","xmax")
        .setProperty("sizey","ymax")
        .setProperty("enabled","true")
        .setProperty("style","RECTANGLE")
        .setProperty("elementposition","SOUTH_WEST")
        .setProperty("color","white")
        .getObject();
    // A polyline of at most three points taken from XP and YP, with no secondary interaction and a
    // null colour.
    Line = (InteractivePoligon) addElement(new org.colos.ejs.library.control.automaticcontrol.ControlLine() ,"Line")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("maxpoints","3")
        .setProperty("x","XP")
        .setProperty("y","YP")
        .setProperty("enabledSecondary","false")
        .setProperty("color","null")
        .setProperty("stroke","stroke")
        .getObject();
    // n traces, one per ray, each keeping at most np points read from px and py. ray2 and ray3
    // below repeat this with their own arrays in half-transparent grey, and take per-trace
    // connection flags from connect2 and connect3.
    ray = (TraceSet) addElement(new org.colos.ejs.library.control.displayejs.ControlTraceSet() ,"ray")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","n")
        .setProperty("x","px")
        .setProperty("y","py")
        .setProperty("maxpoints","np")
        .setProperty("color","gray")
        .getObject();
    ray2 = (TraceSet) addElement(new org.colos.ejs.library.control.displayejs.ControlTraceSet() ,"ray2")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","n")
        .setProperty("x","px2")
        .setProperty("y","py2")
        .setProperty("maxpoints","np")
        .setProperty("connected","connect2")
        .setProperty("color","128,128,128,128")
        .getObject();
    ray3 = (TraceSet) addElement(new org.colos.ejs.library.control.displayejs.ControlTraceSet() ,"ray3")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","n")
        .setProperty("x","px3")
        .setProperty("y","py3")
        .setProperty("maxpoints","np")
        .setProperty("connected","connect3")
        .setProperty("color","128,128,128,128")
        .getObject();
    // A draggable ellipse at (xp, yp) with width and height both set to size. Each drag runs the
    // model's Particle drag action, which can then update related variables.
    Particle = (InteractiveParticle) addElement(new org.colos.ejs.library.control.displayejs.ControlParticle() ,"Particle")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","xp")
        .setProperty("y","yp")
        .setProperty("sizex","size")
        .setProperty("sizey","size")
        .setProperty("enabled","true")
        .setProperty("dragaction","_model._method_for_Particle_dragaction()")
        .setProperty("style","ELLIPSE")
        .getObject();
    // Four images at (ix, iy), sized by sx and sy and rotated by cta. They are shown only while
    // showtiger is true and cannot be dragged, since enabled is false. The image path is
    // translatable.
    ImageSet = (ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlImageSet() ,"ImageSet")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","4")
        .setProperty("x","ix")
        .setProperty("y","iy")
        .setProperty("sizex","sx")
        .setProperty("sizey","sy")
        .setProperty("visible","showtiger")
        .setProperty("enabled","false")
        .setProperty("image",_simulation.translateString("View.ImageSet.image","\"./_data/tiger.gif\"" ))
        .setProperty("angle","cta")
        .getObject();
    // A draggable blue arrow from (x, y) with components (dx, dy). Its drag action calls back into
    // the model, and enabledSecondary is on, unlike Line.
    Arrow = (InteractiveArrow) addElement(new org.colos.ejs.library.control.displayejs.ControlArrow() ,"Arrow")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","x")
        .setProperty("y","y")
        .setProperty("sizex","dx")
        .setProperty("sizey","dy")
        .setProperty("enabledSecondary","true")
        .setProperty("enabled","true")
        .setProperty("dragaction","_model._method_for_Arrow_dragaction()")
        .setProperty("color","blue")
        .setProperty("secondaryColor","blue")
        .setProperty("stroke","stroke")
        .getObject();
    // Three fixed, half-transparent blue arrows from X, Y with components DX, DY. TextSet below
    // places the three TX strings at the same X, Y points.
    ArrowSet = (ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlArrowSet() ,"ArrowSet")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","3")
        .setProperty("x","X")
        .setProperty("y","Y")
        .setProperty("sizex","DX")
        .setProperty("sizey","DY")
        .setProperty("enabled","false")
        .setProperty("color","0,0,255,128")
        .setProperty("secondaryColor","0,0,255,128")
        .setProperty("stroke","stroke")
        .getObject();
    TextSet = (ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlTextSet() ,"TextSet")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","3")
        .setProperty("x","X")
        .setProperty("y","Y")
        .setProperty("enabled","false")
        .setProperty("text",_simulation.translateString("View.TextSet.text","%TX%"))
        .getObject();
    // Markers at the same px, py points as ray. The sizes are expressions that call model methods,
    // so they are evaluated on each update rather than read from a variable.
    ParticleSet = (ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlParticleSet() ,"ParticleSet")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("elementnumber","n")
        .setProperty("x","px")
        .setProperty("y","py")
        .setProperty("sizex","%_model._method_for_ParticleSet_sizex()%")
        .setProperty("sizey","%_model._method_for_ParticleSet_sizey()%")
        .setProperty("enabled","false")
        .getObject();
  }

  /**
   * Method reset
   */
  @Override
  public void reset() { 
    // reset re-applies only the constant, non-variable properties set in createControl. Properties
    // bound to model variables are left to the normal update path.
    getElement("Frame")
        .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
        .setProperty("visible","true");
    // A plain lookup with no setProperty call changes nothing; these lines keep one entry per
    // element in creation order.
    getElement("Panel");
    getElement("reset");
    getElement("initialize");
    getElement("playpause")
        .setProperty("enabled","true");
    getElement("showtiger")
        .setProperty("text",_simulation.translateString("View.showtiger.text","show tiger"));
    getElement("ComboBox");
    getElement("DrawingPanel")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("square","true")
        .setProperty("background","200,220,208");
    getElement("base")
        .setProperty("enabled","true")
        .setProperty("style","RECTANGLE")
        .setProperty("elementposition","SOUTH_WEST")
        .setProperty("color","white");
    getElement("Line")
        .setProperty("maxpoints","3")
        .setProperty("enabledSecondary","false")
        .setProperty("color","null");
    getElement("ray")
        .setProperty("color","gray");
    getElement("ray2")
        .setProperty("color","128,128,128,128");
    getElement("ray3")
        .setProperty("color","128,128,128,128");
    getElement("Particle")
        .setProperty("enabled","true")
        .setProperty("style","ELLIPSE");
    // The fixed count of four images is restored here, while their positions and visibility stay
    // bound to ix, iy and showtiger.
    getElement("ImageSet")
        .setProperty("elementnumber","4")
        .setProperty("enabled","false")
        .setProperty("image",_simulation.translateString("View.ImageSet.image","\"./_data/tiger.gif\"" ));
    getElement("Arrow")
        .setProperty("enabledSecondary","true")
        .setProperty("enabled","true")
        .setProperty("color","blue")
        .setProperty("secondaryColor","blue");
    getElement("ArrowSet")
        .setProperty("elementnumber","3")
        .setProperty("enabled","false")
        .setProperty("color","0,0,255,128")
        .setProperty("secondaryColor","0,0,255,128");
    getElement("TextSet")
        .setProperty("elementnumber","3")
        .setProperty("enabled","false");
    // Only the non-interactive flag is restored; the marker sizes remain the model expressions set
    // in createControl.
    getElement("ParticleSet")
        .setProperty("enabled","false");
    // The superclass reset runs last, after every constant property above has been restored.
    super.reset();
  }

}
