/*
 * Shows an array of strings as single-choice rows in a title-less Dialog. A tap reports the tapped
 * string together with whatever Serializable the caller attached. Calls must go in order:
 * setDialogDate, then initDialog to build the adapter, then setCurrentItem if a row should start
 * checked; setSer and setOnSaveListener come before show. A tap does not close the dialog; the
 * caller decides when to call dismiss.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalribex.nationillegal.R;

import java.io.Serializable;

/**
 * 选择保险金额或选项的对话框，点一项就回调该项和setSer传入的对象
 */
public class InsurSelectorDialogBuilder implements AdapterView.OnItemClickListener {
	/**
	 * The context is kept only so initDialog can build the adapter with it.
	 */
	private Context context;
	private Dialog dialog;
	private ListView listView;
	private String[] dialogDate;
	private Serializable ser;
	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		void onSaveSelectedDate(String amountOrType, Serializable model);
	}

	private InsurSelectorDialogBuilder(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_selector_dialog_layout);
		listView = (ListView) dialog.findViewById(R.id.show_dilaog_seleter);
		listView.setOnItemClickListener(this);
	}

	public static InsurSelectorDialogBuilder getInstance(Context context) {
		return new InsurSelectorDialogBuilder(context);
	}

	public void setDialogDate(String[] dialogDate) {
		this.dialogDate = dialogDate;
	}

	public void initDialog() {
		// This needs setDialogDate first, because the adapter is built from whatever array is set
		// at this moment.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, dialogDate));
	}

	public void setSer(Serializable ser) {
		this.ser = ser;
	}

	/**
	 * 选中当前的值
	 */
	public void setCurrentItem(String item) {
		// Each entry is trimmed before the comparison but the item is not, so an entry " A "
		// matches "A" while an item " A " matches nothing. Every matching row gets checked.
		for (int i = 0; i < dialogDate.length; i++) {
			if (dialogDate[i].trim().equals(item)) {
				listView.setItemChecked(i, true);
			}
		}
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes dialogDate directly because the adapter was built from that same array.
		// ser is passed as it was last set, which may be null.
		onSaveListener.onSaveSelectedDate(dialogDate[position], ser);
	}
}
