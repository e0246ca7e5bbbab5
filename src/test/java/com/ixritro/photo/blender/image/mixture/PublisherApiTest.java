/*
 * Checks the app's network traffic against the server PublisherServer runs, whose posted(endpoint)
 * returns the form bodies received at that endpoint. The tests cover MainActivity's app-list fetch
 * and store link, the app info sent to view.php, quotes from both text screens sent to quote.php,
 * and a failed gallery pick sent to error.php. MixUtils.parseApps is also checked on partial JSON.
 * Requests finish off the main thread, so tests poll with waitFor. tearDown stops the server after
 * each test, leaving it down for any test that does not start it.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.click.AppLink;
import app.click.MixUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import publisher.PublisherServer;

// The app list, the app info upload, the quote submissions and the error reports, against the stand-in.
@RunWith(RobolectricTestRunner.class)
public class PublisherApiTest {

    @After
    public void tearDown() {
        PublisherServer.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, draining the main looper each round
        // so callbacks posted by background requests run. The last assert fails the test when the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A main screen whose list fetch has ended, from an empty list. */
    private static MainActivity startMain() throws InterruptedException {
        // Starts from a fresh empty list. The wait compares references and ends once main.apps is
        // the very list MixUtils.apps holds, which the tests take as the fetch having ended,
        // whether it was served or failed.
        MixUtils.apps = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.apps == MixUtils.apps);
        return main;
    }

    /** Picks quote through the quote dialog of a text screen (TextActivity or Text2Activity). */
    private static void addQuote(Activity text, int button, String quote) {
        text.findViewById(R.id.quoteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Answers the screen the dialog button started with RESULT_OK and a "quote" extra, the way
        // the quote screens return their text.
        shadowOf(text).receiveResult(shadowOf(text).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("quote", quote));
    }

    @Test
    public void mainScreenListsServedAppsTapOpensStoreLinkAndAppInfoIsSent() throws Exception {
        PublisherServer.start();
        MainActivity main = startMain();
        assertEquals(5, main.apps.size());
        assertEquals("https://publisher.example/api/icons/photoframes.png", main.apps.get(0).iconUrl);
        RecyclerView list = main.findViewById(R.id.appRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // Exact measure and layout give the list real child views; without them getChildAt(1) is
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collage", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        waitFor(() -> !PublisherServer.posted("view.php").isEmpty());
        String form = PublisherServer.posted("view.php").get(0);
        assertTrue(form, form.matches("AppName=.+&PackageName=com.ixritro.photo.blender.image.mixture&Brand=.*&Model=.*&ApiLevel=35"));
    }

    @Test
    public void withTheStandInStoppedTheListStaysEmptyAndTheScreenRuns() throws Exception {
        MainActivity main = startMain();
        // With no server running the fetch fails, yet the list stays empty, the adapter shows no
        // rows and the screen stays open.
        assertTrue(main.apps.isEmpty());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.appRecyclerView)).getAdapter().getItemCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void quotesOfBothTextScreensReachTheStandIn() throws Exception {
        PublisherServer.start();
        addQuote(Robolectric.buildActivity(TextActivity.class).setup().get(), R.id.list_quote, "Make today count.");
        addQuote(Robolectric.buildActivity(Text2Activity.class).setup().get(), R.id.custom_quote, "  Own words ");
        // The two posts may arrive in either order, so they are compared as sets. The typed quote
        // is trimmed and its spaces become +, and the list pick carries Type=Old while the typed
        // one carries Type=New.
        waitFor(() -> PublisherServer.posted("quote.php").size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Quote=Make+today+count.&Type=Old", "Quote=Own+words&Type=New")),
                new HashSet<>(PublisherServer.posted("quote.php")));
    }

    @Test
    public void secondScreenReportsAFailedGalleryPick() throws Exception {
        PublisherServer.start();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallerybtn).performClick();
        // A result without a photo Uri fails, and the failure is reported.
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !PublisherServer.posted("error.php").isEmpty());
        // The failure carries no message, so the report's Message field is the literal text null.
        assertEquals("Place=SecondActivity+-+onactivityresult-gallery&Message=null", PublisherServer.posted("error.php").get(0));
    }

    @Test
    public void parseAppsKeepsEntriesBeforeABrokenOneAndTheOldListWithoutApps() {
        MixUtils.parseApps(null, "{\"apps\":[{\"appname\":\"A\",\"appurl\":\"u1\",\"iconurl\":\"i1\"},{\"appname\":\"B\"},"
                + "{\"appname\":\"C\",\"appurl\":\"u3\",\"iconurl\":\"i3\"}]}");
        List<AppLink> apps = MixUtils.apps;
        // Parsing stops at B, which lacks appurl and iconurl. Only A is kept, and C after it is
        // dropped.
        assertEquals(1, apps.size());
        assertEquals("u1", apps.get(0).url);
        MixUtils.parseApps(null, "{\"list\":[]}");
        // Without an "apps" array, MixUtils.apps keeps the previous list object.
        assertSame(apps, MixUtils.apps);
    }
}
