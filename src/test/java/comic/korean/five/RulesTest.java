/*
 * Checks the data layer and small helpers against the bundled data: the DAO's three queries, the
 * asset loader on a missing file, a news list with two pictures, duration formatting, the progress
 * bar's drawn width and the grid's item offsets. Every test starts from Device.freshInstall(). The
 * view tests build a bare Robolectric Activity or view and read offsets or draw calls directly,
 * without going through the app's screens.
 */
package comic.korean.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import comic.korean.five.adapter.NewsCellAdapter;
import comic.korean.five.data.AssetJsonLoader;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.data.TimeFormatUtil;
import comic.korean.five.decoration.GridSpacingItemDecoration;
import comic.korean.five.entity.DataModel;
import comic.korean.five.entity.ImgBean;
import comic.korean.five.view.ProgressView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the screens rest on: the database reads and the small drawing helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        Device.freshInstall();
    }

    @Test
    public void daoTrimsTitlesAndContentsAndFiltersByType() {
        List<DataModel> all = DataModelDao.queryAllHanju();
        // The full set must hold exactly 50 rows, and no row's content may still contain "……".
        assertEquals(50, all.size());
        DataModel explained = null;
        for (DataModel model : all) {
            assertFalse(model.getContent().contains("……"));
            // Titles from queryAllHanju may keep the 电视剧解说 suffix. The last such row in the list
            // becomes the sample that the type query is checked against.
            if (model.getTitle().endsWith("电视剧解说")) {
                explained = model;
            }
        }
        assertTrue(explained != null);
        // queryByType must return exactly as many rows as the full list holds of that type, no
        // more and no fewer.
        List<DataModel> sameType = DataModelDao.queryByType(explained.getType());
        int matching = 0;
        for (DataModel model : all) {
            matching += model.getType().equals(explained.getType()) ? 1 : 0;
        }
        assertEquals(matching, sameType.size());
        // The sample title cut before its suffix, for example "X电视剧解说" to "X", must appear among
        // the typed rows. No typed title may keep the suffix, and each typed row must have a
        // non-empty actor line.
        String trimmed = explained.getTitle().substring(0, explained.getTitle().indexOf("电视剧解说"));
        boolean found = false;
        for (DataModel model : sameType) {
            found |= model.getTitle().equals(trimmed);
            assertFalse(model.getTitle().contains("电视剧解说"));
            assertTrue(model.getYanYuan().length() > 0);
        }
        assertTrue(found);
        // A null type must give an empty list rather than throw.
        assertEquals(0, DataModelDao.queryByType(null).size());
        assertTrue(DataModelDao.queryStars().size() >= 10);
    }

    @Test
    public void assetJsonLoaderGivesAnEmptyListForAMissingFileAndNewsCellsShowPictures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A missing asset file must come back as an empty list, not an exception.
        assertTrue(AssetJsonLoader.loadFromAssets(activity, "missing.json").isEmpty());
        NewsCellAdapter adapter = new NewsCellAdapter();
        ImgBean picture = new ImgBean();
        picture.smallUrl = "";
        // The same ImgBean is added twice, so two rows are expected even though both items are one
        // object.
        adapter.setList(List.of(picture, picture));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // RecyclerView only creates its rows in a layout pass, so the test idles before counting
        // children.
        Device.idle();
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.img) != null);
    }

    @Test
    public void timeIsWholeMinutesAndSeconds() {
        // 3725999 ms drops its last 999 ms and gives 3725 s, which is 62 min and 5 s. Minutes are
        // not carried into hours, so the result is 62:05 rather than 1:02:05.
        assertEquals("62:05", TimeFormatUtil.formatDuration(3725999));
        // Anything under one second rounds down to zero seconds, so 999 ms gives 00:00.
        assertEquals("00:00", TimeFormatUtil.formatDuration(999));
    }

    @Test
    public void progressBarCoversThatPercentOfTheWidth() {
        ProgressView view = new ProgressView(Robolectric.buildActivity(Activity.class).get());
        view.layout(0, 0, 1080, 20);
        view.setProgress(37);
        float[] drawn = new float[4];
        // The canvas records only the right and bottom of the last drawRect call. If nothing is
        // drawn, both stay 0 and the assertions fail.
        view.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn[2] = right;
                drawn[3] = bottom;
            }
        });
        // 37% of 1080 is 399.6, and the expected 399 means the right edge is cut to a whole pixel,
        // not rounded.
        assertEquals(399f, drawn[2], 0f);
        assertEquals(20f, drawn[3], 0f);
    }

    @Test
    public void gridSpacingSplitsGapsBetweenColumnsAndTopsAllButTheFirstRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The adapter position is read from the view's tag, so the items can be measured without
        // an adapter or attachment.
        RecyclerView parent = new RecyclerView(activity) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (int) child.getTag();
            }
        };
        // The expected values fit a 30 px column gap shared across 3 columns: left = column*30/3
        // and right = 30-(column+1)*30/3. Column 1, for example, gets 10 and 10. Every row after
        // the first also gets an 8 px top.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 8, 30);
        int[][] expected = {{0, 20, 0}, {10, 10, 0}, {20, 0, 0}, {0, 20, 8}};
        for (int position = 0; position < expected.length; position++) {
            View item = new View(activity);
            item.setTag(position);
            Rect offsets = new Rect();
            // A null State is passed, so the decoration must not read it.
            decoration.getItemOffsets(offsets, item, parent, null);
            assertEquals(expected[position][0], offsets.left);
            assertEquals(expected[position][1], offsets.right);
            assertEquals(expected[position][2], offsets.top);
        }
    }
}
