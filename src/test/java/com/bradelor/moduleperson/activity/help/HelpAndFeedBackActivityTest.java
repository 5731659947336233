package com.bradelor.moduleperson.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Feedback with a picture, from the personal centre's help row: the page asks for a file, the user
 * picks a photo from the album, the page's request bridge uploads it to the help server and then
 * sends the text naming it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedBackActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void pickedPictureAndTextReachTheHelpServer() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("feedback.user@example.com", "Passw0rd1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback_photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }

        Intent help = PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_help);
        Robolectric.buildActivity(SupportCenterActivity.class, help).setup().visible();
        Intent page = PersonTestSupport.nextStarted();
        assertEquals(HelpAndFeedBackActivity.class.getName(), page.getComponent().getClassName());
        HelpAndFeedBackActivity screen = Robolectric.buildActivity(HelpAndFeedBackActivity.class, page).setup().visible().get();
        WebView web = screen.findViewById(R.id.mWebView);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null);
        View album = new View(screen);
        album.setId(R.id.photo);
        screen.onPopItemClick(album);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue("the page gets the picked picture", MainTestSupport.waitFor(() -> chosen.get() != null && chosen.get().length == 1));

        HelpAndFeedBackActivity.JSBridge bridge = (HelpAndFeedBackActivity.JSBridge) shadowOf(web).getJavascriptInterface("androidNative");
        assertNotNull(bridge);
        bridge.sendRequest("{\"url\":\"" + server.get().getBaseUrl() + "/help/api/upload/\",\"type\":\"post\",\"upload\":true,"
                + "\"name\":\"pic\",\"filename\":\"feedback_photo.jpg\",\"headers\":{\"Authorization\":\""
                + UserCache.getInstance().getAccessToken() + "\"}}");
        AtomicReference<Object> picture = new AtomicReference<>();
        assertTrue("the picture reached the server", MainTestSupport.waitFor(() -> {
            server.get().getState().getFeedback().stream().filter(item -> "feedback.user@example.com".equals(item.get("user"))
                    && item.get("picture") != null && ((Number) item.get("size")).intValue() == photo.length())
                    .findFirst().ifPresent(item -> picture.set(item.get("id")));
            return picture.get() != null;
        }));

        bridge.sendRequest("{\"url\":\"" + server.get().getBaseUrl() + "/help/api/feedback\",\"type\":\"post\",\"upload\":false,"
                + "\"name\":\"feedback\",\"headers\":{\"Authorization\":\"" + UserCache.getInstance().getAccessToken() + "\"},"
                + "\"requiredParams\":{\"request\":{\"title\":\"feedback\",\"comment\":{\"content\":\"The night view is dark\","
                + "\"uploads\":[\"" + server.get().getBaseUrl() + "/help/api/upload/" + picture.get() + "\"]}}}}");
        assertTrue("the text arrives with the picture", MainTestSupport.waitFor(() -> server.get().getState().getFeedback().stream()
                .anyMatch(item -> "The night view is dark".equals(item.get("content"))
                        && ((List<?>) item.get("pictures")).contains(picture.get()))));
    }
}
