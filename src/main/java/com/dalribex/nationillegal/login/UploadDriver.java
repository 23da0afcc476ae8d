/*
 * Screen where a user uploads a driving licence photo for one car and sees its audit state.
 * onCreate reads the car model from the launching intent and picks one of four layouts from its
 * audit flag. Tapping the upload area reloads the model from the local car table and shows a
 * bottom popup offering camera, gallery or cancel. The chosen activity returns through
 * onActivityResult, which downscales the image, writes it to FileUtil.resultPath() and calls
 * upload. On a successful upload, the model's audit flag becomes 1, the model is saved locally, a
 * car-data broadcast is sent and the layout switches to the uploaded state.
 */
package com.dalribex.nationillegal.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.DrivingRequest;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.FileUtil;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDriver extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;// 返回按钮
	@InjectView(R.id.load_default)
	ImageView load_default;// 驾驶证照片
	@InjectView(R.id.uploads)
	LinearLayout uploads;// 上传驾驶按钮
	@InjectView(R.id.upload_license)
	LinearLayout upload_license;// 上传驾驶证
	@InjectView(R.id.un_example)
	LinearLayout un_example;
	@InjectView(R.id.red_text)
	TextView red_text;// 审核内容
	@InjectView(R.id.uploads_text)
	TextView uploads_text;// 审核文字
	@InjectView(R.id.upimage)
	ImageView upimage;// 审核状态图片
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.text_example)
	TextView text_example;

	private TextView phone_update_city;
	private TextView phone_delete_text;
	private TextView phone_cancel_text;
	private int flags;
	/**
	 * The upload handler currently in flight: onPreExecute cancels any earlier one and stores
	 * itself, and onFinish clears it.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Popup content, inflated once; initPopupWind's null check relies on it staying non-null
	 * afterwards.
	 */
	private View view = null;
	private String certifyImgUrl;// 图片地址
	private PopupWindow popupWind = null;
	private String carID;// carid；
	/**
	 * File most recently passed to upload; the success handler previews this same file.
	 */
	private File tempFile;
	String head = FileUtil.headPath();
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	FileOutputStream fos = null;
	String imgName;
	private int auditFlag;// 审核标记
	private DBCarListModel listModel;// 列表数批量模型
	/**
	 * Gallery image after a second shrink to a fifth of each side, the bitmap actually written to
	 * the upload file.
	 */
	private Bitmap smallBitmap;

	@Override
	public int getContentViewResId() {
		return R.layout.upload_driver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected views are used right after super.onCreate, so the base activity must have
		// set the layout and injected the fields by then.
		nav_titil_text.setText(R.string.up_driver);
		initPopupWind();
		// The launching intent must carry a DBCarListModel under the key "recomment". carID,
		// auditFlag and certifyImgUrl are copied from it here, and onClick refreshes carID again
		// before every upload.
		listModel = (DBCarListModel) getIntent().getExtras().get("recomment");
		carID = String.valueOf(listModel.getCarID());
		auditFlag = listModel.getAuditFlag();
		certifyImgUrl = listModel.getCertifyImgUrl();
		// Flag 0 shows the instruction text, placeholder image and a clickable upload area. Flags
		// 1 and 2 hide the upload area and show the server image with different status icons and
		// texts. Any other value shows the rejection state with the audit remarks and keeps upload
		// available.
		if (auditFlag == 0) {// 没有上传
			text_example.setVisibility(View.VISIBLE);
			un_example.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			load_default.setImageResource(R.drawable.drivinglicense);
			uploads_text.setTextColor(getResources().getColor(
					R.color.text_color));
			text_example.setText(R.string.up_front);
			upload_license.setClickable(true);
		} else if (auditFlag == 2) {// 上传成功
			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);
			upload_license.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			upimage.setImageResource(R.drawable.review_success);
			uploads_text.setTextColor(getResources()
					.getColor(R.color.text_color));
			uploads_text.setText(R.string.ups_success);
			upload_license.setClickable(false);
			// certifyImgUrl is concatenated onto a fixed base address, so it must be a path on
			// that server, not a full address.
			ImageLoader.getInstance().displayImage(
					"http://api.vehicle-service.example" + certifyImgUrl, load_default);
		} else if (auditFlag == 1) {

			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);
			upload_license.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			upimage.setImageResource(R.drawable.load_success);
			uploads_text.setTextColor(getResources()
					.getColor(R.color.text_color));
			uploads_text.setText(R.string.up_success);
			upload_license.setClickable(false);
			ImageLoader.getInstance().displayImage(
					"http://api.vehicle-service.example" + certifyImgUrl, load_default);
		} else {// 上传失败
			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);

			upimage.setImageResource(R.drawable.review_faiure);
			uploads_text.setText(R.string.up_faluse);
			uploads_text.setTextColor(getResources().getColor(
					R.color.false_text));
			red_text.setVisibility(View.VISIBLE);
			red_text.setText(listModel.getAuditRemarks());
			ImageLoader.getInstance().displayImage(
					"http://api.vehicle-service.example" + certifyImgUrl, load_default);
			upload_license.setClickable(true);
		}
		nav_back_btn.setOnClickListener(this);
		upload_license.setOnClickListener(this);

	}

	// 初始化popupWindow
	private void initPopupWind() {
		if (view == null) {
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_userbutton, null);
			popupWind = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, false);
		}
		phone_update_city = (TextView) view.findViewById(R.id.phone_update_city);
		phone_delete_text = (TextView) view.findViewById(R.id.phone_delete_text);
		phone_cancel_text = (TextView) view.findViewById(R.id.phone_cancel_text);

		// 点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				view.clearAnimation();
			}
		});
		phone_delete_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				// 选择图片
				selectPhoto();

			}
		});
		// 拍摄
		phone_update_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				takePhoto();
			}
		});
		// 取消按钮
		phone_cancel_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				view.clearAnimation();
			}
		});
		// pop监听
		popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateBackground(1.0f);
			}
		});
		// pop动画
		view.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		// 配置popupWindow
		popupWind.setContentView(view);
		// A non-null background drawable is what lets outside touches and the back key dismiss a
		// PopupWindow on older Android versions.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
	}

	/** 从相册获取2 */
	private static final int PHOTO_PICKED_WITH_DATA = 2;

	/**
	 * The picker returns with request code 2, and the chosen image's URI arrives in
	 * data.getData().
	 */
	private void selectPhoto() {
		// 获取相册
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// 将图片传递给onActivityResult方法
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the full image to image.jpg at the external storage
	 * root. The CAMERA_WITH_DATA branch reads that same path, so the two must stay in sync.
	 */
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "image.jpg"));

		// 开启照相机
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	private String[] imagePath = { getPhotoFileName(), getPhotoFileName() };
	private static final int CAMERA_WITH_DATA = 1;

	/**
	 * Only a RESULT_OK result is processed. A cancelled picker or camera switches the status to
	 * the failure icon and text without touching the upload file.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:
				// 压缩所选图片并上传
			{
				// Both branches write to FileUtil.resultPath(), so each new image overwrites the
				// previous upload file.
				String drivingFile = FileUtil.resultPath();
				File tempFile = new File(drivingFile);
				getContentResolver();
				Uri originalUri = data.getData();// 获得图片的 uri
				try {
					// Example: a 3000×4000 photo gives hRatio 4000/480≈8.3 and wRatio
					// 3000/800=3.75. The larger hRatio gives sample size 8, so the decode is
					// 375×500, and the division by 5 then yields 75×100.
					Bitmap photo = getCompressBitmap(this, originalUri, 480,
							800);
					imgName = getPhotoFileName();
					if (photo != null) {
						smallBitmap = Util.zoomBitmap(photo,
								photo.getWidth() / 5, photo.getHeight() / 5);
					}
					fos = new FileOutputStream(tempFile);
					smallBitmap.compress(CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {
					// Any failure while decoding or writing leaves the switch without uploading;
					// the finally block still closes the stream.
					break;
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
				upload(drivingFile);// 上传
			}
				break;
			case CAMERA_WITH_DATA:
				// 获取照片的存储路径，并显示
			{
				String drivingFile = FileUtil.resultPath();
				File tempFile = new File(drivingFile);
				// Without mounted external storage the camera result is ignored, since image.jpg
				// lives there.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// Decodes image.jpg through its URI, downsampled against 300 by 720, and turns
					// it upright from the EXIF orientation read at the same file path.
					Bitmap tempBitmap =
					loadBitmap(
							this,
							Environment.getExternalStorageDirectory()
									+ "/image.jpg",
							true,
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(), "image.jpg")));
					try {
						fos = new FileOutputStream(tempFile);
						tempBitmap.compress(CompressFormat.JPEG, 100, fos);
					} catch (Exception e) {
						// Returning here also skips super.onActivityResult.
						return;
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// The camera branch previews the saved file before uploading, while the
					// gallery branch previews it only after the server accepts it.
					ImageLoader.getInstance().displayImage(
							"file:///"
									+ Uri.parse(tempFile.getPath()).getPath(),
							load_default);
					upload(drivingFile);

				}
			}
				break;
			default:
				break;
			}

		} else if (resultCode == RESULT_CANCELED) {
			upimage.setImageResource(R.drawable.review_faiure);
			uploads_text.setText(R.string.up_faluse);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 上传文件操作

	private void upload(String drivingFile) {

		DrivingRequest model = new DrivingRequest();
		model.setCarId(carID);
		tempFile = new File(drivingFile);
		model.setFile(tempFile);

		APIClient.upLoadDriving(model, new AsyncHttpResponseHandler() {
			private JSONObject jsonObject;
			private String carId;

			@Override
			public void onFinish() {
				UploadDriver.this.handler = null;
				hideLoadingView();
			};

			// Keeps at most one tracked upload handler: starting a new upload cancels the previous
			// one before showing the loading view.
			protected void onPreExecute() {
				if (UploadDriver.this.handler != null) {
					UploadDriver.this.handler.cancle();
				}
				UploadDriver.this.handler = this;
				showLoadingView();

			};

			@Override
			public void onSuccess(int statusCode, String content) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(content);
					String errorMessage = jsonObj.getString("errorMessage");
					String errorCode = jsonObj.getString("errorCode");
					jsonObject = jsonObj.getJSONObject("data");
					carId = jsonObject.getString("carId");
					if (errorCode.equals("0")) {
						showToast("上传成功");

						ImageLoader.getInstance().displayImage(
								"file:///"
										+ Uri.parse(tempFile.getPath())
												.getPath(), load_default);
						Intent intent = new Intent("com.nationillegal.lebao.action.action_down_data_car");
						intent.setFlags(1);
						setResult(2, intent);
						intent.setFlags(flags);
						// Persisting audit flag 1 means the database lookup in onClick and later
						// screens see the car as uploaded.
						listModel.setAuditFlag(1);
						CookieDBManager.getInstance().saveCarInfo(listModel);
						// Local receivers registered for this action can reload their car data.
						LocalBroadcastManager.getInstance(UploadDriver.this)
								.sendBroadcast(intent);
						uploads_text.setTextColor(getResources().getColor(
								R.color.text_color));
						red_text.setVisibility(View.GONE);
						upload_license.setVisibility(View.GONE);
						text_example.setVisibility(View.GONE);
						un_example.setVisibility(View.VISIBLE);
						upimage.setImageResource(R.drawable.review_success);
						uploads_text.setText(R.string.up_success);

					} else {
						// A rejected upload returns the screen to the not-uploaded layout with the
						// placeholder image.
						showToast(errorMessage);
						text_example.setVisibility(View.VISIBLE);
						un_example.setVisibility(View.GONE);
						load_default.setImageResource(R.drawable.drivinglicense);
						text_example.setText(R.string.up_front);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			};

			// The error is shown and the layout reset only when the network is reported available
			// and a body came back; otherwise onFinish just hides the loading view.
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkUnavailable(UploadDriver.this)
						&& content != null) {

					showToast(R.string.network_error);
					text_example.setVisibility(View.VISIBLE);
					un_example.setVisibility(View.GONE);
					load_default.setImageResource(R.drawable.drivinglicense);
					text_example.setText(R.string.up_front);
				}

			};
		});

	}

	/**
	 * 'IMG' is quoted, so it appears literally, followed by date and time with colons and ".jpg".
	 * Two calls in the same second give the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd HH:mm:ss");

		return dateFormat.format(date) + ".jpg";
	}

	public static Bitmap loadBitmap(String imgpath) {
		return BitmapFactory.decodeFile(imgpath);
	}

	/**
	 * With adjustOritation false, imgpath and uri are ignored and image.jpg at the storage root is
	 * decoded. With true, the bitmap comes from uri and the rotation from the EXIF data at
	 * imgpath. A failed EXIF read leaves the bitmap unrotated.
	 */
	public static Bitmap loadBitmap(Context context, String imgpath,
			boolean adjustOritation, Uri uri) {
		if (!adjustOritation) {
			return getCompressBitmap(
					context,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg")), 300,
					720);
		} else {
			Bitmap bm = getCompressBitmap(context, uri, 300, 720);
			int digree = 0;
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(imgpath);
			} catch (IOException e) {
				e.printStackTrace();
				exif = null;
			}
			if (exif != null) {
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					digree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					digree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					digree = 270;
					break;
				default:
					digree = 0;
					break;
				}
			}
			if (digree != 0) {
				Matrix m = new Matrix();
				m.postRotate(digree);
				// Rotating 90 or 270 degrees swaps width and height, e.g. 375×500 becomes 500×375.
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), m, true);
			}
			return bm;
		}

	}

	/**
	 * Decodes twice: first only the bounds, to choose a sample size against dh by dw, then the
	 * pixels. The larger ratio decides. A ratio up to 2 keeps full size, below 4.5 halves,
	 * otherwise the ratio is truncated, e.g. 1000/480≈2.08 gives 2. When neither ratio exceeds 1,
	 * the default sample size is kept.
	 */
	public static Bitmap getCompressBitmap(Context context, Uri imageFileUri,
			int dh, int dw) {
		Bitmap bitmap = null;
		BitmapFactory.Options bmFactoryOptions = new BitmapFactory.Options();
		// 先只读取图片尺寸，用于计算采样率
		bmFactoryOptions.inJustDecodeBounds = true;
		try {
			InputStream in = context.getContentResolver().openInputStream(imageFileUri);
			// With inJustDecodeBounds set, decodeStream returns no bitmap but fills outWidth and
			// outHeight.
			bitmap = BitmapFactory.decodeStream(in, null, bmFactoryOptions);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
		float hRatio = (float) (bmFactoryOptions.outHeight) / dh;
		float wRatio = (float) (bmFactoryOptions.outWidth) / dw;
		if (hRatio > 1 || wRatio > 1) {
			if (hRatio > wRatio) {
				if (hRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else if (hRatio < 4.5) {
					bmFactoryOptions.inSampleSize = 2;
				} else {
					bmFactoryOptions.inSampleSize = (int) hRatio;
				}
			} else {
				if (wRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else if (wRatio < 4.5) {
					bmFactoryOptions.inSampleSize = 2;
				} else {
					bmFactoryOptions.inSampleSize = (int) wRatio;
				}
			}
		}
		bmFactoryOptions.inJustDecodeBounds = false;
		try {
			// A fresh stream is opened because the bounds pass already consumed the first one.
			InputStream in = context.getContentResolver().openInputStream(imageFileUri);
			bitmap = BitmapFactory.decodeStream(in, null, bmFactoryOptions);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_btn:// 返回按钮
			finish();
			break;
		case R.id.upload_license:// 上传驾驶证图片
			// Reloads the car row by car_number so carID reflects the latest stored data. If no
			// row matches, the model from the intent is kept.
			List<DBCarListModel> listm = CookieDBManager.getInstance()
					.getCarInfo(
							"select * from  Car_list  where car_number=?",
							new String[] { String.valueOf(listModel
									.getCar_number()) });
			if (listm.size() > 0) {
				listModel = listm.get(0);
			}
			carID = String.valueOf(listModel.getCarID());
			// 如果已经存在popupwindow
			if (popupWind != null) {
				view.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.activity_translate_in));
				// The popup is full-screen, anchored at the bottom of the uploads layout, with the
				// slide-in animation restarted each time.
				popupWind.showAtLocation(uploads, Gravity.BOTTOM, 0, 0);
				// 设置背景
				updateBackground(0.4f);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 获取拍照
	private void getPicForPhoto() {
		FileOutputStream fos = null;
		try {
			String drivingFile = FileUtil.resultPath();
			File tempFile = new File(drivingFile);
			new File(PHOTO_DIR + getPackageName());
			fos = new FileOutputStream(tempFile);
			Util.showImag(tempFile.getAbsolutePath(), load_default,
					R.drawable.add_car);
			upload(drivingFile);
		} catch (Exception e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
