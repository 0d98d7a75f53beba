package com.sy277.app1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import cn.cj.dl.model.DlProgress;
import cn.cj.dl.task.DlManager;
import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game's download from its detail page. A class of its own: the downloader is set up once per
 * process, in the files of the app it was first given.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        GameJobTest.startBackend();
    }

    @Before
    public void apiReady() {
        new GameJobTest().apiReady();
    }

    /** The detail's download button (storage permission granted) downloads the game; the next press installs it. */
    @Test
    public void detailDownloadButtonDownloadsThenInstalls() throws Exception {
        GameJobTest.logIn();
        Thread.sleep(500);
        DlManager.INSTANCE.init(ApplicationProvider.getApplicationContext(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int game = 1006;
        FragmentHolderActivity activity = GameJobTest.openDetail(game);
        GameJobTest.await(() -> GameJobTest.detail(activity) != null && GameJobTest.detail(activity).getMGameVo() != null);
        View button = activity.findViewById(R.id.cdgb);
        button.performClick();
        GameJobTest.await(() -> DlProgress.get(game) != null && DlProgress.get(game).getStatus() == DlProgress.STATUS_FINISH);
        assertTrue(DlManager.INSTANCE.getDlFile(game).isFile());
        assertInstallerOpened();

        Thread.sleep(600); // presses within 500 ms count once
        button.performClick();
        assertInstallerOpened();
    }

    /** The system installer was asked to install a downloaded package. */
    private static void assertInstallerOpened() {
        Intent[] install = new Intent[1];
        GameJobTest.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
