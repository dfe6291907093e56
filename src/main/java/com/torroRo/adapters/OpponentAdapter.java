/*
 * Binds each OpponentList to a tutorial_list row that shows the opponent's name, the match date,
 * the won/lost text and an avatar loaded by ApplicationBitmapManager. The row's button hands that
 * opponent to onButtonRematchClicked. The structure is the same as InviteFriendAdapter, with the
 * matchDate field filled in as well.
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
import com.torroRo.model.OpponentList;

import java.util.ArrayList;

/**
 * Adapter for past-match rows (opponent, date, won/lost); each row's button reports that
 * row's opponent through the WrestleInteface callback for a rematch.
 */
public class OpponentAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount and getItem read it live, so an index past its end throws from
	 * ArrayList.get.
	 */
	private ArrayList<OpponentList> opponentList;
	WrestleInteface wrestleclicked;

	private Context context;

	public OpponentAdapter(Activity ctx, ArrayList<OpponentList> opponentList,
			WrestleInteface mWrestleInteface) {
		this.context = ctx;
		this.wrestleclicked = mWrestleInteface;
		this.opponentList = opponentList;
	}

	public int getCount() {
		return opponentList.size();
	}

	public OpponentList getItem(int position) {
		return opponentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflated anew on every call, so the setBackgroundResource below never reaches another
		// position's row.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.tutorial_list, null);
		ImageView avatar = (ImageView) view.findViewById(R.id.playerImg);
		TextView name = (TextView) view.findViewById(R.id.playerName);
		TextView matchDate = (TextView) view.findViewById(R.id.matchDate);
		TextView winLost = (TextView) view.findViewById(R.id.winLost);
		RelativeLayout changeBG = (RelativeLayout) view
				.findViewById(R.id.changebg);
		ProgressBar progressbar = (ProgressBar) view
				.findViewById(R.id.progressBar1);
		ImageButton forwardButton = (ImageButton) view
				.findViewById(R.id.playerTutorial);
		// Captured as final so each listener reports its own row's opponent.
		final OpponentList opponent = getItem(position);

		name.setText(opponent.getOpponentName());
		matchDate.setText(opponent.getMatchDate());
		winLost.setText(opponent.getIsWinLost());
		com.welroLor.WebService.ApplicationBitmapManager.INSTANCE.loadBitmap(
				opponent.getOpponentImage(), avatar, progressbar);

		forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wrestleclicked.onButtonRematchClicked(opponent);
			}
		});

		// Stripes the list: positions 0, 2 and 4 get light_list_view, and odd positions keep the
		// layout's background.
		if (position % 2 == 0) {
			changeBG.setBackgroundResource(R.drawable.light_list_view);
		}

		return view;
	}
}
