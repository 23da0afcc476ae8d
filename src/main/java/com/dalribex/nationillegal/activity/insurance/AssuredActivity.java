/*
 * Screen built from the assured layout that finishes when its close button is tapped.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;

public class AssuredActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.close_btn)
    ImageView cloaseBtn;
    @InjectView(R.id.base_frame)
    FrameLayout baseFrame;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_assured_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cloaseBtn must already be bound once super.onCreate returns, or this call fails.
        cloaseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.close_btn:
                // Resource id 0 removes the frame's background before the activity finishes.
                baseFrame.setBackgroundResource(0);
                finish();
                break;
        }
    }
}
