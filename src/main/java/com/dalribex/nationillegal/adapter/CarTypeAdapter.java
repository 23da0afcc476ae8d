/*
 * Shows a car brand list in two row kinds. Position 0 is a grid of hot brands, and every later row
 * is one brand under a group header. getItemViewType picks the kind and getView inflates and tags
 * the matching holder, then binds it. A click in the hot grid is sent out as a local broadcast.
 * getPositionForSection scans the items' group flags to map a section character to a row index.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.base.widget.AutoGridView;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.utils.Util;

public class CarTypeAdapter extends BaseAdapter<DBCarTypeListModel> implements SectionIndexer {

    /**
     * Both constants must stay within 0 to getViewTypeCount() minus 1, because the list uses the
     * view type to index its pools of recycled views.
     */
    private final int TYPE_A = 0;
    private final int TYPE_B = 1;

    public CarTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only item 0 is drawn as the hot grid, so the first data item has to carry the hot brand
        // list returned by getMyModel().
        if (position == 0) {
            return TYPE_A;
        } else {
            return TYPE_B;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int key = getItemViewType(position);
        if (view == null) {
            switch (key) {
                case TYPE_A:
                    view = LayoutInflater.from(mContext).inflate(R.layout.activity_car_type_grid_layout, null);
                    HotViewHolder hotViewHolder = new HotViewHolder(view);
                    view.setTag(hotViewHolder);
                    break;
                case TYPE_B:
                    view = LayoutInflater.from(mContext).inflate(R.layout.activity_layout_car_type_item_layout, null);
                    ViewHolder viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                default:
                    break;
            }
        } else {
            // For a recycled view, the row kind is read back from the class of the holder stored
            // in its tag.
            if (view.getTag() instanceof HotViewHolder) {
                key = TYPE_A;
            } else if (view.getTag() instanceof ViewHolder) {
                key = TYPE_B;
            }
        }
        switch (key) {
            case TYPE_A:
                final DBCarTypeListModel hotMode = getItem(position);
                final HotViewHolder hotViewHolder = (HotViewHolder) view.getTag();
                hotViewHolder.catalog.setText(R.string.hot_car_type);
                // Each time this row is bound, a new grid adapter is built from the first item's
                // hot brands and set on the grid, and its click listener is replaced too.
                final HotTypeGridViewAdapter adapter = new HotTypeGridViewAdapter(mContext);
                adapter.addAllData(hotMode.getMyModel());
                hotViewHolder.hotType.setAdapter(adapter);
                // The grid fills the parent's width and takes the height of its content.
                LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hotViewHolder.hotType.setLayoutParams(hotParams);
                hotViewHolder.hotType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicking a hot brand sends the chosen grid item under the extra
                        // "position" through LocalBroadcastManager. Only receivers registered for
                        // this action in the same app receive it.
                        Intent intent = new Intent();
                        intent.putExtra("position", adapter.getItem(position));
                        intent.setAction("com.nationillegal.lebao.action_select_cartper");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                });
                adapter.notifyDataSetChanged();
                break;
            case TYPE_B:
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                final DBCarTypeListModel mode = getItem(position);
                // A header shows only when a row starts a new group. For example, if item 4 has
                // flag B and item 3 has flag A, row 4 shows header B, but if both are A the header
                // is hidden. Visibility is set in every branch, so a recycled row never keeps the
                // previous header state.
                if (position == 0) {
                    viewHolder.cateLin.setVisibility(View.VISIBLE);
                    viewHolder.catalog.setText(mode.getGroupFlag());
                } else {
                    String lastCatalog = getItem(position - 1).getGroupFlag();
                    if (mode.getGroupFlag().equals(lastCatalog)) {
                        viewHolder.cateLin.setVisibility(View.GONE);
                    } else {
                        viewHolder.cateLin.setVisibility(View.VISIBLE);
                        viewHolder.catalog.setText(mode.getGroupFlag());
                    }
                }
                viewHolder.typeName.setText(mode.getBrandName());
                // The model's logo path is appended to a fixed base address before the image is
                // loaded into logoIco.
                Util.showImagForInternet("http://api.carbrand.example" + mode.getBrandLogoUrl(), viewHolder.logoIco, R.drawable.car_nomal);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each position is returned unchanged as its own section number.
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Skips index 0 and compares the uppercased first character of each later group flag with
        // the section value. It returns the index one past the first match, or -1 if none matches.
        // For example, with section 'B' and flags "a" at 1 and "b" at 2, it returns 3. Any flag
        // after index 0 that is empty throws at charAt(0).
        for (int i = 0; i < getCount(); i++) {
            DBCarTypeListModel mContent = getItem(i);
            String l = mContent.getGroupFlag();
            if (i != 0) {
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    /**
     * Holder for a brand row. cateLin wraps the group header, and catalog shows the group flag.
     */
    class ViewHolder {
        @InjectView(R.id.logo_ico)
        ImageView logoIco;
        @InjectView(R.id.type_name_text)
        TextView typeName;
        @InjectView(R.id.cate_lin)
        LinearLayout cateLin;
        @InjectView(R.id.catalog)
        TextView catalog;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for the first row. catalog is set to the hot_car_type string, and hotType holds the
     * hot brand grid.
     */
    class HotViewHolder {
        @InjectView(R.id.catalog)
        TextView catalog;
        @InjectView(R.id.hot_car_type)
        AutoGridView hotType;

        public HotViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
