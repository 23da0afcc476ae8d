/*
 * Shows MessItem entries as rows and keeps one inflated view per position in a map. The first
 * request for a position inflates and injects a row, binds the item's title and intro, and starts
 * two image loads. Later requests for that position return the stored view unchanged and ignore
 * convertView. clear empties the map, which is the only way to make rows rebind after the data
 * changes.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.MessItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class MessAdapter extends BaseAdapter<MessItem> {
	/**
	 * Maps a position written as a string (for example position 3 uses the key "3") to the row
	 * built for it. Entries stay until clear is called.
	 */
	private HashMap<String, View> mess = new HashMap<String, View>();

	public MessAdapter(Context context) {
		super(context);
		mess.clear();
	}

	/**
	 * Forgets every stored row, so the next getView for each position inflates and binds from the
	 * current data.
	 */
	public void clear() {
		mess.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ivew;
		// The map, not convertView, decides reuse. Each position gets its own view, built once.
		if (mess.get("" + position) == null) {
			ivew = mInflater.inflate(R.layout.activity_mess_item_layout, null);
			ViewHelper viewHelper = new ViewHelper(ivew);
			ivew.setTag(viewHelper);
			mess.put("" + position, ivew);
			MessItem messItem = getData().get(position);
			
			// The two option sets differ only in placeholder: messdef for the poster and messj for
			// the true poster. Each placeholder is shown while loading, for an empty link and on
			// failure. Both sets cache in memory and on disk and follow EXIF orientation.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.messdef)
					.showImageForEmptyUri(R.drawable.messdef)
					.showImageOnFail(R.drawable.messdef).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true).build();
			DisplayImageOptions optionsMess = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.messj)
			.showImageForEmptyUri(R.drawable.messj)
			.showImageOnFail(R.drawable.messj).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).build();
			ImageLoader.getInstance().displayImage(
					messItem.getPosterLink(), viewHelper.mess_imag,
					options);
			ImageLoader.getInstance().displayImage(
					messItem.getTruePosterLink(), viewHelper.mess_ins,
					optionsMess);
			// A null title or intro is skipped, so that text view keeps whatever the layout set as
			// its default.
			if (messItem.getTitle() != null) {
				viewHelper.mess_text.setText(messItem.getTitle());
			}
			if (messItem.getIntro() != null) {
				viewHelper.text_tj.setText(messItem.getIntro());
			}
		} else {
			// A stored row is returned as built. Its images and text reflect the item at that
			// position when it was first created, until clear is called.
			ivew = mess.get("" + position);
			ViewHelper tag = (ViewHelper) ivew.getTag();
		}
		return ivew;

	}

	class ViewHelper {
		@InjectView(R.id.mess_imag)
		ImageView mess_imag;
		@InjectView(R.id.mess_text)
		TextView mess_text;
		@InjectView(R.id.text_tj)
		TextView text_tj;
		@InjectView(R.id.mess_ins)
		ImageView mess_ins;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
