package com.sy277.app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every binding class in the build that binds views inflates its layout with the app theme, its
 * bind finds each bound view with the type it declares, and what shows of it can be used: buttons
 * show a word, fields a hint, pictures have a size. The classes are the ones compiled into
 * this package; root-only stubs (no bind) are left out, since they bind nothing.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() throws Exception {
        List<Object[]> names = new ArrayList<>();
        ClassLoader loader = BindingInflateTest.class.getClassLoader();
        for (URL dir : Collections.list(loader.getResources("com/sy277/app/databinding"))) {
            String[] files = new File(dir.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (!file.endsWith("Binding.class")) continue;
                String name = file.substring(0, file.length() - ".class".length());
                Class<?> type = Class.forName(BindingInflateTest.class.getPackage().getName() + "." + name, false, loader);
                try {
                    type.getMethod("bind", View.class);
                    names.add(new Object[] {name});
                } catch (NoSuchMethodException rootOnlyStub) {
                    // Nothing to look up.
                }
            }
        }
        return names;
    }

    private final String name;

    public BindingInflateTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesWithEveryBoundView() throws Throwable {
        Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name);
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_YQ277);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewBinding binding;
        try {
            try {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException bindOnly) {
                // The layout a binding class belongs to is its name in snake case without "Binding".
                String layout = name.substring(0, name.length() - "Binding".length())
                        .replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", "_").toLowerCase(Locale.ROOT);
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                binding = (ViewBinding) type.getMethod("bind", View.class).invoke(null, inflater.inflate(id, null, false));
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        assertNotNull(binding.getRoot());
        assertUsable(binding.getRoot());
    }

    /** What a user is to use shows a word, a hint, or a picture or a size of its own. */
    private static void assertUsable(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getClass().getSimpleName() + " " + v.getId();
        if (v instanceof EditText) {
            assertTrue(name + " has a hint", ((EditText) v).getHint() != null && ((EditText) v).getHint().length() > 0);
        } else if (v instanceof Button && !(v instanceof CompoundButton)) {
            assertTrue(name + " shows a word", ((Button) v).getText().length() > 0);
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() == null) {
            ViewGroup.LayoutParams size = v.getLayoutParams();
            assertTrue(name + " has a size", size.width != ViewGroup.LayoutParams.WRAP_CONTENT
                    && size.height != ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertUsable(((ViewGroup) v).getChildAt(i));
        }
    }
}
