package com.sy277.app2.ws;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.ScreenHelper;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.setting.SettingManagerFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.State;
import com.sy277.v26.widget.HeaderNavigationLayout;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The float layer and the WebSocket messages: with the app in the foreground and a user logged in,
 * the socket opens by itself; the server's notice of unread messages raises the header badge and
 * shows in the float layer, its notice of welfare coins waiting shows their amount, and logging out
 * closes the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest extends LoggedInJobTest {

    @Test
    public void socketOpensAfterLoginAndItsMessagesShowInTheFloatLayer() throws Exception {
        State.User u = backend.state().users.get(UserInfoModel.getInstance().getUserInfo().getUid());
        UserInfoModel.getInstance().logout();
        await(() -> UserInfoModel.getInstance().getUserInfo() == null);
        ScreenHelper.createProviders(ApplicationProvider.getApplicationContext());
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        // any screen of the app carries the float layer; the settings page is a light one, drawn
        // before the login so that the toasts (three seconds each) find it ready
        Intent settings = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, SettingManagerFragment.class);
        FragmentHolderActivity screen = Robolectric.buildActivity(FragmentHolderActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the user, new to the socket, is told of the catalogue's messages
        logIn(backend, u.mobile, 4);
        awaitFrames(() -> ScreenHelper.texts(screen).contains("您收到一条系统消息"));
        assertTrue(HeaderNavigationLayout.Companion.getMessageCount().getValue() > 0);

        UserInfoModel.getInstance().logout();
        await(() -> !WebSocketManager.Companion.getInstance().isConnected());

        // a running welfare card whose daily coins are not claimed yet (the messages were noticed)
        u.flkEnd.put(1, System.currentTimeMillis() / 1000 + 86400);
        logIn(backend, u.mobile, 4);
        // the float bubble keeps the amount waiting
        awaitFrames(() -> ScreenHelper.texts(screen).contains("得1"));
    }

    /** Waits, letting the frames of the float layer be drawn (its toasts show three seconds each). */
    private static void awaitFrames(BooleanSupplier shown) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return shown.getAsBoolean();
        });
    }
}
