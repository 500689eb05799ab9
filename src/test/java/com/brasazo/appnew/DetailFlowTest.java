/*
 * Checks the path from a tapped item to its screens: carousel and grid taps must start the detail
 * activity with the img, titles, descs and files extras, the detail screens must render them, and
 * "Get link" must pass the same four extras on to the matching download screen. The carousel and
 * grid flows lead to different pairs of activities. Each start is read from Robolectric's record
 * of started intents rather than run.
 */
package com.brasazo.appnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasazo.appnew.GRidDetails.GridDetailsActivity;
import com.brasazo.appnew.GRidDetails.GridDownloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailFlowTest extends ServedTest {
    /**
     * Removes and returns the oldest recorded activity start, so each call consumes one; it gives
     * null once none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Joins the four extras with |; an absent extra shows as "null", so a dropped key is visible
     * in the compared string.
     */
    static String extras(Intent intent) {
        return intent.getStringExtra("img") + "|" + intent.getStringExtra("titles") + "|"
                + intent.getStringExtra("descs") + "|" + intent.getStringExtra("files");
    }

    /**
     * The description carries HTML so that screens can be checked for rendering it rather than
     * showing the tags.
     */
    static Intent item(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("img", "a.png")
                .putExtra("titles", "Title").putExtra("descs", "<b>Bold</b> text").putExtra("files", "f.zip");
    }

    /** Checks that screen shows the item's image, title and HTML description. */
    static void assertShowsItem(Activity screen) throws InterruptedException {
        ImageView image = screen.findViewById(R.id.img);
        // The image arrives asynchronously from the served folder, so the check waits for a
        // drawable before reading the texts.
        idleUntil(() -> image.getDrawable() != null);
        assertEquals("Title", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        CharSequence desc = ((TextView) screen.findViewById(R.id.desc)).getText();
        // Tags stripped from the text and exactly one StyleSpan left show that the description was
        // parsed as HTML, with <b> becoming the single bold span.
        assertEquals("Bold text", desc.toString());
        assertEquals(1, ((Spanned) desc).getSpans(0, desc.length(), StyleSpan.class).length);
    }

    @Test
    public void carouselTapOpensTheItemsDetails() throws Exception {
        // The feed uses the keys descr and file, which must arrive as the descs and files extras;
        // the image is served too, so the detail screen can load it.
        write(API + "get_top.php", "[{\"img\":\"a.png\",\"descr\":\"<b>Bold</b> text\",\"file\":\"f.zip\",\"title\":\"Title\"}]");
        write(API + "content/a.png", PNG);
        MainActivity main = startMain();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the page
        // view is reached through it.
        RecyclerView pages = (RecyclerView) main.topPager.getChildAt(0);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null);
        // Taps the bound page itself, so the click handler set on the carousel item is what starts
        // the detail screen.
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.png|Title|<b>Bold</b> text|f.zip", extras(intent));
        // Building the started screen from that very intent checks the receiving side against what
        // the carousel sent.
        assertShowsItem(Robolectric.buildActivity(DetailActivityActivity.class, intent).setup().get());
    }

    @Test
    public void gridTapsOpenTheLeftOrRightItemsDetails() throws Exception {
        // One row that fills both slots, with distinct values on each side, so a swapped side
        // shows up in the extras.
        write(API + "get_content.php", "[{\"img1\":\"a.png\",\"img2\":\"b.png\",\"title1\":\"L\",\"title2\":\"R\","
                + "\"desc1\":\"d1\",\"desc2\":\"d2\",\"file1\":\"f1\",\"file2\":\"f2\"}]");
        MainActivity main = startMain();
        // The row is bound through the adapter directly rather than by scrolling the list.
        android.view.View row = MainActivityTest.row(main, 0);
        row.findViewById(R.id.img1).performClick();
        Intent left = nextStarted();
        assertEquals(GridDetailsActivity.class.getName(), left.getComponent().getClassName());
        // The left image must carry the fields ending in 1, and the right image those ending in 2.
        assertEquals("a.png|L|d1|f1", extras(left));
        row.findViewById(R.id.img2).performClick();
        assertEquals("b.png|R|d2|f2", extras(nextStarted()));
    }

    @Test
    public void detailGetLinkOpensTheDownloadScreen() throws Exception {
        // Nothing is served here; the screen needs only the extras to show its "Get link" button.
        DetailActivityActivity detail = Robolectric.buildActivity(DetailActivityActivity.class,
                item(DetailActivityActivity.class)).setup().get();
        tap(detail, "Get link");
        Intent intent = nextStarted();
        assertEquals(DownloadDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.png|Title|<b>Bold</b> text|f.zip", extras(intent));
    }

    @Test
    public void gridDetailShowsTheItemAndGetLinkOpensTheGridDownloadScreen() throws Exception {
        // The grid detail screen loads its image from newapp/content at the served root, not from
        // the content folder under API as the carousel does.
        write("newapp/content/a.png", PNG);
        GridDetailsActivity detail = Robolectric.buildActivity(GridDetailsActivity.class,
                item(GridDetailsActivity.class)).setup().get();
        assertShowsItem(detail);
        tap(detail, "Get link");
        Intent intent = nextStarted();
        assertEquals(GridDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.png|Title|<b>Bold</b> text|f.zip", extras(intent));
    }
}
