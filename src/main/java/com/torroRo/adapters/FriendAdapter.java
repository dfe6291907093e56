/*
 * Reports zero rows, so a list bound to it stays empty and never asks getItem or getView for a
 * position.
 */
package com.torroRo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Declared as a field type only; it has no rows.
 */
public class FriendAdapter extends BaseAdapter {

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
