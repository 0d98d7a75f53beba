/*
 * Robolectric tests of the dialogs MainActivity shows at launch for the user LoggedInJobTest sets
 * up. Each test changes backend or local state, launches MainActivity with the status the splash
 * would set, then awaits the dialog's appearance or its stored result. The recall test also checks
 * the offer's layout and that claiming it lands a reward in the user's backend log.
 */
package com.sy277.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.State;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's launch dialogs for a logged-in user: the returning-user offer and the customer-service messages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchDialogsJobTest extends LoggedInJobTest {

    @Test
    public void returningUserIsOfferedTheRecallRewardAndClaimsIt() {
        State.User u = backend.state().users.get(UserInfoModel.getInstance().getUserInfo().getUid());
        // The user's last visit is moved eight days back before launch; this test expects that to
        // bring the recall offer.
        u.lastSeen -= TimeUnit.DAYS.toSeconds(8);
        launch();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_old_user_back_action) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // the window keeps its layout's width: its title shows and its action lies inside it
        shadowOf(Looper.getMainLooper()).idle();
        View window = offer.getWindow().getDecorView();
        View action = offer.findViewById(R.id.tv_old_user_back_action);
        assertTrue(offer.findViewById(R.id.tv_old_user_back_title).getWidth() > 0);
        assertTrue(action.getWidth() > 0 && action.getRight() <= window.getWidth());
        offer.findViewById(R.id.tv_old_user_back_action).performClick();
        // The tap closes the dialog at once, while the reward reaches the backend later, hence the
        // wait on ptbLog.
        assertFalse(offer.isShowing());
        await(() -> !u.ptbLog.isEmpty());
        assertEquals("回归奖励", u.ptbLog.get(0).get("title"));
    }

    @Test
    public void customerServiceMessagesAreStoredAtLaunch() {
        launch();
        // Polls the local message table until getMaxIdMessageVo(1) returns a stored message, then
        // expects message id 1.
        await(() -> MessageDbHelper.getInstance().getMaxIdMessageVo(1) != null);
        assertEquals(1, MessageDbHelper.getInstance().getMaxIdMessageVo(1).getMessage_id());
    }

    /** The main screen as the splash opens it (the splash marks the app as started normally). */
    private static void launch() {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
