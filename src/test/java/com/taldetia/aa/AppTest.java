/*
 * Robolectric tests check that the manifest, themes, strings, integers, images and raw files of
 * the app resolve to the expected values. Every test reads through the shared Application and
 * Resources fields and needs no particular order. The styled helper applies a style to a fresh
 * theme and reads chosen attributes by position. The ids helper gathers every constant of the
 * given R inner classes by reflection, so a test can visit every resource of a type.
 */
package com.taldetia.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * The returned array is indexed by position in sortedAttrs, so index 0 is the first attribute
   * passed; callers read colors with a fallback of 1 when an attribute is unset.
   */
  private TypedArray styled(int style, int... sortedAttrs) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(sortedAttrs);
  }

  /**
   * getInt(null) reads each field as a static int, so every declared field of the given classes
   * must be one, or the call throws.
   */
  private static List<Integer> ids(Class<?>... types) throws IllegalAccessException {
    List<Integer> ids = new ArrayList<>();
    for (Class<?> type : types) for (Field field : type.getDeclaredFields()) ids.add(field.getInt(null));
    return ids;
  }

  @Test
  public void startsFromTheManifestWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("aa", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    // Styling from info.theme rather than R.style.AppTheme checks the colors the manifest theme
    // actually supplies.
    TypedArray theme = styled(info.theme, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark);
    assertEquals(app.getColor(R.color.colorPrimary), theme.getColor(0, 1));
    assertEquals(app.getColor(R.color.colorPrimaryDark), theme.getColor(1, 1));
  }

  @Test
  public void splashThemeShowsItsBackgroundAndLogoOnTheAppTheme() {
    TypedArray theme = styled(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    assertEquals(app.getColor(R.color.colorPrimary), theme.getColor(0, 1));
    assertEquals(app.getColor(R.color.splashscreen_background), theme.getColor(1, 1));
    // With a default of 0, an unset icon attribute yields 0 and fails the comparison.
    assertEquals(R.drawable.splashscreen_logo, theme.getResourceId(2, 0));
    assertEquals(Color.WHITE, app.getColor(R.color.iconBackground));
  }

  @Test
  public void settingsStringsGiveTheirValues() {
    assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", app.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", app.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void devServerIsOnThisMachine() {
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyImageLoads() throws Exception {
    for (int id : ids(R.drawable.class, R.mipmap.class)) assertNotNull(app.getDrawable(id));
  }

  @Test
  public void everyRawFileOpens() throws Exception {
    // Opening and closing each stream is the whole check; an id that cannot be opened throws and
    // fails the test.
    for (int id : ids(R.raw.class)) res.openRawResource(id).close();
  }

  @Test
  public void everyIdInRNamesTheResourceOfItsOwnTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // The inner class's simple name, such as string, must equal the resource type name.
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may hold dots that R field names carry as underscores, so
        // Theme.App.SplashScreen is compared as Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
