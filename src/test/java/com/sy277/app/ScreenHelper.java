package com.sy277.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's start of the app as Android makes it, and what a user sees on a screen and its
 * dialogs: the texts shown, and a tap on a Compose text.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /**
     * The host's part that Robolectric leaves out: Android creates the manifest's content providers
     * (androidx.startup's InitializationProvider starts ProcessLifecycleOwner) before the first activity.
     */
    public static void createProviders(Context app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static Context composedFor;

    /**
     * Compose keeps one UI dispatcher for the JVM, while Robolectric starts each test (a new
     * application) on a cleared main looper: a dispatch the last test left posted is gone and the
     * dispatcher, which posts only when none is pending, waits for it forever. Once a test, what
     * it holds is posted again.
     */
    private static void composeOnThisTestsFrames(Context app) {
        if (composedFor == app) return;
        composedFor = app;
        AndroidUiDispatcher ui = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false);
        ui.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /**
     * The windows of the activity and of the dialogs showing, each drawn as a frame would draw it
     * (Compose lays out what changed when it draws, which Robolectric's frames leave out).
     */
    private static List<View> windows(Activity a) {
        composeOnThisTestsFrames(a.getApplicationContext());
        List<View> out = new ArrayList<>();
        out.add(a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d.getWindow().getDecorView());
        for (View w : out) w.draw(new Canvas());
        return out;
    }

    /** The texts shown: each TextView's and each Compose text's. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View w : windows(a)) collect(w, out, null);
        return out;
    }

    /** Taps the Compose element that shows text (waits until it shows, scrolling down as a user would). */
    @SuppressWarnings("unchecked")
    public static void click(Activity a, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        List<SemanticsNode> scrollable = new ArrayList<>();
        try {
            LoggedInJobTest.await(() -> {
                scrollable.clear();
                for (View w : windows(a)) collect(w, new ArrayList<>(), node -> {
                    if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(text)) found.add(node);
                    if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) scrollable.add(node);
                });
                for (SemanticsNode list : found.isEmpty() ? scrollable : new ArrayList<SemanticsNode>()) {
                    ((AccessibilityAction<Function2<Float, Float, Boolean>>) (Object) list.getConfig()
                            .get(SemanticsActions.INSTANCE.getScrollBy())).getAction().invoke(0f, 200f);
                }
                return !found.isEmpty();
            });
        } catch (AssertionError e) {
            throw new AssertionError("nothing to tap shows " + text + " among " + texts(a), e);
        }
        AccessibilityAction<Function0<Boolean>> click = found.get(0).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface NodeVisitor {
        void visit(SemanticsNode node);
    }

    private static void collect(View v, List<String> out, NodeVisitor visitor) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof RootForTest) visit(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), out, visitor);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, visitor);
        }
    }

    private static void visit(SemanticsNode node, List<String> out, NodeVisitor visitor) {
        out.addAll(texts(node));
        if (visitor != null) visitor.visit(node);
        for (SemanticsNode child : node.getChildren()) visit(child, out, visitor);
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        return out;
    }
}
