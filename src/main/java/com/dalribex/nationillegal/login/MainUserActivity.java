/*
 * Shows the signed-in user's nickname, city, gender and avatar, and lets each be changed. onCreate
 * reads the cached user from Constants, fills the labels and wires the rows to onClick. Nickname
 * and city open other activities, and gender goes through the GenderSelectorDialogBuilder callback
 * into a sex-change request. The avatar row opens a popup offering gallery or camera, and both
 * routes end in a cropped bitmap that onActivityResult writes to url_phone, stores on the cached
 * user and uploads. The two network requests share the handler field, so a new request cancels the
 * one still tracked.
 */
package com.dalribex.nationillegal.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.GenderSelectorDialogBuilder;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ChangeUserRequest;
import com.dalribex.nationillegal.http.request.UpHeadRequest;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.FileUtil;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUserActivity extends BaseActivity implements OnClickListener, GenderSelectorDialogBuilder.OnSaveListener {
    /**
     * Obtained in onCreate, which registers this activity as its save listener; onDestroy
     * dismisses it.
     */
    private GenderSelectorDialogBuilder builder = null;
    @InjectView(R.id.nav_back_btn)
    ImageView nav_back_btn;// 返回
    @InjectView(R.id.iv_photo)
    ImageView iv_photo;// 头像
    @InjectView(R.id.selfbe)
    LinearLayout selfbe;// 弹出头像
    // 选择相片 常量
    private final static int CAMERA_WITH_DATA = 1;
    /**
     * Used both for the gallery pick and for the crop step, so both results land in the same
     * onActivityResult branch that reads the returned bitmap.
     */
    private final static int PHOTO_PICKED_WITH_DATA = 2;
    /**
     * Camera output folder on external storage; takePhoto creates a new timestamped file here for
     * each shot.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    @InjectView(R.id.myindent)
    RelativeLayout myindent;// 昵称
    @InjectView(R.id.myindenti)
    RelativeLayout myindenti;// 城市
    @InjectView(R.id.person_login_inVieww)
    RelativeLayout person_login_inVieww;// 弹出头像
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;// 个人设置
    @InjectView(R.id.tv_my_publisheto)
    TextView tv_my_publisheto;// 昵称
    @InjectView(R.id.tv_my_publisheto3)
    TextView tv_my_publisheto3;// 性别
    @InjectView(R.id.remyindent)
    RelativeLayout remyindent;// 性别
    @InjectView(R.id.tv_my_publishetoi)
    TextView tv_my_publishetoi;// 城市
    private Intent intent;
    private TextView phone_cancel_text, phone_delete_text, phone_update_city;
    /**
     * Loaded from Constants. If it is null in onCreate, the activity finishes before any label is
     * filled.
     */
    UserInfoINLogin userinfo = null;
    /**
     * Set by takePhoto before the camera starts and read when the camera result arrives, so it
     * must keep its value until then.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的文件
    //頭像临时文件
    String url_phone = FileUtil.resultPath();
    String head = FileUtil.headPath();
    File tempFile = new File(url_phone);
    /**
     * Reopened for each crop result and closed in that branch's finally block.
     */
    FileOutputStream fos = null;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_selfbe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the page session that onDestroy ends under the same page name.
        TCAgent.onPageStart( this, "mainuser_data");
        /**
         * 获取屏幕的大小
         */
        getResources().getDisplayMetrics();
        /**
         * 监听事件
         */
        person_login_inVieww.setOnClickListener(this);
        myindent.setOnClickListener(this);
        remyindent.setOnClickListener(this);
        myindenti.setOnClickListener(this);
        nav_back_btn.setOnClickListener(this);
        // Builds the avatar popup once here; onClick only shows it.
        initPopupWind();//頭像弹出初始化
        builder = GenderSelectorDialogBuilder.getInstance(mContext);
        builder.setOnSaveListener(this);//接口回调**选择性别
        userinfo = Constants.getUserInfo();
        // Without a cached user there is nothing to show or edit, so the activity closes before
        // any user field is read.
        if (userinfo == null) {
            finish();
            return;
        }
        tv_my_publisheto.setText(userinfo.getNickName());
        nav_titil_text.setText(R.string.selfmessage);
        //城市
        if (userinfo.getCity() != null) {
            tv_my_publishetoi.setText(userinfo.getCity());
        }
        //头像
        if (userinfo.getHeadImage() != null && userinfo.getHeadImage().startsWith("http")) {
            // Head images starting with http are loaded from the network. Anything else, including
            // null or the local url_phone path saved after a crop, goes through showImag.
            Util.showImagForInternet(userinfo.getHeadImage(), iv_photo, R.drawable.touming);
        } else {
            Util.showImag(userinfo.getHeadImage(), iv_photo, R.drawable.touming);

        }
        // Sex is stored as a code: "1" shows 男, any other non-null value shows 女, and null leaves
        // the label untouched.
        if (userinfo.getSex() != null) {
            if (userinfo.getSex().equals("1")) {
                tv_my_publisheto3.setText("男");
            } else {
                tv_my_publisheto3.setText("女");
            }
        }


    }

    /**
     * 接口回调 **onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //昵称
        if (resultCode == 1) {
            // Result code 1 refreshes the nickname label from the cached user, and result code 2
            // below refreshes the city label.
            userinfo = Constants.getUserInfo();
            tv_my_publisheto.setText(userinfo.getNickName());
        }
        //城市
        if (resultCode == 2) {
            userinfo = Constants.getUserInfo();
            if (userinfo != null && userinfo.getCity() != null) {
                tv_my_publishetoi.setText(userinfo.getCity());
            }
        }

        // The cached user is reloaded here because the image branch writes the new head image into
        // it. RESULT_OK is -1, so results 1 and 2 handled above also return at the next check and
        // never reach the switch.
        userinfo = Constants.getUserInfo();
        // 不同意裁剪
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The camera has written mCurrentPhotoFile. It is sent to the crop activity under
            // PHOTO_PICKED_WITH_DATA, so the cropped bitmap comes back to the case below.
            case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                doCropPhoto(mCurrentPhotoFile);
                break;
            case PHOTO_PICKED_WITH_DATA// 图库选取照片
                    : {
                Bitmap photo = null;
                // Both the picker and the crop intent ask for return-data, so the cropped bitmap
                // arrives as the "data" extra rather than as a file.
                photo = data.getParcelableExtra("data");
                try {
                    fos = new FileOutputStream(tempFile);
                    // Quality 100 is the highest JPEG setting, and the output replaces whatever
                    // was at url_phone.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    // If writing fails, this break skips display, the cache update and the upload,
                    // while finally still closes the stream.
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
                ImageLoader.getInstance().displayImage("file:///" + Uri.parse(tempFile.getPath()).getPath(), iv_photo);
                if (userinfo != null) {
                    // Saving the local path as the head image means onCreate later routes it
                    // through showImag rather than the network loader.
                    userinfo.setHeadImage(url_phone);
                    Constants.saveUserInfo(userinfo);
                }
                // Notifies receivers in this process that the avatar changed, then uploads the new
                // file.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action_headout"));
                changeUser();
                break;
            }

        }
    }

    /**
     * 裁减图片
     *
     * @param f
     */
    protected void doCropPhoto(File f) {
        try {
            // Any failure while starting the crop activity is swallowed, so the camera shot is
            // then not used.
            Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {
        }
    }

    /**
     * 调用系统裁减图片
     *
     * @param photoUri
     * @return
     */
    public static Intent getCropImageIntent(Uri photoUri) {
        // Asks the camera app's crop action for a square (aspectX and aspectY both 1), sized 92×92
        // by outputX and outputY, with return-data true so the bitmap comes back in the result
        // extras.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 92);
        intent.putExtra("outputY", 92);
        intent.putExtra("return-data", true);
        return intent;
    }

    //上传头像
    private AsyncHttpResponseHandler handler;

    /**
     * Uploads the file at url_phone as the avatar of the current user. It reads the id from
     * Constants again, so it relies on a cached user being present.
     */
    private void changeUser() {
        String id = Constants.getUserInfo().getId();
        UpHeadRequest uphead = new UpHeadRequest();
        uphead.setUserId(id);
        //修改头像
        File tempFile = new File(url_phone);
        uphead.setFile(tempFile);
        APIClient.upHeadQuery(uphead, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                MainUserActivity.this.handler = null;
                hideLoadingView();
            }

            @Override
            protected void onPreExecute() {
                // Cancels any request still tracked in handler, whichever method started it, and
                // makes this one the tracked request. onFinish clears the field, so only one
                // upload or sex change is tracked at a time.
                if (MainUserActivity.this.handler != null) {
                    MainUserActivity.this.handler.cancle();
                }
                MainUserActivity.this.handler = this;
                showLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(content);
                    String errorMessage = jsonObj.getString("errorMessage");
                    // errorCode "0" means success; any other value shows the server's
                    // errorMessage. Both keys are read with getString, so a reply missing
                    // errorMessage throws JSONException and shows no toast, even on success.
                    if (jsonObj.getString("errorCode").equals("0")) {
                        showToast("修改成功");

                    } else {
                        showToast(errorMessage);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
            public void onFailure(Throwable error, String content) {
                // A toast appears only when the network is reported available and a response body
                // exists. With the network down, or with a null body, the failure passes silently.
                if (!NetworkUtil.isNetworkUnavailable(MainUserActivity.this)) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                    return;
                }


            }
        });
    }

    /**
     * 监听事件
     */
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Nickname and city use request codes 1 and 2, while
        // the gender row opens the dialog whose choice comes back through onSaveSelectedDate.
        switch (v.getId()) {
            case R.id.nav_back_btn: // 返回
                finish();
                break;
            case R.id.person_login_inVieww:// 头像
                if (popupWind != null) {
                    // Replays the slide-in animation on each show and places the popup at the
                    // bottom of the window, using selfbe for its window token. It then calls
                    // updateBackground with 0.4f, and every dismiss path restores 1f.
                    view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                    popupWind.showAtLocation(selfbe, Gravity.BOTTOM, 0, 0);
                    updateBackground(0.4f);
                }

                break;
            case R.id.myindent: //昵称

                intent = new Intent(this, NameActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.remyindent: //性别
                //弹出性别选择框

                if (builder != null) {
                    builder.show();
                }

                break;
            case R.id.myindenti: //城市
                Intent intent = new Intent(this, CityActivity.class);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * 接口 --》按钮
     */
    private PopupWindow popupWind = null;
    /**
     * Content of the popup. initPopupWind checks it for null so that the layout is inflated only
     * once and then reused.
     */
    private View view = null;

    /**
     * 初始化 --》 弹出框
     */
    @SuppressLint("InflateParams")
    private void initPopupWind() {
        if (view == null) {
            // 设置弹出框布局
            view = LayoutInflater.from(this).inflate(R.layout.activity_userbutton, null);
            // The popup fills the screen, so its root view also catches taps outside the visible
            // buttons.
            popupWind = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        }
        phone_update_city = (TextView) view.findViewById(R.id.phone_update_city);
        phone_delete_text = (TextView) view.findViewById(R.id.phone_delete_text);
        phone_cancel_text = (TextView) view.findViewById(R.id.phone_cancel_text);
        // 监听事件
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWind.dismiss();
                updateBackground(1f);
                view.clearAnimation();

            }
        });
        // phone_delete_text opens the gallery picker and phone_update_city opens the camera; each
        // dismisses the popup first.
        phone_delete_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWind.dismiss();
                updateBackground(1f);
                selectPhoto();
            }
        });
        phone_update_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWind.dismiss();
                updateBackground(1f);
                takePhoto();
            }
        });
        phone_cancel_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWind.dismiss();
                updateBackground(1f);
                view.clearAnimation();
            }
        });

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popupWind.setContentView(view);
        // An empty BitmapDrawable background, together with outside-touchable and focusable, lets
        // touches outside the popup and the back key dismiss it.
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触
        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
        // 恢复背景
        popupWind.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including an outside touch or the back key, so full
                // brightness is always restored.
                updateBackground(1f);
            }
        });
    }

    // 选择相片
    private void selectPhoto() {
        // The picker result uses the same code as the crop step, so the bitmap branch handles it
        // directly without a separate crop.
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    //拍照
    private void takePhoto() {
        // Creates a fresh file for each shot, named by getPhotoFileName; onActivityResult later
        // hands it to the crop step.
        mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
        Intent intent = getTakePickIntent(mCurrentPhotoFile);
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * 调用系统裁减图片
     */
    public static Intent getPhotoPickIntent() {
        // Uses ACTION_PICK with the same crop extras as getCropImageIntent, so the picker is asked
        // to return a square 92×92 bitmap directly.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 92);
        intent.putExtra("outputY", 92);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 拍照图片名
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names read IMG_, then the date and the time with
        // hyphens instead of colons, then .jpg. Two shots within the same second get the same
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH-mm-ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 拍照 intent
     *
     * @return
     */
    public static Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT makes the camera write the full image to f instead of returning it in the
        // result.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * view 消失
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page session started in onCreate and dismisses the gender dialog so it does not
        // outlive the activity. It then broadcasts the name-out action locally.
        TCAgent.onPageEnd(this, "mainuser_data");
        if (builder != null) {
            builder.dismiss();
        }
        //发送广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action_nameout"));
    }

    /**
     * 男或女
     */
    @Override
    public void onSaveSelectedDate(String selectedDate) {
        // The selected text is trimmed before changeUser(String) maps it to a sex code.
        String selected = selectedDate.trim();

        changeUser(selected);


    }

    //修改性别
    private void changeUser(final String text) {
        // Sends the sex change: exactly 男 becomes code "1", and any other text becomes code "0".
        String id = Constants.getUserInfo().getId();
        ChangeUserRequest changeRequest = new ChangeUserRequest();
        if (text.equals("男")) {
            changeRequest.setSex("1");
        } else {
            changeRequest.setSex("0");
        }
        changeRequest.setId(id);
        APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                MainUserActivity.this.handler = null;
                hideLoadingView();
            }

            @Override
            protected void onPreExecute() {
                if (MainUserActivity.this.handler != null) {
                    MainUserActivity.this.handler.cancle();
                }
                MainUserActivity.this.handler = this;
                showLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                try {
                    JSONObject jsonObj = new JSONObject(content);
                    String errorMessage = jsonObj.getString("errorMessage");
                    if (jsonObj.getString("errorCode").equals("0")) {
                        // The cached user changes only after the server accepts, using the same
                        // mapping as the request, and the label then shows the chosen text.
                        UserInfoINLogin userin = Constants.getUserInfo();
                        if (text.equals("男")) {
                            userin.setSex("1");
                        } else {
                            userin.setSex("0");
                        }
                        tv_my_publisheto3.setText(text);
                        Constants.saveUserInfo(userin);
                        showToast("修改成功");
                    } else {

                        showToast(errorMessage);

                    }


                } catch (JSONException e) {

                }
            }

            public void onFailure(Throwable error, String content) {
                if (!NetworkUtil.isNetworkUnavailable(MainUserActivity.this)) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                    return;
                }


            }
        });
    }
}
