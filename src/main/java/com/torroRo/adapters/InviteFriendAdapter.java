/*
 * Binds each FriendList in the given list to a tutorial_list row: name, status, an avatar fetched
 * through ApplicationBitmapManager, and a button that passes that row's friend to the
 * WrestleInteface callback. The list is held by reference, so changes to it show once the owner
 * calls notifyDataSetChanged.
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
import com.torroRo.model.FriendList;

import java.util.ArrayList;

/**
 * Adapter for friend rows (name, Active/Deactive); each row's button reports that row's friend through the
 * WrestleInteface callback.
 */
public class InviteFriendAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, not copied; getCount and getItem read it live, so an index past its
	 * end throws from ArrayList.get.
	 */
	private ArrayList<FriendList> friendList;
	WrestleInteface wrestleclicked;

	private Context context;

	public InviteFriendAdapter(Activity ctx, ArrayList<FriendList> friendList,
			WrestleInteface mWrestleInteface) {
		this.context = ctx;
		this.wrestleclicked = mWrestleInteface;
		this.friendList = friendList;
	}

	public int getCount() {
		return friendList.size();
	}

	public FriendList getItem(int position) {
		return friendList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and does not reuse convertView, so no bound state or
		// background carries over from another position.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.tutorial_list, null);
		ImageView avatar = (ImageView) view.findViewById(R.id.playerImg);
		TextView name = (TextView) view.findViewById(R.id.playerName);
		// The layout's winLost field shows the friend's status here.
		TextView status = (TextView) view.findViewById(R.id.winLost);
		RelativeLayout changeBG = (RelativeLayout) view
				.findViewById(R.id.changebg);
		ProgressBar progressbar = (ProgressBar) view
				.findViewById(R.id.progressBar1);
		ImageButton forwardButton = (ImageButton) view
				.findViewById(R.id.playerTutorial);
		// Final so the click listener below reports the friend bound at this position, not
		// whichever row was bound last.
		final FriendList friend = getItem(position);

		name.setText(friend.getName());
		status.setText(friend.getStatus());
		com.welroLor.WebService.ApplicationBitmapManager.INSTANCE.loadBitmap(
				friend.getProfilePicture(), avatar, progressbar);

		forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wrestleclicked.onButtonFriendClicked(friend);
			}
		});

		// Even positions get the light background and odd ones keep the layout's own, so rows 0, 2
		// and 4 are light and the list alternates.
		if (position % 2 == 0) {
			changeBG.setBackgroundResource(R.drawable.light_list_view);
		}

		return view;
	}
}
