/*
 * Checks under Robolectric that every generated view-binding class in the compiled output can
 * inflate its layout and produce a root view. bindingClasses walks the class directory for
 * top-level binding classes under a databinding package. The test loads each one by name and hands
 * it to inflate, which calls the binding's static inflate method by reflection. Failures are
 * collected rather than thrown, so a single final assertion lists every broken layout at once. The
 * inflater belongs to a FragmentActivity that is given a Material Components theme before it is
 * created.
 */
package com.falcon.rsecu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Every binding class of the build inflates its layout from the packaged resources and binds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // An activity's inflater, as the app's screens have: it creates the fragments that layouts name.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme must be set before create(), since the inflater takes its theme from the
        // activity. Material Components widgets refuse to inflate under a non-Material theme, so
        // without this line every layout that uses them would fail.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = host.create().get().getLayoutInflater();
        List<String> bindings = bindingClasses();
        // Without this guard, a wrong or empty classes directory would find nothing and the loop
        // would pass vacuously, so the test demands more than 100 bindings.
        assertTrue("binding classes found", bindings.size() > 100);
        List<String> failed = new ArrayList<>();
        for (String name : bindings) {
            // This call sits outside the try, so a listed class that cannot be loaded aborts the
            // whole test instead of being recorded as one failure.
            Class<?> c = Class.forName(name);
            try {
                ViewBinding binding = inflate(c, inflater);
                if (binding == null || binding.getRoot() == null) failed.add(name + ": no root");
            } catch (Throwable t) {
                // Reflection wraps the real error in an InvocationTargetException, and inflation
                // errors are often wrapped again, so the loop walks to the innermost cause to
                // report the message that names the problem.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        // The assertion message is the failures joined one per line, so a red run names every
        // broken binding together with its root cause.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** A binding whose layout has a merge root is inflated into a parent. */
    private static ViewBinding inflate(Class<?> c, LayoutInflater inflater) throws Exception {
        // The one-argument form is tried first, and its absence is taken as the sign of a
        // merge-root layout. getMethod only sees public methods, so a binding with neither form
        // ends in NoSuchMethodException from the second lookup and is recorded as a failure.
        try {
            Method m = c.getMethod("inflate", LayoutInflater.class);
            // The receiver is null because inflate is static on generated bindings.
            return (ViewBinding) m.invoke(null, inflater);
        } catch (NoSuchMethodException mergeRoot) {
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            // This throwaway FrameLayout receives the merged children, since a merge root has no
            // view of its own to return without a parent.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            return (ViewBinding) m.invoke(null, inflater, parent);
        }
    }

    private static List<String> bindingClasses() throws IOException {
        // The system property classes.dir can override the default target/classes, which is
        // resolved against the working directory.
        Path classes = Paths.get(System.getProperty("classes.dir", "target/classes"));
        try (Stream<Path> s = Files.walk(classes)) {
            // Relativized paths look like com/falcon/rsecu/databinding/FooBinding.class. The
            // filter drops nested classes (those containing $) and androidx's own databinding
            // classes, and the map turns what is left into
            // com.falcon.rsecu.databinding.FooBinding. Sorting keeps the failure list in a stable
            // order.
            return s.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$")
                            && !p.startsWith("androidx/"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
    }
}
