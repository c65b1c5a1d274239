/*
 * Inflates every layout file under src/main/res/layout with the app theme and, where a generated
 * view binding class exists for a layout, also runs that class's static inflate so its
 * required-view lookups are exercised. Each successfully inflated layout is kept, in file-name
 * order, inside its own FrameLayout. bindButterKnife then reads every *_ViewBinding.java source,
 * picks the kept layout that best matches the ids it names, and builds the binding against that
 * layout. Failures from both phases go into one list, which the final assertion reports together.
 */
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

import android.view.View;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Each layout of src/main/res inflates under the app theme, and where its view binding class is in
 * the build, that class's inflate (and so bind) finds every view it needs. Layouts whose views'
 * classes are not in the build yet are skipped. Each ButterKnife *_ViewBinding class in the build
 * then binds the inflated layout that holds the most of the ids it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

  @Test
  public void everyLayoutInflatesAndItsBindingFindsItsViews() throws Exception {
    // The theme wrapper lets theme attributes used in the layouts resolve; inflating against the
    // bare application can fail on them.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    // A relative path, so it resolves against the working directory, which must be the module
    // root.
    String[] files = new File("src/main/res/layout").list();
    Arrays.sort(files);
    List<String> failures = new ArrayList<>();
    Map<String, View> roots = new LinkedHashMap<>();
    int inflated = 0;
    for (String file : files) {
      String name = file.replace(".xml", "");
      // A fresh parent per layout keeps each stored root holding exactly one layout, so later id
      // lookups cannot match views from another file.
      ViewGroup parent = new FrameLayout(context);
      try {
        Class<?> binding = bindingClass(name);
        if (binding != null) {
          try {
            // View binding generates inflate(LayoutInflater, ViewGroup, boolean) for ordinary
            // layouts; its bind step throws if a required id is absent, so calling it checks the
            // binding against the layout.
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                boolean.class);
            inflate.invoke(null, inflater, parent, false);
          } catch (NoSuchMethodException merge) {
            // Layouts with a merge root get only a two-argument inflate that attaches to the
            // parent, so the three-argument lookup fails and this one is used instead.
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                .invoke(null, inflater, parent);
          }
        }
        // The layout id is read by reflection from R.layout using the file name without ".xml",
        // for example "activity_main.xml" gives the field activity_main.
        int id = R.layout.class.getField(name).getInt(null);
        // Attaching to the parent is required for merge roots and makes the parent the root stored
        // for the later binding search.
        inflater.inflate(id, parent, true);
        roots.put(name, parent);
        inflated++;
      } catch (Throwable e) {
        Throwable cause = e;
        boolean missingClass = false;
        // Walks the cause chain and flags any link that is a missing class; the loop stops before
        // the last cause, so that one is checked separately below.
        while (cause.getCause() != null && cause.getCause() != cause) {
          if (cause instanceof ClassNotFoundException || cause instanceof NoClassDefFoundError) {
            missingClass = true;
          }
          cause = cause.getCause();
        }
        // Layouts that fail only because a view class is not in the build are skipped silently;
        // any other failure is recorded with its root cause.
        if (!missingClass && !(cause instanceof ClassNotFoundException)
            && !(cause instanceof NoClassDefFoundError)) {
          failures.add(name + ": " + cause);
        }
      }
    }
    System.out.println("layouts inflated: " + inflated + " of " + files.length);
    System.out.println("ButterKnife bindings bound: " + bindButterKnife(roots, failures));
    // All failures are joined into one message so a single run shows every broken layout and
    // binding.
    assertTrue(String.join("\n", failures), failures.isEmpty());
    // Guards against a run that passes only because nothing was inflated, such as an empty
    // directory or every layout being skipped.
    assertTrue("no layout inflated", inflated > 0);
  }

  /** Binds each *_ViewBinding class in the build to the layout with the most of its ids. */
  private static int bindButterKnife(Map<String, View> roots, List<String> failures)
      throws Exception {
    Pattern idPattern = Pattern.compile("R\\.id\\.(\\w+)");
    // sun.misc.Unsafe.allocateInstance creates an object without running any constructor, so each
    // binding target can be made without its own setup.
    Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    Object unsafe = unsafeField.get(null);
    Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
    List<Path> sources;
    try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
      sources = walk.filter(p -> p.toString().endsWith("_ViewBinding.java")).sorted()
          .collect(java.util.stream.Collectors.toList());
    }
    int bound = 0;
    for (Path source : sources) {
      // Turns the source path into a class name, for example
      // com/renvirix/ui/FooActivity_ViewBinding.java becomes
      // com.renvirix.ui.FooActivity_ViewBinding.
      String className = Paths.get("src/main/java").relativize(source).toString()
          .replace(".java", "").replace(File.separatorChar, '.');
      Class<?> bindingClass;
      try {
        bindingClass = Class.forName(className);
      } catch (ClassNotFoundException | NoClassDefFoundError notBuilt) {
        // Binding sources whose class is not compiled into the test classpath are skipped.
        continue;
      }
      List<Integer> ids = new ArrayList<>();
      // Every R.id.name in the binding source is collected; a name missing from R.id makes
      // getField throw and ends the whole method.
      Matcher m = idPattern.matcher(new String(Files.readAllBytes(source), "UTF-8"));
      while (m.find()) {
        ids.add(R.id.class.getField(m.group(1)).getInt(null));
      }
      // Where the bound class's own file names layouts, one of those is the one it binds.
      String owner = source.getFileName().toString().replaceAll("[$_].*", "");
      Set<String> named = new HashSet<>();
      for (String ext : new String[] {".kt", ".java"}) {
        Path file = source.resolveSibling(owner + ext);
        if (Files.exists(file)) {
          Matcher l = Pattern.compile("R\\.layout\\.(\\w+)").matcher(new String(Files.readAllBytes(file), "UTF-8"));
          while (l.find()) {
            // Only layouts that actually inflated count, so a named layout that was skipped cannot
            // become the target.
            if (roots.containsKey(l.group(1))) named.add(l.group(1));
          }
        }
      }
      String best = null;
      // Starting at -1 means the first candidate is chosen even with zero matches; a later layout
      // wins only with strictly more, so ties go to the earlier file name. Example: ids a, b, c
      // with X finding two and Y three picks Y.
      int bestCount = -1;
      for (Map.Entry<String, View> e : roots.entrySet()) {
        // When the owner names inflated layouts, only those are candidates; otherwise every
        // inflated layout is searched.
        if (!named.isEmpty() && !named.contains(e.getKey())) continue;
        int count = 0;
        for (int id : ids) {
          if (e.getValue().findViewById(id) != null) count++;
        }
        if (count > bestCount) {
          best = e.getKey();
          bestCount = count;
        }
      }
      Constructor<?> constructor = null;
      for (Constructor<?> c : bindingClass.getConstructors()) {
        // The binding is built through a two-parameter constructor, the target and its source
        // view; if several exist, the last one returned is used.
        if (c.getParameterCount() == 2) constructor = c;
      }
      // An abstract screen's binding is bound through its subclasses' screens; it can't be allocated.
      if (java.lang.reflect.Modifier.isAbstract(constructor.getParameterTypes()[0].getModifiers())) continue;
      try {
        // The target is allocated from the constructor's first parameter type, so field
        // assignments by the binding land on an otherwise bare object.
        Object target = allocate.invoke(unsafe, constructor.getParameterTypes()[0]);
        constructor.newInstance(target, roots.get(best));
        bound++;
      } catch (Throwable e) {
        // Reflective construction wraps errors in InvocationTargetException, so its cause is
        // reported when present.
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(bindingClass.getSimpleName() + " on " + best + ": " + cause);
      }
    }
    return bound;
  }

  /**
   * Maps a layout name to its generated binding class, for example activity_main becomes
   * ActivityMainBinding; empty parts from doubled underscores are dropped, and the app package is
   * tried before the richeditor package, with the first match winning.
   */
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
