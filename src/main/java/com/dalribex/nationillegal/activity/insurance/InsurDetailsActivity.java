/*
 * Shows one insurance type from the "insur_detail" extra as a page that can be closed. onCreate
 * finishes at once when the extra is missing. Otherwise initViewInDate copies name, protect,
 * buyCas and buyRemarks into four text views, leaving a view unchanged when its value is null.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.InsuranceTypeModel;

public class InsurDetailsActivity extends BaseActivity
{

    @InjectView(R.id.buy_score_text)
    TextView buyScoreText;

    @InjectView(R.id.insur_title_text)
    TextView insurTitle;

    @InjectView(R.id.insur_project_text)
    TextView insurProject;            

    @InjectView(R.id.base_frame)
    FrameLayout base_frame;

    @InjectView(R.id.recomm_text)
    TextView recommTextView;

    

    @OnClick(R.id.btn_close)
    public void closeWind()
    {
        // Resource id 0 removes the frame's background before the page finishes.
        base_frame.setBackgroundResource(0);
        finish();
    }

    @Override
    public int getContentViewResId()
    {

        return R.layout.activity_insur_details_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        InsuranceTypeModel temp = (InsuranceTypeModel) getIntent()
                .getSerializableExtra("insur_detail");

        // Without a model there is nothing to show, so the page closes before any view is filled.
        if (temp == null)
        {
            finish();
            return;
        }
        initViewInDate(temp);
    }

    private void initViewInDate(InsuranceTypeModel temp)
    {

        // Each null value keeps whatever text the layout already holds.
        if (temp.getName() != null)
        {
            insurTitle.setText(temp.getName());
        }
        if (temp.getProtect() != null)
        {
            insurProject.setText(temp.getProtect());
        }
        if (temp.getBuyCas() != null)
        {
            recommTextView.setText(temp.getBuyCas());
        }
        if (temp.getBuyRemarks() != null)
        {
            buyScoreText.setText(temp.getBuyRemarks());
        }
    }
}
