/*
 * Multi-picture picker screen. initViews starts FolderLoadTask, which fills the album list and
 * selects the first album; selectFolder then runs FolderImageTask, whose result feeds the grid.
 * Picks live in selectedImages, keyed by file path and shared with the adapter and listeners.
 * previousCount adds pictures already chosen earlier, and the two together are capped at three and
 * shown on the confirm button.
 */
package com.gallabex.tech.module.picselect.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.picselect.model.ImageDetailBean;
import com.gallabex.tech.module.picselect.model.ImageFolder;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotosMainActivity extends BaseFragmentActivity {
	/**
	 * Map from file path to ImageDetailBean. Using paths as keys prevents duplicate picks, and the
	 * whole map goes into the result intent.
	 */
	HashMap selectedImages;

	private static final String[] IMAGE_PROJECTION = { Media.DISPLAY_NAME, Media.DATA,
		Media.LONGITUDE, Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME };
	List folders = new ArrayList();

	/**
	 * Pictures the caller already holds, read from "hasExitSize"; they count toward the limit of
	 * three.
	 */
	int previousCount = 0;

	ListView folderListView;
	GridView imageGridView;
	private TextView confirmButton;
	/**
	 * How far the album list slides down to hide: screen height minus 100 dp, in pixels.
	 */
	private int slideDistance;

	View.OnClickListener clickListener = new MainClickListener(this);

	/**
	 * Starting true means the first toggle hides the list.
	 */
	boolean folderListShown = true;

	AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);
	
	@Override
	protected void initViews() {
		setTitleText("选择图片");
		selectedImages = new HashMap();

		if (getIntent().getExtras() != null) {
			// Bundle.getInt returns 0 when the key is absent.
			previousCount = getIntent().getExtras().getInt("hasExitSize");
		}

		// 使用AsyncTask异步执行
		new FolderLoadTask(this).execute(new Integer[] { 1 });

		slideDistance = BaseApplication.getInstance().screenHeight - DensityUtil.dip2px(this, 100.0F);

		// Relies on confirmButton already being assigned by initEvents.
		updateConfirmButton();
	}
	@Override
	public void onMessage(Message msg) {
		
	}


	/**
	 * Shows the album name in the header and starts loading its pictures by bucket id as a string.
	 * position must be a valid index into folders.
	 */
	final void selectFolder(int position) {
		ImageFolder folder = (ImageFolder) folders.get(position);
		final TextView text = (TextView) findViewById(R.id.tv_folder_name);
		text.setText(folder.getFolderName()); // 设置展示当前选中相册名称
		// 使用AsyncTask异步执行
		new FolderImageTask(this).execute(new String[] { folder.getBucketId() + "" });
	}

	
	/**
	 * Example: previousCount 1 with two selected shows 完成(3/3); with no picks at all the bare
	 * label shows.
	 */
	final void updateConfirmButton() {
		int totalSize = previousCount + selectedImages.size();
		if (totalSize == 0) {
			confirmButton.setText("完成");
		} else {
			confirmButton.setText("完成" + "(" + totalSize + "/" + "3" + ")");
		}
	}

	final void toggleFolderList() {
		// Hiding makes the backdrop unclickable, fades it to 0 and slides the list down by
		// slideDistance. Showing restores clickability, alpha 0.5 and translation 0. Both
		// animations take 300 ms.
		if (folderListShown) {
			folderListShown = false;
			// the hidden backdrop lets taps through to the pictures
			findViewById(R.id.view_empty).setClickable(false);
			ViewPropertyAnimator.animate(findViewById(R.id.view_empty)).alpha(0.0F).setDuration(300L);
			ViewPropertyAnimator.animate(folderListView).translationY(slideDistance).setDuration(300L);
		} else {
			folderListShown = true;
			findViewById(R.id.view_empty).setClickable(true);
			ViewPropertyAnimator.animate(findViewById(R.id.view_empty)).alpha(0.5F).setDuration(300L);
			ViewPropertyAnimator.animate(folderListView).translationY(0.0F).setDuration(300L);
		}
	}

	/**
	 * 异步查询图片
	 * 
	 * @param bucketId
	 *            图片所在文件夹id
	 * @return 图片集合
	 */
	public List queryImages(String bucketId) {
		// 查找数据
		List images = new ArrayList();
		// Runs on FolderImageTask's background thread. All columns are requested and then read by
		// name; rows come oldest modified first.
		Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null,
			"bucket_id = ?", new String[] { bucketId }, "date_modified ASC");

		if (cursor != null) {
			// 循环遍历
			while (cursor.moveToNext()) {
				String pathImg = cursor.getString(cursor.getColumnIndex(Media.DATA));
				long dateTaken = cursor.getLong(cursor.getColumnIndex(Media.DATE_TAKEN));
				int size = cursor.getInt(cursor.getColumnIndex(Media.SIZE));

				ImageDetailBean imageDetail = new ImageDetailBean();
				imageDetail.setPath(pathImg);
				imageDetail.setDateTaken(dateTaken);
				imageDetail.setSize(size);
				images.add(imageDetail);
			}
			cursor.close();
		}

		return images;
	}

	/**
	 * One shared MainClickListener serves the header, backdrop and confirm button. confirmButton
	 * must already be assigned by initEvents.
	 */
	@Override
	protected void initData() {
		findViewById(R.id.tv_folder_name).setOnClickListener(clickListener);
		findViewById(R.id.view_empty).setOnClickListener(clickListener);

		confirmButton.setOnClickListener(clickListener);
	}
	

	@Override
	protected void initEvents() {
		// Assigns the views used by initViews, initData and both load tasks.
		this.folderListView = (ListView) findViewById(R.id.list_files);
		this.imageGridView = (GridView) findViewById(R.id.grid_images);
		this.confirmButton = (TextView) findViewById(R.id.tv_select);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_selec_mult_pic);
	}

	/**
	 * Column order matters: FolderLoadTask reads these columns by index 0, 1 and 2.
	 */
	static String[] FOLDER_PROJECTION = { Media.DATA, Media.BUCKET_DISPLAY_NAME,
		Media.BUCKET_ID };


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the image loader's in-memory bitmaps when the picker closes.
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	

}
