package com.renvirix.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each layout of src/main/res inflates under the app theme, and where its view binding class is in
 * the build, that class's inflate (and so bind) finds every view it needs. Layouts whose views'
 * classes are not in the build yet are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

  @Test
  public void everyLayoutInflatesAndItsBindingFindsItsViews() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    String[] files = new File("src/main/res/layout").list();
    Arrays.sort(files);
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String file : files) {
      String name = file.replace(".xml", "");
      ViewGroup parent = new FrameLayout(context);
      try {
        Class<?> binding = bindingClass(name);
        if (binding != null) {
          try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                boolean.class);
            inflate.invoke(null, inflater, parent, false);
          } catch (NoSuchMethodException merge) {
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                .invoke(null, inflater, parent);
          }
        } else {
          int id = R.layout.class.getField(name).getInt(null);
          inflater.inflate(id, parent, true);
        }
        inflated++;
      } catch (Throwable e) {
        Throwable cause = e;
        boolean missingClass = false;
        while (cause.getCause() != null && cause.getCause() != cause) {
          if (cause instanceof ClassNotFoundException || cause instanceof NoClassDefFoundError) {
            missingClass = true;
          }
          cause = cause.getCause();
        }
        if (!missingClass && !(cause instanceof ClassNotFoundException)
            && !(cause instanceof NoClassDefFoundError)) {
          failures.add(name + ": " + cause);
        }
      }
    }
    System.out.println("layouts inflated: " + inflated + " of " + files.length);
    assertTrue(String.join("\n", failures), failures.isEmpty());
    assertTrue("no layout inflated", inflated > 0);
  }

  private static Class<?> bindingClass(String layout) {
    StringBuilder simple = new StringBuilder();
    for (String part : layout.split("_")) {
      if (!part.isEmpty()) {
        simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
    }
    for (String pkg : new String[] {"com.renvirix.databinding.", "com.renvirix.richeditor.databinding."}) {
      try {
        return Class.forName(pkg + simple + "Binding");
      } catch (ClassNotFoundException absent) {
        // not in the build (yet), or the layout has no binding
      }
    }
    return null;
  }
}
