/*
 * Walks the service-project screens in order: the project list, the product grid of the first
 * project, and that product's detail page. Each hop reads the intent the previous activity started
 * and checks that it targets the expected class. It then builds the next activity from that
 * intent, so the extras chosen by one screen reach the next unchanged. The helpers are static and
 * keep no state, and the test asserts only displayed text.
 */
package com.gallabex.tech.my2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshGridView;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.project.BaseProjectActivity;
import com.gallabex.tech.module.my.ui.project.BaseProjectTypeActivity;
import com.gallabex.tech.module.my.ui.project.ProjectDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Service projects -> a project's products (2-column grid) -> product detail. */
public class ProjectTest extends AppTestBase {

    /**
     * Takes the most recent started intent of from. The class-name assertion fails the test before
     * anything is built if the click launched another screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickRow(AdapterView<?> list, int row) {
        // Uses the row for both position and id. The row view is built from the adapter because
        // performItemClick only hands it to the click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void projectsProductsAndDetail() {
        login(TECH_PHONE);
        BaseProjectActivity projects = Robolectric.buildActivity(BaseProjectActivity.class).setup().get();
        AdapterView<?> list = (AdapterView<?>) projects.findViewById(R.id.lvProject);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView price = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pjPrice);
        assertEquals("￥198", price.getText().toString());
        clickRow(list, 0);
        BaseProjectTypeActivity products = next(projects, BaseProjectTypeActivity.class);
        assertEquals("面部护理", text(products, R.id.title));
        AdapterView<?> grid = (AdapterView<?>)
                ((PullToRefreshGridView) products.findViewById(R.id.myGrid)).getRefreshableView();
        waitFor(() -> grid.getAdapter().getCount() == 3);
        clickRow(grid, 0);
        ProjectDetailActivity detail = next(products, ProjectDetailActivity.class);
        assertEquals("深层补水护理", text(detail, R.id.pjTypeName));
        assertEquals("￥168", text(detail, R.id.pjPrice));
        assertEquals("1.0小时", text(detail, R.id.pjTime));
        assertEquals("7天", text(detail, R.id.pjRetain));
    }
}
