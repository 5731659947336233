/*
 * Drives the feedback web page through its native side under Robolectric. The test reaches the
 * page from the support centre and answers the file chooser with a picked result of two files. It
 * then plays the page's script by handing JSON requests straight to the bridge registered as
 * androidNative. The app answers each request by loading a javascript:getRequest(...) URL into the
 * WebView, which ask waits for and decodes. Uploads, the feedback post and the records list are
 * checked both through those answers and through the stub server's recorded state. The steps share
 * the access token and the upload URLs and ids gathered in order, so the feedback post can only
 * follow both uploads.
 */
package com.bradelor.moduleperson.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import stubs.server.StubServerRule;

/**
 * Feedback with two pictures, from the personal centre's help row: the page asks for files, the user
 * picks two photos from the album, the page's request bridge uploads each to the help server, and
 * the page (as the stand-in page's script does) sends the text naming the uploads the answers gave
 * it, then lists the user's feedback (once: its pictures are no feedback of their own); an empty
 * text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedBackActivityTest {
    /**
     * One stub server serves the whole class; every request below is aimed at its base URL, and
     * its state is what the assertions read back.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Writes a small file into the app's cache directory, replacing any earlier file of that name,
     * so the picked URIs point at files that exist and can be read.
     */
    private static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Ten bytes in all, the size each stored picture is later required to have on the
            // server.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return photo;
    }

    /** Hands the bridge the page's request and returns the answer the app gives the page (getRequest's Base64 JSON). */
    private static JsonObject ask(WebView web, String request) {
        // The URL loaded before the request is remembered so that an earlier answer still in the
        // WebView is not taken for this one; the wait therefore needs each answer to differ from
        // the last loaded URL, which is why the second records request below carries a different
        // name.
        String before = shadowOf(web).getLastLoadedUrl();
        ((HelpAndFeedBackActivity.JSBridge) shadowOf(web).getJavascriptInterface("androidNative")).sendRequest(request);
        assertTrue("the page gets an answer", MainTestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                && shadowOf(web).getLastLoadedUrl().startsWith("javascript:getRequest(") && !shadowOf(web).getLastLoadedUrl().equals(before)));
        String url = shadowOf(web).getLastLoadedUrl();
        // The payload is the text between the first and the last single quote, so for
        // javascript:getRequest('X') the text X is taken and decoded from Base64 as UTF-8 JSON.
        String base64 = url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\''));
        return JsonParser.parseString(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void twoPickedPicturesAndTheTextReachTheHelpServer() throws Exception {
        // The test goes on only when sign-up and login report 1; the access token this leaves in
        // UserCache is read later for every request's Authorization header.
        assertEquals(1, PersonTestSupport.signUpAndLogIn("feedback.user@example.com", "Passw0rd1"));
        // The older storage permissions and the newer per-media ones are both granted before the
        // chooser opens, so whichever set the picker path checks is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        File[] photos = {photo("feedback_photo_1.jpg"), photo("feedback_photo_2.jpg")};

        // The support centre built from the help row's intent is expected to start the feedback
        // page itself; nextStarted hands back that intent for the test to build.
        Intent help = PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_help);
        Robolectric.buildActivity(SupportCenterActivity.class, help).setup().visible();
        Intent page = PersonTestSupport.nextStarted();
        assertEquals(HelpAndFeedBackActivity.class.getName(), page.getComponent().getClassName());
        HelpAndFeedBackActivity screen = Robolectric.buildActivity(HelpAndFeedBackActivity.class, page).setup().visible().get();
        WebView web = screen.findViewById(R.id.mWebView);
        // the web page shows, not the error layer (here a WebView's frame stays unset: its measure tells its size)
        assertTrue("the feedback page shows its web page", web.isShown() && web.getMeasuredHeight() > 0
                && !screen.findViewById(R.id.common_network_error).isShown());
        // Read only after login and placed verbatim in the Authorization header of each bridge
        // request below.
        String token = UserCache.getInstance().getAccessToken();
        ((HelpAndFeedBackActivity.JSBridge) shadowOf(web).getJavascriptInterface("androidNative")).available_quantity(3);
        // Holds whatever URI array the app hands back through the chooser callback; two non-null
        // entries are what the wait below requires.
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Calling onShowFileChooser with null params plays the page's file input; the app answers
        // with its own popup, whose photo entry is tapped next.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null);
        MainTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo));
        // The picker intent started for a result is kept so that receiveResult can route the
        // picked files back to the request that asked for them.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Both URIs travel in one ClipData, the form a multi-select pick returns, so a single
        // result carries the two photos.
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(photos[0])));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(photos[1])));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue("the page gets both pictures", MainTestSupport.waitFor(() -> chosen.get() != null && chosen.get().length == 2
                && chosen.get()[0] != null && chosen.get()[1] != null));

        // URLs feed the feedback text's uploads list and ids are compared with the pictures the
        // server stored, both in the order the photos were sent.
        List<String> uploads = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (File photo : photos) {
            // Each upload names its file only by name under the form field pic; the answer echoes
            // the request name and carries the stored picture's url and id in data.
            JsonObject answer = ask(web, "{\"url\":\"" + server.get().getBaseUrl() + "/help/api/upload/\",\"type\":\"post\",\"upload\":true,"
                    + "\"name\":\"pic\",\"filename\":\"" + photo.getName() + "\",\"headers\":{\"Authorization\":\"" + token + "\"}}");
            assertEquals("pic", answer.get("name").getAsString());
            uploads.add(answer.getAsJsonObject("data").get("url").getAsString());
            ids.add(answer.getAsJsonObject("data").get("id").getAsLong());
        }
        for (long id : ids) {
            // Each upload id must appear in the server's feedback store as an entry with a picture
            // of 10 bytes, matching what photo wrote.
            assertTrue("each picture reached the server", server.get().getState().getFeedback().stream().anyMatch(item ->
                    ((Number) item.get("id")).longValue() == id && item.get("picture") != null && ((Number) item.get("size")).intValue() == 10));
        }

        // The upload URLs go in as a Gson-made JSON array under requiredParams.request.comment,
        // the shape the page's own script would build.
        JsonObject sent = ask(web, "{\"url\":\"" + server.get().getBaseUrl() + "/help/api/feedback\",\"type\":\"post\",\"upload\":false,"
                + "\"name\":\"feedback\",\"headers\":{\"Authorization\":\"" + token + "\"},"
                + "\"requiredParams\":{\"request\":{\"title\":\"feedback\",\"comment\":{\"content\":\"The night view is dark\","
                + "\"uploads\":" + new Gson().toJson(uploads) + "}}}}");
        long feedback = sent.getAsJsonObject("data").get("id").getAsLong();
        // The stored feedback must carry the text and the picture ids in upload order; a swapped
        // order fails the list equality.
        assertTrue("the text arrives with both pictures", server.get().getState().getFeedback().stream().anyMatch(item ->
                ((Number) item.get("id")).longValue() == feedback && "The night view is dark".equals(item.get("content"))
                        && ids.equals(((List<?>) item.get("pictures")).stream().map(id -> ((Number) id).longValue()).collect(Collectors.toList()))));

        // Kept as a string so that it can be sent again later with only its name changed.
        String records = "{\"url\":\"" + server.get().getBaseUrl() + "/help/api/list\",\"type\":\"get\",\"upload\":false,"
                + "\"name\":\"records\",\"headers\":{\"Authorization\":\"" + token + "\"}}";
        JsonObject listed = ask(web, records);
        // Exactly one entry: the two uploads sit in the same feedback store but may not be listed
        // as feedback of their own.
        assertEquals("the page's records show it once, without its pictures", 1, listed.getAsJsonObject("data").getAsJsonArray("list").size());
        assertTrue(listed.getAsJsonObject("data").getAsJsonArray("list").toString().contains("The night view is dark"));

        // an empty text is refused: the page is not told it was sent, and its records stay as they were
        ((HelpAndFeedBackActivity.JSBridge) shadowOf(web).getJavascriptInterface("androidNative")).sendRequest("{\"url\":\""
                + server.get().getBaseUrl() + "/help/api/feedback\",\"type\":\"post\",\"upload\":false,\"name\":\"feedback\","
                + "\"headers\":{\"Authorization\":\"" + token + "\"},\"requiredParams\":{\"request\":{\"comment\":{\"content\":\" \"}}}}");
        // No answer is awaited for the blank text; the test waits instead until the server has
        // seen a second call to the feedback path, the first being the real post.
        assertTrue(MainTestSupport.waitFor(() -> server.get().getState().getCalls().stream().filter(call -> call.contains("/help/api/feedback")).count() == 2));
        // The new name makes this answer differ from the earlier records answer, as ask needs, and
        // the name check then shows the answer is the list and not a late reply to the blank post.
        JsonObject after = ask(web, records.replace("records", "records again"));
        assertEquals("the refusal is no answer the page takes as sent", "records again", after.get("name").getAsString());
        // A count still at 1 shows that the blank text added no record.
        assertEquals(1, after.getAsJsonObject("data").get("count").getAsInt());
    }
}
