/*
 * Runs the insurance certificate step: the user supplies two photos (driving image in slot 0, card
 * image in slot 1) and two coverage dates, then continues to ChooseInsurActivity. A photo comes
 * from the camera or the gallery via a bottom popup; indexImage records which slot is being filled
 * across the activity-result round trip. The image is scaled, written to a temporary JPEG and
 * uploaded through APIClient. On success the server file name is stored in insurRequest and the
 * local file is shown in the slot. A shared date dialog fills either date according to selectFlag,
 * and a local broadcast can close the screen.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.nationillegal.base.widget.DateTimeSelectorDialogBuilder.OnSaveListener;
import com.dalribex.nationillegal.base.widget.FunnelLoadingView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CertificateUpRequest;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.response.InsurCompanyItem;
import com.dalribex.nationillegal.http.response.UploadCertificateResponse;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.FileUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * InflateParams covers inflating the popup layout with a null parent, and SimpleDateFormat covers
 * the locale-less formatter in getPhotoFileName.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class CertificateUpLoadActivity extends BaseActivity implements
		OnClickListener, OnSaveListener {

	// Anchor view for the photo-source popup, which is shown at the bottom of this layout.
	@InjectView(R.id.home_linear)
	LinearLayout parentLayout;
	/** 驾驶信息上传 */
	@InjectView(R.id.driving_text)
	TextView drivingText;
	@InjectView(R.id.driving_image)
	ImageView drivingImage;
	@InjectView(R.id.card_loadingimage)
	FunnelLoadingView cardLoading;
	@InjectView(R.id.dri_loadingimage)
	FunnelLoadingView driLoading;
	/** 身份证上传 */
	@InjectView(R.id.card_image)
	ImageView carDImage;

	@InjectView(R.id.card_text)
	TextView cardText;
	/** 交强险生失效日期 */
	@InjectView(R.id.strong_risk_date_text)
	TextView strongRiskText;
	/** 商业险生失效日期 */
	@InjectView(R.id.business_risk_date_text)
	TextView businessRiskText;

	@InjectView(R.id.confirm_btn)
	Button confirmBtn;

	// Accumulates everything confirmInfo checks: two uploaded file names and two dates. It is
	// created with the activity and passed whole as the "insurCompany" extra once complete.
	private SubmitInsurReuquest insurRequest = new SubmitInsurReuquest();
	// Image slots indexed by indexImage, so upload callbacks can show the local photo in the right
	// view.
	private ImageView[] iamgeArr = null;
	// One dialog instance serves both date fields; selectFlag decides which field a saved date
	// goes to.
	private DateTimeSelectorDialogBuilder strongBuilder;

	// 上传图片的文件名称,按时间生成
	private String[] imagePath = { getPhotoFileName(), getPhotoFileName() };
	// Slot being filled, 0 or 1, set when the user taps a slot. It must still hold that value when
	// onActivityResult runs, because the photo path and the choice of upload method are read from
	// it then.
	private int indexImage = 0;
	private PopupWindow popupWind;
	// 照片存放的目录
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	// Request codes for startActivityForResult; the value is also passed on as flag to the upload
	// callbacks to choose which stored path to display.
	private static final int CAMERA_WITH_DATA = 1;
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	// A single upload request reused for every upload; setPic replaces its file each time before
	// APIClient.uploadImage is called.
	private CertificateUpRequest request = new CertificateUpRequest();
	private View view;
	// Local paths of the last processed photos: 1 and 2 are camera shots for slots 0 and 1, and 3
	// and 4 are gallery picks for slots 0 and 1. The upload success handlers read them to display
	// the image.
	private String absolutePath1;
	private String absolutePath2;
	private String absolutePath3;
	private String absolutePath4;
	/** 当前选择的日期: 0-未选, 1-交强险, 2-商业险 */
	private int selectFlag = 0;
	// Stays null when onCreate finishes early, which tells onDestroy there is nothing to
	// unregister.
	private CloseCerActivity closeActivityReciver=null;
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_certificate_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts page tracking; it is paired with TCAgent.onPageEnd in onDestroy.
		TCAgent.onPageStart(this, "page_buy_upload");
		initNavigationBar(R.string.certificate_up_text);
		// Built after super.onCreate so that it refers to the slot views the layout provides.
		iamgeArr = new ImageView[] { drivingImage, carDImage };
		InsurCompanyItem item = (InsurCompanyItem) getIntent()
				.getSerializableExtra("insurCompany");
		// Without the company extra there is nothing to submit, so the screen closes without
		// setting listeners, the popup or the receiver.
		if (item == null) {
			finish();
		} else {
			insurRequest.setCompanyId(item.getComponyId());
			insurRequest.setInsurCompId(item.getComponyId());
			initViewOnclike();
			initPopupWind();
			initReciver();
		}
	}

	// Registered with LocalBroadcastManager, so only broadcasts sent inside this app with this
	// action reach it. It is unregistered in onDestroy.
	private void initReciver(){
		closeActivityReciver=new CloseCerActivity();
	    IntentFilter filter=new IntentFilter();
	    filter.addAction("com.nationillegal.lebao.action.action_close_certif_activity");
	    LocalBroadcastManager.getInstance(this).registerReceiver(closeActivityReciver,filter);
	}
	
	private void initViewOnclike() {
		drivingImage.setOnClickListener(this);
		drivingText.setOnClickListener(this);
		cardText.setOnClickListener(this);
		carDImage.setOnClickListener(this);

		strongRiskText.setOnClickListener(this);
		businessRiskText.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// The save listener must be set so that a chosen date is delivered to onSaveSelectedDate.
		strongBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
		strongBuilder.setOnSaveListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			confirmInfo();
			break;
		case R.id.driving_image:
		case R.id.driving_text:
			// The tapped slot is recorded before the popup opens; the camera or gallery result
			// later applies to this slot.
			indexImage = 0;
			if (popupWind != null) {
				popupWind.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
				updateBackground(0.4f);
			}
			break;
		case R.id.card_image:
		case R.id.card_text:
			indexImage = 1;
			if (popupWind != null) {
				popupWind.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
				updateBackground(0.4f);
			}
			break;
		case R.id.strong_risk_date_text:
			// selectFlag is set before the dialog opens, so the date saved later lands in the
			// traffic-insurance field (1) or the business-insurance field (2).
			selectFlag=1;
			try {
				if (strongBuilder!=null) {
					strongBuilder.show();
				}
			} catch (Exception e) {
				// If show throws, the builder is recreated and its listener rebound, but the
				// dialog is not shown again; the user has to tap once more.
				try {
					strongBuilder=null;
					strongBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
					strongBuilder.setOnSaveListener(this);
				} catch (Exception e2) {
				}
			}
			
			break;
		case R.id.business_risk_date_text:
			selectFlag=2;
			try {
				if (strongBuilder!=null) {
					strongBuilder.show();
				}
			} catch (Exception e) {
				try {
					strongBuilder=null;
					strongBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
					strongBuilder.setOnSaveListener(this);
				} catch (Exception e2) {
				}
			}
			
			break;

		default:
			break;
		}
	}

	// Checks run in a fixed order: driving-image file name, card-image file name, traffic date,
	// business date. Only the first missing item is reported by toast, and the method returns
	// without navigating.
	private void confirmInfo() {
		if (insurRequest == null) {
			showToast(R.string.date_error);
		} else {
			if (!StringUtil.isNotEmpty(insurRequest.getTravelCardUrl())) {
				showToast(R.string.upload_driving_tip_text);
				return;
			}
			if (!StringUtil.isNotEmpty(insurRequest.getIdCardUrl())) {
				showToast(R.string.upload_id_card_tip_text);
				return;
			}
			
			if (!StringUtil.isNotEmpty(insurRequest.getTrafficInsurEffecDate())) {
				showToast(R.string.select_str_tip_date);
				return;
			}
			if (!StringUtil.isNotEmpty(insurRequest.getBussiInsurEffecDate())) {
				showToast(R.string.select_busi_tip_date_text);
				return;
			}
			Intent intent = new Intent();
			intent.setClass(this, ChooseInsurActivity.class);
			intent.putExtra("insurCompany", insurRequest);
			// The completed insurRequest travels as the "insurCompany" extra, and the flags clear
			// activities above the target in the stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);

		}
	}

	@Override
	public void onSaveSelectedDate(String selectedDate) {
		// Removes spaces, turns the first two escaped characters into hyphens and deletes the
		// third, producing the string stored in both the field text and insurRequest.
		String registDate = selectedDate.replaceAll(" ", "")
				.replaceAll("\u5e74", "-")
				.replaceAll("\u6708", "-")
				.replaceAll("\u65e5", "");

		// A negative result from DateUtils.getTwoDay3 rejects the date and keeps the dialog open
		// so the user can pick again.
		if (DateUtils.getTwoDay3(registDate) < 0) {
			showToast(R.string.select_date_error);
		} else {
			if (selectFlag==1) {
				strongRiskText.setText(registDate);
				insurRequest.setTrafficInsurEffecDate(registDate);
			} else if(selectFlag==2) {
				businessRiskText.setText(registDate);
				insurRequest.setBussiInsurEffecDate(registDate);
			}
			// Dismissed only after an accepted date; if selectFlag is neither 1 nor 2, nothing is
			// stored, but the dialog still closes.
			strongBuilder.dismiss();
		}
	}

	/**
	 * 初始化显示popuwindow
	 */
	private void initPopupWind() {
		// The view and window are created once; later calls would only rebind listeners on the
		// same view.
		if (view == null) {
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_userbutton, null);
			popupWind = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, false);
		}
		TextView camera = (TextView) view.findViewById(R.id.phone_update_city);
		TextView photo = (TextView) view.findViewById(R.id.phone_delete_text);
		TextView cancel = (TextView) view.findViewById(R.id.phone_cancel_text);
		// A tap on the popup's background area dismisses it, as Cancel does.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				view.clearAnimation();
			}
		});
		// This entry opens the gallery picker after the popup closes.
		photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				selectCamera();
			}
		});
		// This entry opens the camera; the background is restored by the dismiss listener below.
		camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				takePhoto();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				view.clearAnimation();
			}
		});
		// Every dismissal path, including an outside touch, ends here, so the background value is
		// always set back to 1.
		popupWind.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				updateBackground(1f);
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		popupWind.setContentView(view);
		// A non-null background drawable, combined with outside-touchable and focusable, lets
		// touches outside the content and the back key close the popup.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
	}

	/**
	 * 启动相机拍照
	 */
	private void takePhoto() {
		// The camera writes to the path built from PHOTO_DIR and imagePath[indexImage];
		// getPicForPhoto rebuilds the same path to read the shot back.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri
				.fromFile(new File(PHOTO_DIR + imagePath[indexImage]));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	/**
	 * 选择本地相册中的照片
	 */
	private void selectCamera() {
		// Only the gallery path checks that external storage is mounted; the camera path does not.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			showToast(R.string.sdcard_not_find_text);
		} else {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the slot and any earlier upload stay as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:
				getPicForPhoto(CAMERA_WITH_DATA);
				break;
			case PHOTO_PICKED_WITH_DATA:
				getPicForCamera(data, PHOTO_PICKED_WITH_DATA);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 拍照获取
	 */
	private void getPicForPhoto(int flag) {
		FileOutputStream fos = null;
		// Any exception while loading, compressing or uploading is swallowed, so a failed shot
		// leaves the slot unchanged with no message.
		try {
			// The scaled copy goes to the path from FileUtil.resultPath; that file, not the camera
			// original, is uploaded.
			String drivingFile = FileUtil.resultPath();
			File tempFile = new File(drivingFile);
			File mCurrentPhotoFile = new File(PHOTO_DIR + imagePath[indexImage]);
			// Passing true makes loadBitmap scale the image within 300 by 720 and rotate it
			// upright using the EXIF orientation of the camera file.
			Bitmap bitmap = loadBitmap(CertificateUpLoadActivity.this,
					mCurrentPhotoFile.getAbsolutePath(), true,
					Uri.fromFile(new File(mCurrentPhotoFile.getAbsolutePath())));

			fos = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			request.setPic(tempFile);
			System.out.println(request.getPic().getAbsolutePath() + "+++++");
			// The slot decides both which path field is stored and which upload method runs: slot
			// 0 goes to uploadImage, slot 1 to uploadCarDImage.
			if (indexImage == 0) {
				absolutePath1 = request.getPic().getAbsolutePath();
				uploadImage(request, indexImage, flag);
			} else {
				absolutePath2 = request.getPic().getAbsolutePath();
				uploadCarDImage(request, indexImage, flag);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 相册选取处理
	 */
	private void getPicForCamera(Intent data, int flag) {
		FileOutputStream fos = null;
		String drivingFile = FileUtil.resultPath();
		File tempFile = new File(drivingFile);
		Uri originalUri = data.getData(); // 获得图片的uri
		try {
			// Gallery images are scaled within 480 by 800 but not rotated. If decoding returns
			// null, no file is written and no upload starts.
			Bitmap photo = null;
			// 先得到bitmap图片
			photo = getCompressBitmap(CertificateUpLoadActivity.this,
					originalUri, 480, 800);
			if (photo != null) {
				fos = new FileOutputStream(tempFile);
				photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				request.setPic(tempFile);
				if (indexImage == 0) {
					absolutePath3 = request.getPic().getAbsolutePath();
					uploadImage(request, indexImage, flag);
				} else {
					absolutePath4 = request.getPic().getAbsolutePath();
					uploadCarDImage(request, indexImage, flag);
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 按当前时间生成照片文件名
	 */
	private String getPhotoFileName() {

		// The name resolves only to seconds. Both entries of imagePath are computed when the
		// activity object is constructed, not when a photo is taken.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd HH-mm-ss");

		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 上传行驶证图片
	 */
	private void uploadImage(CertificateUpRequest request, final int index,
			final int flag) {
		// Only called with index 0, so the loader and text checks below always refer to the
		// driving slot.
		APIClient.uploadImage(request, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				if (driLoading != null && driLoading.animationStart)
					if (index == 0) {
						driLoading.setVisibility(View.GONE);
						driLoading.stopAnimation();
					}
			}

			@Override
			protected void onPreExecute() {
				// The loader is started only if it is not already animating, and the slot's text
				// is hidden so the loader takes its place.
				if (driLoading != null && !driLoading.animationStart) {
					if (index == 0) {
						driLoading.setVisibility(View.VISIBLE);
						driLoading.startAnimation();
						drivingText.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UploadCertificateResponse response = new Gson().fromJson(
							content, UploadCertificateResponse.class);
					// A success status with a body that cannot be parsed is swallowed silently, so
					// the file name stays unset and confirmInfo keeps asking for this image.
					if (response.isOK()) {
						insurRequest.setTravelCardUrl(response.getData()
								.getFileName());
						// flag 1 means the camera produced the file, so absolutePath1 holds it;
						// otherwise the gallery copy in absolutePath3 is shown.
						if (flag == 1) {
							Util.showImag(absolutePath1, iamgeArr[index],
									R.drawable.add_car);
						} else {
							Util.showImag(absolutePath3, iamgeArr[index],
									R.drawable.add_car);
						}

					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.network_error);
			}
		});
	}

	/**
	 * 上传身份证图片
	 */
	private void uploadCarDImage(CertificateUpRequest request,
			final int index, final int flag) {
		// Mirrors uploadImage for slot 1: it drives cardLoading and cardText and stores the result
		// as the ID card URL.
		APIClient.uploadImage(request, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				if (cardLoading != null && cardLoading.animationStart)
					if (index == 1) {
						cardLoading.setVisibility(View.GONE);
						cardLoading.stopAnimation();
					}
			}

			@Override
			protected void onPreExecute() {
				if (cardLoading != null && !cardLoading.animationStart) {
					if (index == 1) {
						cardLoading.setVisibility(View.VISIBLE);
						cardLoading.startAnimation();
						cardText.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UploadCertificateResponse response = new Gson().fromJson(
							content, UploadCertificateResponse.class);
					// On an OK response, the server file name becomes the ID card URL, and the
					// camera or gallery copy (absolutePath2 or 4, chosen by flag) is shown.
					if (response.isOK()) {
						insurRequest
								.setIdCardUrl(response.getData().getFileName());
						System.out.println(iamgeArr[index] + "+++++++++");
						if (flag == 1) {
							Util.showImag(absolutePath2, iamgeArr[index],
									R.drawable.add_car);
						} else {
							Util.showImag(absolutePath4, iamgeArr[index],
									R.drawable.add_car);
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.network_error);
			}
		});
	}

	// With adjustOritation false, imgpath and uri are ignored and a fixed image.jpg in the storage
	// root is decoded instead. With true, the image at uri is scaled, and the EXIF data of imgpath
	// decides the rotation.
	public static Bitmap loadBitmap(Context context, String imgpath,
			boolean adjustOritation, Uri uri) {
		Bitmap bm;
		if (!adjustOritation) {
			bm = getCompressBitmap(
					context,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg")), 300,
					720);
		} else {
			bm = getCompressBitmap(context, uri, 300, 720);
			int digree = 0;
			ExifInterface exif = null;
			try {
				// An unreadable EXIF block only disables rotation; the scaled bitmap is still
				// returned.
				exif = new ExifInterface(imgpath);
			} catch (IOException e) {
				e.printStackTrace();
				exif = null;
			}
			if (exif != null) {
				// 读取图片中相机方向信息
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
			// Rotation is applied to the already scaled bitmap, and createBitmap swaps width and
			// height for 90 and 270 degrees.
			if (digree != 0) {
				// 旋转图片
				Matrix m = new Matrix();
				m.postRotate(digree);
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), m, true);
			}
		}
		return bm;
	}

	// Decodes twice from the same content URI: first only the bounds, then the pixels using a
	// sample size. dh limits height and dw limits width. It returns null when the stream cannot be
	// opened or decoded.
	public static Bitmap getCompressBitmap(Context context, Uri imageFileUri,
			int dh, int dw) {

		Bitmap bitmap = null;
		BitmapFactory.Options bmFactoryOptions = new Options();
		// With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
		// returns no pixels.
		bmFactoryOptions.inJustDecodeBounds = true;
		try {
			bitmap = BitmapFactory.decodeStream(context.getContentResolver()
					.openInputStream(imageFileUri), null, bmFactoryOptions);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The larger of the two ratios picks the sample size: up to 2 gives 1, below 4.5 gives 2,
		// and anything larger gives the ratio truncated. For example, 1200 wide by 1600 high
		// against dh 480 and dw 800 gives hRatio 3.33 and wRatio 1.5, so the height rules and
		// inSampleSize is 2. If neither ratio exceeds 1, the default is kept.
		float hRatio = (float) bmFactoryOptions.outHeight / (float) dh;
		float wRatio = (float) bmFactoryOptions.outWidth / (float) dw;

		if (hRatio > 1.0f || wRatio > 1.0f) {
			if (hRatio > wRatio) {

				if (hRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else {
					if (hRatio < 4.5) {
						bmFactoryOptions.inSampleSize = 2;
					} else {
						// A ratio of 10.7 becomes a sample size of 10.
						bmFactoryOptions.inSampleSize = (int) hRatio;
					}
				}

			} else {
				if (wRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else {
					if (wRatio < 4.5) {
						bmFactoryOptions.inSampleSize = 2;
					} else {
						bmFactoryOptions.inSampleSize = (int) wRatio;
					}
				}
			}
		}
		// Must be cleared before the second decode, or no pixels would be returned.
		bmFactoryOptions.inJustDecodeBounds = false;
		try {
			bitmap = BitmapFactory.decodeStream(context.getContentResolver()
					.openInputStream(imageFileUri), null, bmFactoryOptions);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and released so it does not outlive the activity window.
		if (strongBuilder!=null) {
			strongBuilder.dismiss();
			strongBuilder=null;
		}
		TCAgent.onPageEnd(this, "page_buy_upload");
		// Unregistering is skipped when onCreate finished early and no receiver was created.
		if (closeActivityReciver!=null)
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeActivityReciver);
	}

	class CloseCerActivity extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits delivery to this action; on a match, the activity finishes
			// itself.
			if (intent.getAction().equals(
					"com.nationillegal.lebao.action.action_close_certif_activity")) {
				onActivityFinish();
			}
		}
	}
	
	private void onActivityFinish(){
		finish();
	}
}
