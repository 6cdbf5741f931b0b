package app.shape;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Executors;

import app.sync2.d1_2;

import menu.y_2;

import org.json.JSONObject;

import app.shape.v_2;

/**
 * Default implementations for several callback interfaces. Subclasses such as PointedEdge override
 * only what they change.
 */
public class DefaultCallbacks implements i4.b_2, t8.d_2, y_2, o4.a_2, p1.c_2, u8.a_2, w1.a_2 {

  public DefaultCallbacks(View window) {
    // API 30 and above take the first branch. Neither created object is kept.
    if (Build.VERSION.SDK_INT >= 30) {
      new r0.w_2(window);
    } else {
      new o7.a_2(window);
    }
  }

  public void addSegment(float length, float center, float fraction, v_2 path) {
    // The default edge is a straight line to (length, 0). center and fraction are ignored.
    path.c(length, 0.0f);
  }

  @Override
  public void b(m.m_2 menu, boolean closeAll) {
    // Does nothing by default
  }

  @Override
  public boolean j(m.m_2 menu) {
    // Does nothing by default
    return false;
  }

  @Override
  public void k() {
    // Does nothing by default
  }

  public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
    // 64 is PackageManager.GET_SIGNATURES. This throws NameNotFoundException for a package that is
    // not installed.
    return packageManager.getPackageInfo(packageName, 64).signatures;
  }

  @Override
  public Object e(Context context, d1_2 callback) {
    return Boolean.FALSE;
  }

  @Override
  public Object f(Context context, w9.c_2 continuation) {
    return null;
  }

  @Override
  public void l(int code, Object value) {
  }

  @Override
  public long c() {
    // Monotonic time since boot, counting deep sleep. Changes to the wall clock do not affect it.
    return SystemClock.elapsedRealtime();
  }

  @Override
  public Object get() {
    // Each call creates a new single-thread executor.
    return new g4.h_2(0, Executors.newSingleThreadExecutor());
  }

  @Override
  public Object a(JSONObject json) {
    // A missing key reads as false.
    return new gd.h_2(json.optBoolean("test_mode_enabled"));
  }

  @Override
  public w1.b_2 d(i6.a_2 configuration) {
    return new x1.g_2((Context) configuration.c, (String) configuration.d, (eb.h_2) configuration.e, configuration.a, configuration.b);
  }

  public boolean isRounded() {
    // Only PointedEdge and its instances return true.
    return this instanceof PointedEdge;
  }

  public DefaultCallbacks() {
  }
}
