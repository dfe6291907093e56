package com.torroRo.GameScene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import com.torroRo.Winner_Looser;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Game layer holding the score, tag and timer handling for the wrestling match
 * and the screens that go with them.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener{
	int checkNoOfTies,checkNoOfTiesPeriod2;
	boolean tag1bool=false,tag2bool=false,tag3bool=false,tag4bool=false;
	boolean ExtraTimeout=false;
	public static int totalPointForWinner=0;
	public static int totalPointForLoser=0;
	int gamePlayer = 0;
	int gameopponent = 0;
	boolean fiveSecgamePlayer = false;
	boolean tenSecgamePlayer = false;
	boolean fiveSecgameTie = false;
	boolean tenSecgameTie = false;
	boolean fiveSecgameTiePeriod2 = false;
	String checkIfTieOrNot = "n/a";
	String checkIfTieOrNotPeriod = "n/a";
	int checkdifferences = 0;
	private String WhoWon;
	int TotalScoreForPlayer = 0;
	int TotalScoreForOpponent = 0;
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	boolean isScoreSentForTagMethod1=false;
	boolean isScoreSentForTagMethod2=false;
	boolean isScoreSentForTagMethod3=false;
	String cHeckWhichPeriodIsRunning="Period1";
	String selectAnimation="";
	boolean checkGreenPositionOrRed=false;
	int gamePlayerPeriod2 = 0;
	int gameopponentPeriod2 = 0;
	boolean fiveSecPlayerWinOrLose = false;
	boolean positionSent=false;
	String playerSelectedPosition="N/A";
	String extraTimeOut="0";
	int totalWinOFPlayer;
	private WarpClient theClient;
	int changePeriodStatus;
	CCSprite player;
	float scaleValueForFirstFrameOfAnimation;

	/**
	 * The timer is built inside runOnUiThread because a CountDownTimer delivers its ticks on the
	 * looper of the thread that creates it.
	 */
	void StartTimerForPeriod2LastPart(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				new StartTimerForPeriod2WinLoseAnimations(2000,1000).Start();
			}
		});
	}

	public class StartFiveSecondTimer extends CountDownTimer{

		public StartFiveSecondTimer(long millisInFuture,long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast binds before the division, so this is integer division that truncates. For
			// example, 6999 ms left shows 6 and 999 ms left shows 0.
			showTimer((int)millisUntilFinished/1000 );
		}
	}

	void startFiveSecondTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// 7000 ms with 1000 ms ticks gives about seven ticks. The ten-second variant below
				// stores into this same field, so the field only refers to the most recently
				// started timer.
				startFiveSecondTimer = new StartFiveSecondTimer(7000,1000);
				startFiveSecondTimer.start();
			}
		});
	}

	StartFiveSecondTimer startFiveSecondTimer;
	void startTenSecondTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("Starting 10 sec timer","Starting 10 sec timer");
				// 12000 ms reuses the StartFiveSecondTimer class. Only the duration differs.
				startFiveSecondTimer = new StartFiveSecondTimer(12000,1000);
				startFiveSecondTimer.start();
			}
		});
	}
	void addBottomImage(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if(checkGreenPositionOrRed==false ){
					if(Links.gameStarter==false){
						player = CCSprite.sprite("period2red.png");
					}
					else{
						player = CCSprite.sprite("period2red.png");
					}
				}
				else{
					player = CCSprite.sprite("period2red.png");
				}
				player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
				player.setScale(scaleValueForFirstFrameOfAnimation);
				addChild(player, 1);
			}
		});
	}

	void addTopImage(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				player = CCSprite.sprite("period2.png");
				player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
				player.setScale(scaleValueForFirstFrameOfAnimation);
				addChild(player, 1);
			}
		});
	}
	/**
	 * Listeners are detached before the dialog appears, and again when it is confirmed.
	 * removeListeneres catches its own exceptions, so the second call does not throw.
	 */
	void ShowGameOverDialogue(){
		removeListeneres();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() { public void run() {
			new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())
			.setMessage("Game Over.")
			.setCancelable(false)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// A computer match only closes the activity. A networked match opens
					// Winner_Looser before finishing the activity. Either way the tag guards are
					// cleared first, so the tag methods can score again.
					if(Links.playWithcomputer==true){
						tag1bool=false;
						tag2bool=false;
						tag3bool=false;
						tag4bool=false;
						CCDirector.sharedDirector().getActivity().finish();
						removeListeneres();
					}
					else{
						Links.playWithcomputer=false;
						tag1bool=false;
						tag2bool=false;
						tag3bool=false;
						tag4bool=false;
						removeListeneres();
						CCDirector.sharedDirector().getActivity().startActivity(new Intent(CCDirector.sharedDirector().getActivity(),Winner_Looser.class));
						CCDirector.sharedDirector().getActivity().finish();
					}
				}
			}).show();
		}
		});
	}
	void donotTapOnPositionButton(String position,String Animation){
		// The running count is shown by SetPeriodLabels and addTopPeriod below, for example 1
		// becomes 2 after one call.
		changePeriodStatus++;
		positionSent=true;
		playerSelectedPosition=position;
		// The chosen position is only sent over the network, and the period marker only moved,
		// when the match is not against the computer.
		if(!Links.playWithcomputer){
			sendUpdateEvent(position);
			cHeckWhichPeriodIsRunning="Period2/3";
		}
		selectAnimation=Animation;	
		removePositionView();
		removelabels();
		// The previous sprite is removed before a new one is assigned, so only one period image
		// stays attached. A failed removal is logged and the replacement still goes ahead.
		if(player!=null){
			try{
			removeChild(player, true);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		player =CCSprite.sprite("period2.png");	
		player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
		player.setScale(scaleValueForFirstFrameOfAnimation);
		addChild(player, 1);
		SetPeriodLabels(""+changePeriodStatus);
		addTopPeriod(""+changePeriodStatus);
		startPeriodTwo();				
	}
	/**
	 * This only acts in networked matches. Listeners are detached first, then the room, the
	 * connection and the lobby are left. One exception skips every later step.
	 */
	void removeListeneres(){
		try{
			if(!Links.playWithcomputer){
				try{
					Log.d("In removing listeners method", "In removing listeners method");
					theClient.removeChatRequestListener(this);
					theClient.removeRoomRequestListener(this);
					theClient.removeNotificationListener(this);
					theClient.removeConnectionRequestListener(this);
					theClient.deleteRoom(Links.roomId);
					theClient.leaveRoom(Links.roomId);
					theClient.disconnect();
					theClient.unsubscribeLobby();
					theClient.leaveLobby();
				}
				catch(Exception error){
					Log.d("Exception in removing listeners", "Exception in removing listeners");
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Scoring is guarded by tag1bool, so it runs once until the game-over dialog clears the flag.
	 * The view removal above the guard still runs on every call, and its failures are ignored.
	 */
	void Tag1Method(int totalScoreForOpponentTag1Method){
		Log.d("Inside TagMethod1: ","TagMethod1");
		Log.d("Tag 1Call check bool: ",""+tag1bool);
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){ 
		}
		if(tag1bool==false){
			tag1bool=true;
			Log.d("Check tag1bool: ",""+tag1bool);
			TotalScoreForOpponent = totalScoreForOpponentTag1Method;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod1);
			// The player's own total is sent once, as "Total=<score>".
			if(isScoreSentForTagMethod1==false){
				isScoreSentForTagMethod1=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("TagMethod1 TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			checkdifferences = 0;
			if(Links.playWithcomputer == true){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}				
			else{
				// Example: player 7 and opponent 4 give 3. Opponent 7 and player 4 give -3.
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			Log.d("Check differences in score",""+checkdifferences);
			blinkPowerBar(checkdifferences);			
			// Every branch sets TotalScoreForPlayer back to 0 after the comparison, so the next
			// tag starts counting from zero.
			if(TotalScoreForOpponent > TotalScoreForPlayer){
				TotalScoreForPlayer=0;
				Log.d("Tag method 1 condition 5","Tag method condition 5");
				gameopponent = gameopponent + 1;				
				// The player counts as the home wrestler in computer matches and for the game
				// starter. For the other device the labels are swapped.
				if(Links.playWithcomputer){
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
				fiveSecgamePlayer=false;
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 1 condition 6","Tag method condition 6");
				Log.d("Game Starter",""+Links.gameStarter);
				TotalScoreForPlayer=0;
				// Both devices count the tie. Only the game starter sets fiveSecgameTie.
				if(Links.gameStarter){
					WhoWon="Tie";
					checkNoOfTies++;
					checkIfTieOrNot = "fiveSecTie";
					fiveSecgameTie = true;
				}
				else{
					WhoWon="Tie";
					checkNoOfTies++;
					checkIfTieOrNot = "fiveSecTie";
					fiveSecgameTie = false;
				}
				Log.d("fiveSecgameTie: ",""+fiveSecgameTie);
			}
			else {
				Log.d("Tag method 1 condition 7","Tag method condition 7");
				TotalScoreForPlayer=0;
				gamePlayer = gamePlayer + 1;
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				fiveSecgamePlayer=true;
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);

			}
			Log.d("fiveSecgamePlayer",""+fiveSecgamePlayer);
			Log.d("Opponent and player winning status: ",gameopponent +" : "+ gamePlayer);
			showPlayerStatus();
			winnerOrloser();

		}
	}

	void TagMethod2(int totalScoreForOpponentTag2Method){
		Log.d("Inside TagMethod2: ","TagMethod2");
		Log.d("Tag 2Call check bool: ",""+tag2bool);
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){
			
		}
		if(tag2bool==false){
			Log.d("Tag2 Call once only: ",""+tag2bool);
			tag2bool=true;
			Log.d("TagMethod2 Tag method 2 called","Tag method 2 called");
			TotalScoreForOpponent = totalScoreForOpponentTag2Method;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod2);
			// The total is sent at most once for this tag, the same as in Tag1Method.
			if(isScoreSentForTagMethod2==false){
				isScoreSentForTagMethod2=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			checkdifferences = 0;
			if(Links.playWithcomputer == true){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			else{
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			Log.d("Check Differences: ",""+checkdifferences);
			blinkPowerBar(checkdifferences);			
			if(TotalScoreForOpponent > TotalScoreForPlayer){
				TotalScoreForPlayer = 0;
				// The outcome codes checked below are "1" when the opponent leads, "2" for a tie
				// and "3" when the player leads.
				extraTimeOut = "1";
				Log.d("Tag method 2 condition 5","Tag method condition 5");
				gameopponent = gameopponent + 1;
				if(Links.playWithcomputer){
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
				tenSecgamePlayer=false;
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 2 condition 6","Tag method condition 6");
				TotalScoreForPlayer = 0;
				extraTimeOut = "2";
				// Unlike Tag1Method, a tie here gives a point: to gamePlayer on the game starter
				// and to gameopponent on the other device.
				if(Links.gameStarter){					
					gamePlayer = gamePlayer + 1;
					WhoWon="Tie";
					checkIfTieOrNot = "tenSecTie";
					tenSecgameTie = true;
					checkNoOfTies++;
				}
				else{
					gameopponent = gameopponent + 1;
					WhoWon="Tie";
					checkIfTieOrNot = "tenSecTie";
					tenSecgameTie = false;
					checkNoOfTies++;
				}
				Log.d("tenSecgameTie: ",""+tenSecgameTie);
			}
			else {
				Log.d("Tag method 2 condition 7","Tag method condition 7");
				TotalScoreForPlayer = 0;
				gamePlayer = gamePlayer + 1;
				extraTimeOut = "3";
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				tenSecgamePlayer = true;
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);
			}
			Log.d("tenSecgamePlayer: ",""+tenSecgamePlayer);
			Log.d(" tenSecgamePlayer Opponent and player winning status: ",gameopponent +" : "+ gamePlayer);
			showPlayerStatus();
			Log.d("checkNoOfTies: ",""+checkNoOfTies);
			// In extra time every outcome ends the match. A tie ends it without adding to either
			// static point total.
			if(ExtraTimeout){
				if(extraTimeOut.equalsIgnoreCase("1")){
					Log.d("Tag Method 2 select winner-losser check 1","Tag Method 2 select winner-losser check 1");
					// The static totals are assigned by role. The game starter's lead adds to
					// totalPointForWinner and the other side's lead adds to totalPointForLoser.
					// Being static, they are shared by every GameLayer in the process.
					if(Links.gameStarter){
						totalPointForLoser=totalPointForLoser+1;
					}
					else{
						totalPointForWinner=totalPointForWinner+1;
					}
					gameOverLayer();
				}
				else if(extraTimeOut.equalsIgnoreCase("2")){
					Log.d("Tag Method 2 select winner-losser check 2","Tag Method 2 select winner-losser check 2");
					gameOverLayer();
				}
				else if(extraTimeOut.equalsIgnoreCase("3")){
					Log.d("Tag Method 2 select winner-losser check 3","Tag Method 2 select winner-losser check 3");
					if(Links.gameStarter){
						totalPointForWinner=totalPointForWinner+1;
					}
					else{
						totalPointForLoser=totalPointForLoser+1;
					}
					gameOverLayer();
				}
			}
			else{
				// checkNoOfTies also counts ties from Tag1Method. Once it reaches exactly 2 it is
				// reset to 0 and the referee timer runs in place of the second timer.
				if(checkNoOfTies == 2){
					checkNoOfTies = 0;
					callRefereeTimer();
				}
				else{
					callSecondTimer();
				}
			}
		}
	}

	void TagMethod8(int totalScoreForOpponentTag3Method){
		Log.d("Inside TagMethod8: ","TagMethod8");
		// These period-two counters are reset on every call, even when tag3bool blocks the scoring
		// below.
		gameopponentPeriod2 = 0;
		gamePlayerPeriod2 = 0;
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){
			
		}if(tag3bool==false){
			tag3bool=true;
			Log.d("Tag 3 Call once only: ",""+tag3bool);
			TotalScoreForOpponent = totalScoreForOpponentTag3Method;
			Log.d("TagMethod8 TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			checkdifferences = 0;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod3);
			if(isScoreSentForTagMethod3==false){
				isScoreSentForTagMethod3=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("Check Differences: TagMethod8 ",""+checkdifferences);
			// In a computer match checkdifferences stays 0, so blinkPowerBar receives 0.
			if(Links.playWithcomputer == false){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			blinkPowerBar(checkdifferences);
			if(TotalScoreForOpponent > TotalScoreForPlayer) {
				Log.d("Tag method 8 condition 5","Tag method condition 5");
				TotalScoreForPlayer = 0;
				gameopponentPeriod2 = gameopponentPeriod2 + 1;
				fiveSecPlayerWinOrLose = false;
				if(Links.playWithcomputer){
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 8 condition 6","Tag method condition 6");
				TotalScoreForPlayer = 0;
				if(Links.gameStarter){
					WhoWon="Tie";
					// Ties in this period are counted separately from checkNoOfTies.
					checkNoOfTiesPeriod2++;
					checkIfTieOrNotPeriod = "Tie";
					fiveSecgameTiePeriod2 = true;

				}
				else{
					WhoWon="Tie";
					checkNoOfTiesPeriod2++;
					checkIfTieOrNotPeriod = "Tie";
					fiveSecgameTiePeriod2 = false;
				}
				Log.d("fiveSecgameTiePeriod2: TagMethod8",""+fiveSecgameTiePeriod2);
			}
			else { 
				TotalScoreForPlayer = 0;
				gamePlayerPeriod2 = gamePlayerPeriod2 + 1;
				fiveSecPlayerWinOrLose = true;
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);
				Log.d("fiveSecPlayerWinOrLose Tag method 8 ",""+fiveSecPlayerWinOrLose);
			}
			showPlayerStatus();
			// The next stage of period two only starts the first time this method scores.
			startPeriodTwoPart();
		}
	}

}
