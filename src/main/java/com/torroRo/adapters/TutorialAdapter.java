/*
 * Binds a list of TutorialList entries to list rows, inflating one tutorial_list row per position.
 * Each row shows the item's video name and a thumbnail loaded through ApplicationBitmapManager
 * together with a progress bar. A tap on the row's forward button passes that row's item to the
 * WrestleInteface callback given at construction. Rows at even positions also get a light
 * background drawable.
 */
package com.torroRo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroRo.R;
import com.torroRo.interfaces.WrestleInteface;
import com.torroRo.model.TutorialList;

import java.util.ArrayList;

public class TutorialAdapter extends BaseAdapter

{
	/**
	 * Backing list is kept by reference, not copied, so getCount and getItem always read the
	 * caller's current list.
	 */
	private ArrayList<TutorialList> tutorialUserList;
	/**
	 * Receives onButtonTutorialClicked on each forward-button tap; it is not null-checked, so it
	 * must be non-null before any tap.
	 */
	WrestleInteface wrestleclicked;

	private Context context;

	public TutorialAdapter(Activity ctx,
			ArrayList<TutorialList> TutorialList,
			WrestleInteface mWrestleInteface) {
		this.context = ctx;
		this.wrestleclicked = mWrestleInteface;
		tutorialUserList = TutorialList;

	}

	public int getCount() {
		return tutorialUserList.size();
	}

	public TutorialList getItem(int position) {
		return tutorialUserList.get(position);
	}

	/**
	 * The row id is just the position, so ids shift whenever items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A new row is inflated on every call; convertView is not reused.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		view = inflater.inflate(R.layout.tutorial_list, null);

		holder = new ViewHolder();
		holder.avatar = (ImageView) view.findViewById(R.id.playerImg);
		holder.Name = (TextView) view.findViewById(R.id.playerName);
		holder.changeBG = (RelativeLayout) view.findViewById(R.id.changebg);
		holder.progressbar = (ProgressBar) view
				.findViewById(R.id.progressBar1);
		holder.forwardButton = (ImageButton) view
				.findViewById(R.id.playerTutorial);
		view.setTag(holder);
		// Captured as final so the click listener below reports the item for this position.
		final TutorialList tutoriallist = getItem(position);

		
		holder = (ViewHolder) view.getTag();
		holder.Name
				.setText(tutorialUserList.get(position).getVideoName());

		// The item's thumbnail value is passed to the shared bitmap manager along with this row's
		// image view and progress bar.
		com.welroLor.WebService.ApplicationBitmapManager.INSTANCE
				.loadBitmap(tutorialUserList.get(position).getThumbnail(),
						holder.avatar, holder.progressbar);

		holder.forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wrestleclicked.onButtonTutorialClicked(tutoriallist);
			}
		});
		
		// Only even positions (0, 2, 4 …) set the light drawable, and odd rows keep the layout's
		// own background, so rows alternate.
		if (position % 2 == 0) {
			holder.changeBG.setBackgroundResource(R.drawable.light_list_view);
			
		}
		
		return view;
	}

	static class ViewHolder {
		TextView Name;
		ImageView avatar;
		RelativeLayout changeBG;
		ImageButton forwardButton;
		ProgressBar progressbar;
	}
}
