/*
 * Screen for changing the nick name: onCreate fills the field with the cached name, and the
 * confirm button trims the input and rejects an empty result before changeName posts the id and
 * new name. While the request runs a loading view is shown and onFinish hides it. Only a response
 * that parses and reports OK updates and saves the cached user info, sets result code 1 and closes
 * the screen; a rejected response, a parse failure or a network failure each show a toast and keep
 * the screen open.
 */
package com.dalribex.nationillegal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ChangeUserRequest;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 修改昵称
 */
public class NameActivity extends BaseActivity implements View.OnClickListener {
	private EditText myedit;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_name_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.nav_titil_text)).setText("修改昵称");
		findViewById(R.id.nav_back_btn).setOnClickListener(this);
		findViewById(R.id.confirm_btn).setOnClickListener(this);
		myedit = (EditText) findViewById(R.id.myedit);
		// Requires Constants.getUserInfo to return a user here; a null would throw before the
		// screen is usable.
		myedit.setText(Constants.getUserInfo().getNickName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// Trimming first means input made only of spaces counts as empty and gets the
			// empty-name toast instead of a request.
			String name = myedit.getText().toString().trim();
			if (name.length() == 0) {
				showToast("昵称不能为空");
			} else {
				changeName(name);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The name is final so the response handler can write this exact value into the cached user
	 * info once the server accepts it.
	 */
	private void changeName(final String name) {
		ChangeUserRequest changeRequest = new ChangeUserRequest();
		changeRequest.setId(Constants.getUserInfo().getId());
		changeRequest.setNickName(name);
		APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				showLoadingView();
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// Inside the try, so malformed JSON, or a null result from Gson on empty
					// content that then fails at isOK, ends in the data-error toast rather than a
					// crash.
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					if (response.isOK()) {
						// The cached copy changes only after the server reports OK, so the stored
						// profile never holds a name the server refused.
						UserInfoINLogin userin = Constants.getUserInfo();
						userin.setNickName(name);
						Constants.saveUserInfo(userin);
						showToast("修改成功");
						// Result code 1 lets the screen that opened this one tell a saved change
						// apart from a plain back press.
						setResult(1);
						finish();
					} else {
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
					showToast(R.string.date_error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.net_error_text);
			}
		});
	}
}
