/*
 * Drives the technician's works grid through openWorksTab and checks it against the StubServer
 * "works" list. Cell 0 is the create cell, which has no description, and each later cell is one
 * work. Some tests change server state before or during a run, so the grid and the server can
 * disagree, as when a work the grid still shows is deleted. Edit mode is toggled by the header's
 * right button, which shows a delete icon on each work cell.
 */
package com.gallabex.tech.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gallabex.tech.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class WorkListTest extends WorksTestBase {

    @Test
    public void gridShowsCreateCellThenTheTechniciansWorks() {
        GridView grid = openWorksTab();
        // Three items: the create cell plus the two works this technician has in the seeded server
        // state.
        assertEquals(3, grid.getAdapter().getCount());
        // The adapter count and the laid-out children are not the same thing: getChildAt only
        // reaches views the grid has already laid out, so wait until all three exist.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.typeDesc).getVisibility());
        assertEquals("补水护理前后对比", ((TextView) grid.getChildAt(1).findViewById(R.id.typeDesc)).getText().toString());
        assertEquals("新娘妆容", ((TextView) grid.getChildAt(2).findViewById(R.id.typeDesc)).getText().toString());
    }

    @Test
    public void editModeDeleteAsksThenRemovesTheWork() {
        GridView grid = openWorksTab();
        assertEquals("编辑", text(main, R.id.tv_head_right));
        click(main, R.id.tv_head_right);
        assertEquals("完成", text(main, R.id.tv_head_right));
        waitFor(() -> grid.getChildCount() == 3 && grid.getChildAt(1).findViewById(R.id.iv_del).isShown());
        grid.getChildAt(1).findViewById(R.id.iv_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该件作品", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The adapter shrinks first and the child views follow on the next layout, hence two
        // waits; cell 1 then holds what was cell 2.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("新娘妆容", ((TextView) grid.getChildAt(1).findViewById(R.id.typeDesc)).getText().toString());
    }

    @Test
    public void deletingAWorkGoneFromTheServerShowsItsError() {
        GridView grid = openWorksTab();
        click(main, R.id.tv_head_right);
        waitFor(() -> grid.getChildCount() == 3 && grid.getChildAt(1).findViewById(R.id.iv_del).isShown());
        // Removes the work shown in cell 1 from the server while the grid still shows it, so the
        // delete request that follows is answered with an error.
        StubServer.get().state().remove("works", StubServer.get().state().find("works", "product_id", "8101"));
        grid.getChildAt(1).findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed delete leaves all three cells in place.
        assertTrue(grid.getAdapter().getCount() == 3);
    }

    @Test
    public void pullingUpAtTheEndAppendsTheNextPage() throws Exception {
        // Ten more works for technician 1002 make 12 on the server. The first page shows 10 of
        // them plus the create cell (11), so a further page exists.
        for (int i = 0; i < 10; i++) {
            StubServer.get().state().list("works").put(new JSONObject().put("product_id", "90" + i).put("tech_id", "1002")
                    .put("product_desc", "作品" + i).put("images", new JSONArray()));
        }
        GridView grid = openWorksTab();
        assertEquals(11, grid.getAdapter().getCount());
        grid.setSelection(10);
        waitFor(() -> grid.getLastVisiblePosition() == 10);
        // The grid's parent is the pull-to-refresh view, which turns the drag into a load-more.
        View pull = (View) grid.getParent();
        // Finger down at y 400 and up at 100 is a 300-pixel drag upward while the last cell is
        // visible. It loads the remaining 2 works, taking the count from 11 to 13.
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        waitFor(() -> grid.getAdapter().getCount() == 13);
    }
}
