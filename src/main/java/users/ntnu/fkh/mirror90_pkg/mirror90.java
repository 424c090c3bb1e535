package users.ntnu.fkh.mirror90_pkg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The model: two plane mirrors on the positive x and y axes meet at the origin at 90 degrees. An
 * object arrow stands in the room in front of them with its three images, and photons leave a point
 * source, reflect off the mirrors and leave the back-extensions of the reflected rays behind.
 */
public class mirror90 {
  /** Sign of x and of y in the object (0) and its images: in the y-axis mirror, in both, in the x-axis mirror. */
  private static final double[] MX = {1, -1, -1, 1}, MY = {1, 1, -1, -1};

  mirror90Simulation _simulation;

  public double range, xmin, xmax, ymin, ymax, t, dt, size, stroke, x, y, dx, dy, xp, yp, r, v0;
  public int np, n, count;
  public double[] px, py, vpx, vpy, XP, YP, X, Y, DX, DY, px2, py2, px3, py3, pvx2, pvy2, pvx3, pvy3;
  public double[] ix, iy, ivx, ivy, sx, sy, cta;
  public boolean[] connect2, connect3, dragable;
  public String l_play, l_pause, l_reset, l_init, label, l_step, l_showTiger, l_all, l_mode, mode;
  public String[] TX;
  public boolean showtiger;

  public static void main(String[] args) {
    new mirror90Simulation(new mirror90());
  }

  /** The starting values. */
  public void reset() {
    range = 10;
    xmin = ymin = -range;
    xmax = ymax = range;
    XP = new double[] {range, 0, 0};
    YP = new double[] {0, 0, range};
    dt = 0.1;
    np = 200;
    size = 0.6;
    stroke = 3;
    x = 3;
    y = 2;
    dx = 0;
    dy = 3;
    xp = 6;
    yp = 5;
    r = 0.1;
    n = 12;
    v0 = 1;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    l_step = "step";
    l_showTiger = "show tiger";
    l_all = "all";
    TX = new String[] {"image 1", "image 2", "image 3"};
    l_mode = String.join(";", TX) + ";" + l_all;
    mode = l_all;
    label = l_play;
    showtiger = false;
    dragable = new boolean[] {true, true};
    X = new double[3];
    Y = new double[3];
    DX = new double[3];
    DY = new double[3];
    ix = new double[4];
    iy = new double[4];
    ivx = new double[4];
    ivy = new double[4];
    sx = new double[4];
    sy = new double[4];
    cta = new double[4];
    px = new double[n];
    py = new double[n];
    vpx = new double[n];
    vpy = new double[n];
    px2 = new double[n];
    py2 = new double[n];
    px3 = new double[n];
    py3 = new double[n];
    pvx2 = new double[n];
    pvy2 = new double[n];
    pvx3 = new double[n];
    pvy3 = new double[n];
    connect2 = new boolean[n];
    connect3 = new boolean[n];
    images();
    rays();
  }

  /** Places the object arrow's three images and the four tigers on the object and its images. */
  void images() {
    for (int k = 0; k < 4; k++) {
      double ax = MX[k] * x, ay = MY[k] * y, adx = MX[k] * dx, ady = MY[k] * dy;
      if (k > 0) {
        X[k - 1] = ax;
        Y[k - 1] = ay;
        DX[k - 1] = adx;
        DY[k - 1] = ady;
      }
      ix[k] = ax + adx / 2;
      iy[k] = ay + ady / 2;
      cta[k] = Math.atan2(ady, adx);
      ivx[k] = Math.cos(cta[k]);
      ivy[k] = Math.sin(cta[k]);
      sx[k] = Math.hypot(dx, dy);
      // an image in one mirror is mirrored across its arrow, the one in both is only turned
      sy[k] = MX[k] * MY[k] * 0.75 * sx[k];
    }
  }

  /** Puts the photons on the source, aimed over the directions of the mode, and clears t. */
  void rays() {
    t = 0;
    count = 0;
    List<String> images = new ArrayList<>(Arrays.asList(l_mode.split(";")));
    images.remove(l_all);
    // image q is formed by the quarter of directions starting at (q+1) right angles: up-left, down-left, down-right
    int q = images.indexOf(mode);
    double start = q < 0 ? 0 : (q + 1) * Math.PI / 2, span = q < 0 ? 2 * Math.PI : Math.PI / 2;
    for (int i = 0; i < n; i++) {
      double a = start + span * (i + 0.5) / n, vx = v0 * Math.cos(a), vy = v0 * Math.sin(a);
      px[i] = xp;
      py[i] = yp;
      vpx[i] = vx;
      vpy[i] = vy;
      boolean yAxisFirst = (vx < 0 ? -xp / vx : Double.MAX_VALUE) < (vy < 0 ? -yp / vy : Double.MAX_VALUE);
      px2[i] = yAxisFirst ? -xp : xp;
      py2[i] = yAxisFirst ? yp : -yp;
      pvx2[i] = yAxisFirst ? -vx : vx;
      pvy2[i] = yAxisFirst ? vy : -vy;
      px3[i] = -xp;
      py3[i] = -yp;
      pvx3[i] = -vx;
      pvy3[i] = -vy;
      connect2[i] = false;
      connect3[i] = false;
    }
  }

  /** Moves every photon and its images by dt, reflecting it off a mirror that it crosses. */
  void step() {
    t += dt;
    for (int i = 0; i < n; i++) {
      px[i] += vpx[i] * dt;
      py[i] += vpy[i] * dt;
      px2[i] += pvx2[i] * dt;
      py2[i] += pvy2[i] * dt;
      px3[i] += pvx3[i] * dt;
      py3[i] += pvy3[i] * dt;
      if (px[i] < 0) {
        px[i] = -px[i];
        vpx[i] = -vpx[i];
        reflected(i);
      }
      if (py[i] < 0) {
        py[i] = -py[i];
        vpy[i] = -vpy[i];
        reflected(i);
      }
    }
    if (++count >= np) {
      _simulation.pause();
      label = l_play;
    }
  }

  /** Photon i has reflected: the image of its first reflection stops there, then that of its second. */
  private void reflected(int i) {
    if (!connect2[i]) {
      connect2[i] = true;
      pvx2[i] = pvy2[i] = 0;
    } else if (!connect3[i]) {
      connect3[i] = true;
      pvx3[i] = pvy3[i] = 0;
    }
  }

  private double inRoom(double v) { return Math.max(0, Math.min(range, v)); }

  public void _method_for_playpause_action() {
    if (_simulation.isPlaying()) {
      _simulation.pause();
      label = l_play;
    } else {
      _simulation.play();
      label = l_pause;
    }
  }

  public void _method_for_reset_action() {
    reset();
    _simulation.reset();
  }

  public void _method_for_initialize_action() {
    rays();
    _simulation.initialize();
  }

  public void _method_for_ComboBox_action() { _method_for_initialize_action(); }

  public void _method_for_Particle_dragaction() {
    xp = inRoom(xp);
    yp = inRoom(yp);
    _method_for_initialize_action();
  }

  public void _method_for_Arrow_dragaction() {
    x = inRoom(x);
    y = inRoom(y);
    dx = inRoom(x + dx) - x;
    dy = inRoom(y + dy) - y;
    images();
  }

  public double _method_for_ParticleSet_sizex() { return 2 * r; }

  public double _method_for_ParticleSet_sizey() { return 2 * r; }

  public void _onExit() { _simulation.pause(); }
}
