/*
 * Tests the album picker reached from the create-work screen. The media provider is registered
 * under the authority media, then the add slot's dialog opens the album. Setup waits until the
 * grid shows one child per picture file. The tests then open and close the folder list, select up
 * to the limit of three pictures, return the selection to the create screen, and open one picture
 * full size.
 */
package com.gallabex.tech.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.module.mywork.ui.CreateMyWorkActivity;
import com.gallabex.tech.module.picselect.ui.BigPicActivity;
import com.gallabex.tech.module.picselect.ui.PhotosMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PickAlbumTest extends WorksTestBase {
    /**
     * Read once per class from the same sorted list the provider serves, so its length matches the
     * grid's child count.
     */
    static final String[] PICTURES = DeviceMedia.pictures();

    CreateMyWorkActivity create;
    PhotosMainActivity album;
    GridView grid;

    @Before
    public void openAlbum() {
        // Registered before the create screen is built, so the album's queries reach DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        login(TECH_PHONE);
        create = Robolectric.buildActivity(CreateMyWorkActivity.class).setup().get();
        tapItem((AdapterView<?>) create.findViewById(R.id.grid), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        album = follow(create, PhotosMainActivity.class);
        grid = album.findViewById(R.id.grid_images);
        waitFor(() -> grid.getChildCount() == PICTURES.length);
    }

    @Test
    public void albumPicksUpToThreeAndHandsThemBack() {
        ListView folders = album.findViewById(R.id.list_files);
        assertEquals(1, folders.getAdapter().getCount());
        assertEquals("Camera", text(album, R.id.tv_folder_name));
        click(album, R.id.tv_folder_name);
        // The settle lets the list's slide animation finish before translationY is read.
        settle(500);
        assertTrue(folders.getTranslationY() > 0);
        click(album, R.id.tv_folder_name);
        settle(500);
        click(album, R.id.view_empty); // the dim backdrop closes the list too
        settle(500);
        assertTrue(folders.getTranslationY() > 0);
        // Once the list is closed, the backdrop stops taking clicks.
        assertFalse(album.findViewById(R.id.view_empty).isClickable());
        for (int i = 0; i < 4; i++) {
            // Four taps against a limit of three: the fourth is refused with a toast and its box
            // stays unchecked.
            grid.getChildAt(i).findViewById(R.id.layout_cb).performClick();
        }
        assertEquals("最多只能选择3张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) grid.getChildAt(3).findViewById(R.id.check_box)).isChecked());
        assertEquals("完成(3/3)", text(album, R.id.tv_select));
        click(album, R.id.tv_select);
        assertTrue(album.isFinishing());
        returnTo(create, album);
        assertEquals(3, CreateWorkTest.pictures(create).getCount());
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            paths.add(((PicItem) CreateWorkTest.pictures(create).getItem(i)).path);
        }
        // The paths are compared as sets, so the order the create screen keeps them in does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(PICTURES[0], PICTURES[1], PICTURES[2])), paths);
    }

    @Test
    public void tappingAPictureShowsItFullSize() {
        // Tapping the cell itself, not its checkbox area, starts the full-size viewer.
        grid.getChildAt(2).performClick();
        BigPicActivity big = Robolectric.buildActivity(BigPicActivity.class, shadowOf(album).getNextStartedActivity())
                .setup().get();
        assertEquals("图片详情", text(big, R.id.title));
        waitFor(() -> ((android.widget.ImageView) big.findViewById(R.id.image)).getDrawable() != null);
    }
}
