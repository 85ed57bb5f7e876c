/*
 * Lets the user create a new work or edit an existing one, with up to three pictures and a
 * description. The pictures live in selectedImages, which PubPicAdapter shows in a grid. Pictures
 * arrive in one of two ways: from the album screen through onActivityResult, or one at a time from
 * CropPhotoPicker through PhotoSelectListener. The header button calls submitWork, which starts an
 * add task or an update task. onMessage then closes the screen with RESULT_OK when that task
 * reports success.
 */
package com.gallabex.tech.module.mywork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.model.work.ProductListParser;
import com.gallabex.tech.module.mywork.adapter.PubPicAdapter;
import com.gallabex.tech.module.mywork.request.AddTechWorksTask;
import com.gallabex.tech.module.mywork.request.UpdateTechWorksTask;
import com.gallabex.tech.module.picselect.CropPhotoPicker;
import com.gallabex.tech.module.picselect.PathCallback;
import com.gallabex.tech.module.picselect.AlbumOpener;
import com.gallabex.tech.module.picselect.model.ImageDetailBean;
import com.gallabex.tech.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class CreateMyWorkActivity extends BaseFragmentActivity {
	
	/**
	 * Non-null only when the launching intent carried "WorkInfoBean"; submitWork uses this to
	 * choose an update over an add.
	 */
	private ProductListParser editingWork;
	private MyGridView imageGrid;
	private EditText descEdit;

	PubPicAdapter imageAdapter;
	/**
	 * Shared with the helper listeners and holds PicItem entries. When an add makes the size four,
	 * index 0 is dropped. That removes the empty add slot first, and after it the oldest image.
	 */
	ArrayList selectedImages ;
	
	CropPhotoPicker photoPicker;
	
	@Override
	protected void initData() {
		// Reads imageGrid, which only initEvents assigns.
		imageGrid.setOnItemClickListener(new AddPhotoItemClickListener(this));
	}

	@Override
	protected void initEvents() {
		imageGrid = (MyGridView) this.findViewById(R.id.grid);
		descEdit = (EditText) this.findViewById(R.id.et_Desc);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// 307 means added and 407 means updated. Both return RESULT_OK, so WorkListFragment
		// reloads on its request code 1015.
		case 307:
			showToast("新增成功！");
			this.setResult(RESULT_OK);
			finish();
			break;
		case 407:
			showToast("修改成功！");
			this.setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled results are ignored, including any meant for photoPicker.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1002: // 相册多选
				if (data==null || data.getExtras() == null || ! data.getExtras().containsKey("ImageDetailBeanHm")) {
					return;
				}
				HashMap pickedImages = (HashMap) data.getExtras().get("ImageDetailBeanHm");
				if (pickedImages.size()>0) {
					// HashMap order is unspecified, so which picks survive the trim is not tied to
					// pick order. Example: start with the slot plus image x and pick a, b and c.
					// Adding a gives size 3, adding b gives 4 and drops the slot, adding c gives 4
					// again and drops x, leaving a, b, c.
					Iterator iter = pickedImages.entrySet().iterator();
					while (iter.hasNext()) {
						Entry entry = (Entry) iter.next();
						ImageDetailBean image = (ImageDetailBean) entry.getValue();
						PicItem item = new PicItem();
						item.path = image.getPath();
						selectedImages.add(item);
						if (selectedImages.size() > 3) {
							selectedImages.remove(0);
						}
					}
					imageAdapter.notifyDataSetChanged();
				}
				break;
			default:
				// Every other request code goes to CropPhotoPicker, which was built with
				// photoSelectListener as its callback.
				photoPicker.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	protected void initViews() {
		setTitleText("创建我的作品");
		setRightButton("完成", submitListener);
		
		selectedImages = new ArrayList();
		// Edit mode: the work's existing images are preloaded and the title changes.
		if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("WorkInfoBean")) {
			editingWork = (ProductListParser) getIntent().getExtras().get("WorkInfoBean");
			if (editingWork != null && editingWork.imageList!= null) {
				selectedImages.addAll(editingWork.imageList);
			}
			
			setTitleText("修改我的作品");
			
			descEdit.setText(editingWork.productDesc);
		}
		// the empty first item is the "add picture" slot
		if (selectedImages.size() < 3){
			// When three images are already loaded, no add slot is inserted, so the grid offers no
			// way to add more.
			selectedImages.add(0, new PicItem());
		}
		
		imageAdapter=new PubPicAdapter(this, selectedImages);
		
		photoPicker = new CropPhotoPicker(this, photoSelectListener);
		photoPicker.albumOpener = photoPickerOpener;
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_my_work);
	}
	
	

	View.OnClickListener submitListener = new SubmitClickListener(this);
		
	void submitWork() {
		String desc = ((EditText) findViewById(R.id.et_Desc)).getText().toString();
		// First rejects a list that is empty or holds only the blank add slot, then an empty
		// description; each shows a toast and starts no task.
		if (selectedImages .size() == 0 || (selectedImages.size() == 1 && TextUtils.isEmpty(((PicItem)selectedImages.get(0)).path) && TextUtils.isEmpty(((PicItem)selectedImages.get(0)).imageUrl))){
			showToast("请选择要上传的作品图片");
			return;
		}else if(TextUtils.isEmpty(desc)){
			showToast("请输入作品描述");
			return;
		}
		if (editingWork == null) {
			AddTechWorksTask task = new AddTechWorksTask(messageHandler);
			task.setProductData(desc, selectedImages);
			task.execute();
			showLoading();
		}else {
			// An update also sends the product id and the adapter's deletedUrls. Both branches
			// show the loading state, and the task's result arrives in onMessage.
			UpdateTechWorksTask task = new UpdateTechWorksTask(messageHandler);
			task.setParams(editingWork.productId, desc, imageAdapter.deletedUrls,selectedImages);
			task.execute();
			showLoading();
		}
	}
	
	/**
	 * Field initializers run at construction, so both helpers exist before initViews hands them to
	 * photoPicker.
	 */
	private AlbumOpener photoPickerOpener = new PhotoPickerOpener(this);
	PathCallback photoSelectListener = new PhotoSelectListener(this);
}
