/*
 * Drives the promotion screens and PromotionsItemAdapter under Robolectric against a CmsServer on
 * a free localhost port, kept in a static field once the first test starts it. Before each test,
 * the shared main config is pointed at that server and dates are switched on. Because CmsClient
 * answers on its own thread and posts back to the main looper, tests poll through await until the
 * screen changes. A test then checks what is shown and which screen a tap starts.
 */
package com.renbevia.common.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renbevia.common.R;
import com.renbevia.common.promotions.activities.NewPromotionDetailsActivity;
import com.renbevia.common.promotions.activities.NewPromotionsMainActivity;
import com.renbevia.common.promotions.activities.PromotionDetailsActivity;
import com.renbevia.common.promotions.adapters.PromotionsItemAdapter;
import com.renbevia.common.promotions.models.PromotionPost;
import com.renbevia.common.utils.ConfigUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * Port 0 lets the system pick a free port, which is read back through getAddress for cms_host.
     */
    private static HttpServer cms;

    @Before
    public void pointConfigAtCms() throws Exception {
        if (cms == null) {
            cms = CmsServer.start(0);
        }
        // The trailing slash is needed because CmsClient appends paths such as promotions?...
        // directly; both keys are rewritten every time, so the false that the adapter test puts
        // does not carry over.
        ConfigUtils.getInstance().getMainJson()
                .put("cms_host", "http://localhost:" + cms.getAddress().getPort() + "/")
                .put("isPromotionDateEnable", true);
    }

    /** Runs the main looper until done holds, giving the CMS stand-in up to five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and then an idle: the sleep gives CmsClient's thread
        // time to finish, and the idle runs what it posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if done still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String html(Activity activity) {
        // Reads the HTML last given to loadDataWithBaseURL on the txt_more_info WebView, as
        // Robolectric's shadow records it.
        return shadowOf((WebView) activity.findViewById(R.id.txt_more_info)).getLastLoadDataWithBaseURL().data;
    }

    /** Checks the post's title and date, then the title bar's title and that its back button closes the screen. */
    private static void assertShows(Activity activity, String title, String date) {
        assertEquals(title, text(activity.findViewById(R.id.txt_title)));
        assertEquals(date, text(activity.findViewById(R.id.tv_date)));
        // For the activity passed in, the title bar reads Promotions and its back button finishes
        // the activity.
        assertEquals("Promotions", text(activity.findViewById(R.id.page_title)));
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The entry screen once the stand-in's posts are listed; a tap on the second starts its details. */
    private static RecyclerView tapSecondListedPost() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(NewPromotionsMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.promotions_list);
        // Rows appear only after the CMS answer is posted back, so this waits for the two rows
        // expected for this site and locale.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        return list;
    }

    @Test
    public void newPromotionsListShowsTheSitesPostsInTheLocaleAndOpensATappedOne() throws InterruptedException {
        RecyclerView list = tapSecondListedPost();
        assertEquals("Welcome bonus", text(list.getChildAt(0).findViewById(R.id.txt_info)));
        assertEquals("2027-02-26", text(list.getChildAt(1).findViewById(R.id.txt_date)));
        // The tap's Intent is taken from the application's queue of started activities; only its
        // target class is checked here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPromotionDetailsActivity.class.getName(), started.getComponent().getClassName());

        // With French qualifiers the screen asks in another ISO3 language; the test waits until
        // loader_lay is GONE and then expects no rows.
        RuntimeEnvironment.setQualifiers("fr");
        Activity french = Robolectric.buildActivity(NewPromotionsMainActivity.class).setup().get();
        await(() -> french.findViewById(R.id.loader_lay).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) french.findViewById(R.id.promotions_list)).getChildCount());
    }

    @Test
    public void newPromotionDetailsShowTheTappedPostWithItsContentInTextLight() throws InterruptedException {
        tapSecondListedPost();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(NewPromotionDetailsActivity.class, started).setup().get();
        // The content is expected inside HTML whose style sets the body text to #eeeeee, so the
        // check matches the end of that style together with the start of the content.
        assertTrue(html(details).contains("body{color:#eeeeee}</style></head><body><p>Ten free spins <b>every Friday</b>."));
        // Same date as the second row's txt_date in the list test.
        assertShows(details, "Free spins Friday", "2027-02-26");
    }

    private static PromotionPost post(String title) {
        // Gson's fromJson(String) reads leniently, so it accepts the unquoted keys and single
        // quotes here.
        return new Gson().fromJson("{title: '" + title + "', date: '2026-12-07', content: '<p>Cashback</p>'}",
                PromotionPost.class);
    }

    @Test
    public void promotionDetailsShowAPostFromTheIntentOrFetchedByIdAndKeepTheirViewsForAnUnknownId()
            throws InterruptedException {
        // Asserted right after setup with no await, so the screen shows a post from the
        // promotionItemDetails extra without waiting on the CMS.
        Intent withPost = new Intent().putExtra("promotionItemDetails", post("Cashback week"));
        assertShows(Robolectric.buildActivity(PromotionDetailsActivity.class, withPost).setup().get(),
                "Cashback week", "2026-12-07");

        Activity byId = Robolectric.buildActivity(PromotionDetailsActivity.class,
                new Intent().putExtra("promotionItemId", "2")).setup().get();
        // The by-id path fills the views only once the CMS answer arrives, so this waits for a
        // non-empty title.
        await(() -> text(byId.findViewById(R.id.txt_title)).length() > 0);
        assertTrue(html(byId).contains("<p>Ten free spins <b>every Friday</b>.</p>"));
        // The date differs from the list's because the by-id answer carries the post's date field,
        // while the list answer carries endDate.
        assertShows(byId, "Free spins Friday", "2026-12-04");

        Activity unknown = Robolectric.buildActivity(PromotionDetailsActivity.class,
                new Intent().putExtra("promotionItemId", "404")).setup().get();
        // An unknown id leaves nothing visible to wait on, so await can't be used; this waits
        // while the looper stays idle, that is until CmsClient's callback has been queued.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // until the CMS stand-in's answer is posted to the main thread
        }
        // Runs the queued callback so the not-found answer is handled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The views keep their empty title after that answer.
        assertEquals("", text(unknown.findViewById(R.id.txt_title)));
    }

    /** A caller's list of two posts through PromotionsItemAdapter, its taps going to tapped. */
    private static RecyclerView callersList(List<PromotionPost> tapped) {
        // A plain Activity hosts the list, so the adapter is exercised apart from any promotions
        // screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PromotionsItemAdapter adapter = new PromotionsItemAdapter(tapped::add, caller);
        // The first title holds markup, and row 0 is expected to show it as plain text, Cashback
        // week.
        adapter.setPromotionPostList(List.of(post("<b>Cashback</b> week"), post("Quiz")));
        RecyclerView list = new RecyclerView(caller);
        list.setLayoutManager(new LinearLayoutManager(caller));
        list.setAdapter(adapter);
        caller.setContentView(list);
        // Runs the queued layout work so the rows are bound before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void promotionsItemAdapterBindsPostsHandsOnATapAndHidesDatesWhenTheConfigSays() throws Exception {
        List<PromotionPost> tapped = new ArrayList<>();
        RecyclerView list = callersList(tapped);
        assertEquals("Cashback week", text(list.getChildAt(0).findViewById(R.id.txt_info)));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.txt_date).getVisibility());
        list.getChildAt(1).performClick();
        assertEquals("Quiz", tapped.get(0).getTitle());

        // A list built after this put is expected to hide txt_date; the @Before puts true back for
        // later tests.
        ConfigUtils.getInstance().getMainJson().put("isPromotionDateEnable", false);
        assertEquals(View.GONE, callersList(tapped).getChildAt(0).findViewById(R.id.txt_date).getVisibility());
    }

    @Test
    public void seonResourceIdsResolveToTheirResources() {
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Checks that ids from the io.seon.androidsdk R class resolve in the app's merged
        // resources, by entry name and by string value.
        assertEquals("isTablet", resources.getResourceEntryName(io.seon.androidsdk.R.bool.isTablet));
        assertEquals("Renbevia", resources.getString(io.seon.androidsdk.R.string.app_name));
    }
}
