/*
 * Shows a list of strings as text cells and reuses inflated rows. Each row's ViewHelper is kept in
 * the row's tag, so the view lookup happens only once per inflated row.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;

public class AbbreviationGridViewAdapter extends BaseAdapter<String> {

    public AbbreviationGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View contetView, ViewGroup parent) {
        ViewHelper holder = null;
        // Only a null view is inflated and bound. A recycled view already carries its holder in
        // its tag.
        if (contetView == null) {
            contetView = mInflater.inflate(R.layout.activity_abbreviation_item, null);
            holder = new ViewHelper(contetView);
            contetView.setTag(holder);
        } else {
            holder = (ViewHelper) contetView.getTag();
        }
        String name = getItem(position);
        holder.abbText.setText(name);
        // Tags the text view with its own index as a string. For example, position 3 gives the tag
        // "3".
        holder.abbText.setTag("" + position);
        return contetView;
    }

    class ViewHelper {
        @InjectView(R.id.abb_text)
        TextView abbText;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
