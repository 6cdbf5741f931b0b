/*
 * Provides simple default behaviour for many unrelated library callback interfaces in one class.
 * It draws a straight shape edge, ignores menu and profile-installer events, reports elapsed
 * realtime as the clock, supplies an executor, reads a test-mode flag from JSON, and builds
 * framework SQLite helpers. PointedEdge subclasses it to replace the edge path.
 */
package app.shape;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Executors;

import app.sync2.d1_2;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.material.shape.EdgeTreatment;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import com.google.android.material.shape.ShapePath;

public class DefaultCallbacks extends EdgeTreatment implements javax.inject.Provider, t8.d_2, MenuPresenter.Callback, Clock, ProfileInstaller.DiagnosticsCallback, u8.a_2, SupportSQLiteOpenHelper.Factory {

  public DefaultCallbacks(View window) {
    if (Build.VERSION.SDK_INT >= 30) {
      new SoftwareKeyboardControllerCompat(window);
    } else {
      new SoftwareKeyboardControllerCompat(window);
    }
  }

  /**
   * Draws a straight line across the whole edge. Center and fraction are ignored, so there is no
   * notch or bump.
   */
  public void getEdgePath(float length, float center, float fraction, ShapePath path) {
    path.lineTo(length, 0.0f);
  }

  @Override
  public void onCloseMenu(MenuBuilder menu, boolean closeAll) {
    // Does nothing by default
  }

  @Override
  public boolean onOpenSubMenu(MenuBuilder menu) {
    // Does nothing by default
    return false;
  }

  @Override
  public void onDiagnosticReceived(int code, Object value) {
    // Does nothing by default
  }

  public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
    // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures field of the returned
    // PackageInfo. It throws NameNotFoundException when the package is not installed.
    return packageManager.getPackageInfo(packageName, 64).signatures;
  }

  @Override
  public Object e(Context context, d1_2 callback) {
    // Returns FALSE whatever context and callback are passed.
    return Boolean.FALSE;
  }

  @Override
  public Object f(Context context, Continuation continuation) {
    return null;
  }

  @Override
  public void onResultReceived(int code, Object value) {
  }

  @Override
  public long getTime() {
    // elapsedRealtime is monotonic since boot and counts deep sleep, so wall-clock changes do not
    // move it.
    return SystemClock.elapsedRealtime();
  }

  @Override
  public Object get() {
    return ExecutionModule_ExecutorFactory.executor();
  }

  @Override
  public Object a(JSONObject json) {
    // optBoolean returns false when the key is missing or not a boolean, so absent JSON leaves
    // test mode off.
    return new gd.h_2(json.optBoolean("test_mode_enabled"));
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    // Passes every field of the configuration straight through to the framework helper without
    // changing it.
    return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
  }

  public boolean isRounded() {
    // PointedEdge is final, so this is true only for exact PointedEdge instances.
    return this instanceof PointedEdge;
  }

  public DefaultCallbacks() {
  }
}
