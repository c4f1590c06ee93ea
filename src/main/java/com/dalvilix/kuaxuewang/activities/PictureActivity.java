/*
 * Shows one picture full screen. The path comes from the pic_path extra, the image is shown
 * through ImageUtils.getSmallBitmap, and the close row's listener handles leaving the screen.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilix.kuaxuewang.config.ImageUtils;
import com.wjl.daoxuewang.R;

import java.io.File;

//图片界面

public class PictureActivity extends Activity {

	private ImageView pictureView;
	private File pictureFile;
	private String picturePath;
	private LinearLayout closeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_picture);
		pictureView = (ImageView) findViewById(R.id.iv_picture);
		closeLayout = (LinearLayout) findViewById(R.id.ly_img_x);
		// The pic_path extra must be present, since new File throws NullPointerException on a null
		// path.
		picturePath = this.getIntent().getStringExtra("pic_path");
		pictureFile = new File(picturePath);
		pictureView.setImageBitmap(ImageUtils.getSmallBitmap(picturePath));
		closeLayout.setOnClickListener(new PictureBackClickListener(this));
	}
}
