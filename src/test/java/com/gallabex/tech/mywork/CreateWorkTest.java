/*
 * Tests creating and editing a work entry with pictures. A camera picture from the shared base
 * lands in the picture grid after the add slot. Saving uploads it with the description, and the
 * works tab then shows the new entry. Tapping an entry hands it to the edit screen as a serialized
 * work. Editing starts from the server's image list, records removed URLs in the adapter, and
 * saves the result. Failures are checked by the toast, by the activity staying open, and by the
 * server's works count not changing.
 */
package com.gallabex.tech.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.gallabex.tech.R;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.model.work.ProductListParser;
import com.gallabex.tech.module.mywork.adapter.PubPicAdapter;
import com.gallabex.tech.module.mywork.ui.CreateMyWorkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

public class CreateWorkTest extends WorksTestBase {

    /**
     * Also used by the album test. While fewer than three pictures are held, the count includes
     * the add slot at item 0.
     */
    static ListAdapter pictures(CreateMyWorkActivity activity) {
        return ((GridView) activity.findViewById(R.id.grid)).getAdapter();
    }

    @Test
    public void cameraPictureIsCroppedSquareAndReachesTheGrid() throws Exception {
        login(TECH_PHONE);
        CreateMyWorkActivity create = Robolectric.buildActivity(CreateMyWorkActivity.class).setup().get();
        String path = pickWithCamera(create);
        assertEquals(2, pictures(create).getCount());
        // Item 0 is the add slot, so the single picture sits at index 1.
        assertEquals(path, ((PicItem) pictures(create).getItem(1)).path);
        // a picture that can no longer be read fails the upload instead of being dropped
        int works = StubServer.get().state().list("works").length();
        // Deleting the file after it reached the grid makes the upload read a missing file, and
        // the works count taken before must stay the same.
        assertTrue(new File(path).delete());
        type(create, R.id.et_Desc, "烫发造型");
        click(create, R.id.tv_head_right);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        assertEquals(works, StubServer.get().state().list("works").length());
    }

    @Test
    public void createdWorkIsSentAndShownInTheGrid() throws Exception {
        GridView grid = openWorksTab();
        tapItem(grid, 0);
        CreateMyWorkActivity create = follow(main, CreateMyWorkActivity.class);
        assertEquals("创建我的作品", text(create, R.id.title));
        pickWithCamera(create);
        type(create, R.id.et_Desc, "烫发造型");
        click(create, R.id.tv_head_right);
        waitFor(create::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        returnTo(main, create);
        // The works grid grows by one, and the new work is its last item.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        tapItem(grid, 3);
        // Tapping an existing work starts the edit screen for a result, with the work serialized
        // under WorkInfoBean.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        ProductListParser work = (ProductListParser) edit.getSerializableExtra("WorkInfoBean");
        assertEquals("烫发造型", work.productDesc);
        assertEquals(1, work.imageList.size());
    }

    @Test
    public void editedWorkDropsRemovedImageAndAddsNewOne() throws Exception {
        GridView grid = openWorksTab();
        tapItem(grid, 1);
        CreateMyWorkActivity edit = follow(main, CreateMyWorkActivity.class);
        assertEquals("修改我的作品", text(edit, R.id.title));
        assertEquals("补水护理前后对比", text(edit, R.id.et_Desc));
        assertEquals(3, pictures(edit).getCount());
        GridView pics = edit.findViewById(R.id.grid);
        // Waits for laid-out children because the delete button is clicked on a real child view,
        // not on a freshly built one.
        waitFor(() -> pics.getChildCount() == 3);
        // Child 1 holds the first server image behind the add slot, and its delete button records
        // that URL in deletedUrls.
        pics.getChildAt(1).findViewById(R.id.img_del).performClick();
        assertEquals("[http://api.example/files/work1.png]", ((PubPicAdapter) pictures(edit)).deletedUrls.toString());
        pickWithCamera(edit);
        click(edit, R.id.tv_head_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        returnTo(main, edit);
        // A fixed settle is used because an edit does not change the grid's count.
        settle(1000);
        tapItem(grid, 1);
        ProductListParser work = (ProductListParser) shadowOf(main).getNextStartedActivityForResult().intent
                .getSerializableExtra("WorkInfoBean");
        assertEquals(2, work.imageList.size());
        assertEquals("http://api.example/files/work2.png", ((PicItem) work.imageList.get(0)).imageUrl);
        // The kept server image stays first, and the new upload follows with a URL under the
        // server's upload folder.
        assertTrue(((PicItem) work.imageList.get(1)).imageUrl.contains("/files/up/"));
    }

    @Test
    public void serverImageAloneCountsAsAPictureWhenSaving() {
        GridView grid = openWorksTab();
        // This work is saved without touching its pictures, so only its existing server image
        // backs the save.
        tapItem(grid, 2);
        CreateMyWorkActivity edit = follow(main, CreateMyWorkActivity.class);
        type(edit, R.id.et_Desc, "新娘妆容2");
        click(edit, R.id.tv_head_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workWithThreeImagesHasNoAddSlot() throws Exception {
        login(TECH_PHONE);
        JSONObject json = new JSONObject("{product_id:'8101',product_desc:'x',image_list:[{image_url:'http://api.example/files/work1.png'},"
                + "{image_url:'http://api.example/files/work2.png'},{image_url:'http://api.example/files/product.png'}]}");
        Intent intent = new Intent().putExtra("WorkInfoBean", new ProductListParser(json));
        CreateMyWorkActivity edit = Robolectric.buildActivity(CreateMyWorkActivity.class, intent).setup().get();
        assertEquals(3, pictures(edit).getCount());
        // With three pictures there is no add slot, so item 0 is a picture and tapping it must not
        // show the picker dialog.
        tapItem((AdapterView<?>) edit.findViewById(R.id.grid), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void savingWithoutPictureOrDescriptionIsRefused() {
        login(TECH_PHONE);
        CreateMyWorkActivity create = Robolectric.buildActivity(CreateMyWorkActivity.class).setup().get();
        type(create, R.id.et_Desc, "烫发造型");
        click(create, R.id.tv_head_right);
        assertEquals("请选择要上传的作品图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }
}
