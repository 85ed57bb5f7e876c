/*
 * Checks the technician comment screen: the header counters and profile fields, and three comment
 * lists held as tabs in a ViewPager. A fresh activity is built after logging in before each test.
 * list(page) reaches a tab's fragment through the tag FragmentPagerAdapter gives it, so a tab has
 * a list only once its fragment exists.
 */
package com.gallabex.tech.my2;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.comment.CommentFragment;
import com.gallabex.tech.module.my.ui.comment.TechCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Comment overview and the per-tab lists. Tech 1002 has 4 good, 1 medium and 1 bad comment. */
public class CommentTest extends AppTestBase {
    TechCommentActivity activity;

    @Before
    public void open() {
        login(TECH_PHONE);
        activity = Robolectric.buildActivity(TechCommentActivity.class).setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    ListView list(int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        CommentFragment f = (CommentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        return (ListView) f.listView.getRefreshableView();
    }

    @Test
    public void overviewShowsCounts() {
        waitFor(() -> text(R.id.tv_head3).equals("好评4条"));
        assertEquals("差评1条", text(R.id.tv_head1));
        assertEquals("中评1条", text(R.id.tv_head2));
        assertEquals("6", text(R.id.tv_comment));
        assertEquals("小敏", text(R.id.tv_name));
    }

    @Test
    public void eachTabListsItsComments() {
        // Tapping the header at index 2 switches the pager to page 2, the same index the list
        // lookup then uses.
        activity.findViewById(R.id.tv_head3).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        waitFor(() -> list(2).getAdapter() != null && list(2).getAdapter().getCount() == 4);
        waitFor(() -> list(0).getAdapter().getCount() == 1);
        ListView bad = list(0);
        TextView content = (TextView) bad.getAdapter().getView(0, null, bad).findViewById(R.id.tv_content);
        // Only the first six characters are compared, so any text after them does not affect the
        // test.
        assertEquals("迟到了半小时", content.getText().toString().substring(0, 6));
    }
}
