package com.torroRo.GameScene;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * The nested timers below step with a Handler and key each action to the whole seconds left
 * (millisInFuture/1000), so each branch fires once per run only while countDownInterval is 1000
 * ms.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener,
		NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener { 
	
	/*
	*Check whether the user able to use Move Buttons or not
	*/
	public static boolean disableTouch=false;
	
	/*
	 * Total points of the winner
	 */
	public static int totalPointForWinner =0;
	
	/*
	 * Total points of the loser
	 */
	public static int totalPointForLoser =0;
	
	/*
	 * Name of the move animation selected by the user.
	 */
	public static String moveAnimation ="";
	
	int checkNoOfTies=0,checkNoOfTiesPeriod2=0;
	
	CCMenu instructionsScreen;
	
	StartFiveSecondTimer startFiveSecondTimer;

	/*
	 * Check whether the match going to be started or not 
	 */
	
	boolean startGameNow=false;
	
	/*
	 * Set bool values to check whether the opponent touched any buttons or not. 
	 */
	boolean tag1bool=false;
	boolean tag2bool=false;
	boolean tag3bool=false;
	boolean tag4bool=false;
	
	/*
	 * Set when the match ends in a tie and the extra time starts
	 */
	boolean ExtraTimeout = false;
	
	/*
	 * This variable to determine the status of Period. 
	 * It will be "tie" : If there are tie wrestles.
	 */
	String checkIfTieOrNotPeriod="n/a";
	
	/**
	 * show the total points of a particular wrestle.
	 * This variable will be used only in case of play with computer case 
	 */
	int TotalScoreForPlayer=0;
	
	/*
	 * Set display size
	 */
	CGSize winSize = CCDirector.sharedDirector().displaySize();

	/*
	 * show timer count.
	 */
	
	protected CCLabel _timer =null;

	protected CCLabel _PlayerStatus =null;
	
	protected CCLabel animationLabel =null;
	
	/*
	 * Whether the countdown has already been started
	 */
	
	boolean startCountdown=false;

	/*
	 * Check whether the score of any wrestle has been added to total points or not
	 */
	
	boolean isScoreSentForTagMethod2=false;
	
	/*
	 * It check which one is the current period of the match
	 * 0: for period 1
	 * 1: for period 2
	 * 2: for period 3
	*/

	int checkWhichPeriodItis=0;
	
	/*
	 * The moves which is selected by user in period two will show in this string
	 */
	String selectAnimation ="";
	
	/*
	 * Store here the points of Game's Player=1 in period two
	 */
	int gamePlayerPeriod2=0;
	
	/*
	 * Store here the points of Game's Player=2 in  period two
	 */
	
	int gameopponentPeriod2=0;
	
	/*
	 * If stopPeriod3forPlayer=true then game will be over else ,it will be starting new wrestle.
	 */
	
	boolean stopPeriod3forPlayer=false;
	
	/*
	 * Font size of the timer label
	 */
	int setTimerSize;
	
	
	/*
	 * Countdown timer that clears the timer label on every tick.
	 */
	public class GlobalTimer extends CountDownTimer {

		String animationName;
		public GlobalTimer(long millisInFuture, long countDownInterval,String AnimationName) {
			super(millisInFuture, countDownInterval);
			animationName=AnimationName;
		}
		
		@Override
		public void onFinish() {
		
		}

		/**
		 * Fired on every interval of the given count down interval
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick removes the last timer label, and this timer never draws a new one.
			if(_timer != null) {
				try{
					GameLayer.this.removeChild(_timer, true);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			if(millisUntilFinished/1000 != 2 && millisUntilFinished/1000 != 1 && millisUntilFinished/1000 != 6) {
				millisUntilFinished = millisUntilFinished/1000;
			}
		}
		
	}//end of GlobalTimer class
	
	
	/*
	 * Timer which will appear before the match starting
	 */
	class InstructionTimer {

		private long millisInFuture;
		private long countDownInterval;

		public InstructionTimer(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		public void Start() {

			// new Handler() binds to the Looper of the calling thread, so Start must be called on
			// a thread that has one, and every tick then runs on that thread.
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {

				public void run() {
					Log.d("Starting instruction timer:","Starting instruction timer:");
					// The time left is checked before it is reduced, so with 5000 ms and 1000 ms
					// steps the runs see 5000 down to 0, and the 1000 ms run closes the
					// instructions.
					if(millisInFuture<=0)
					{
						// The chain ends here because this branch posts nothing further.
						handler.removeCallbacksAndMessages(this);
					}
					
					else if (millisInFuture/1000 == 1) {
						try{
						removeChild(instructionsScreen, true);
						}catch (Exception e) {
							e.printStackTrace();
						}
							// startGameNow is set before the online countdown begins; in computer
							// play no countdown is started here.
							startGameNow=true;
							if(!Links.playWithcomputer)
							{
							callCountDownTimer();
							}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else {
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			// The first run comes one interval after Start, not at once.
			handler.postDelayed(counter, countDownInterval);
		}
	}
	/*
	 * To set timer for game over dialogue box 
	 */
	
	class GameOver {

		private long millisInFuture;
		private long countDownInterval;

		public GameOver(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		public void Start() {

			final Handler handler = new Handler();
			Runnable counter = new Runnable() {

				public void run() {
					if(millisInFuture<=0)
					{
						Log.v("status","done");
					}
					else if (millisInFuture/1000 == 2) {
						
						// Earlier ticks do nothing. At the 2 s mark both modes clear the tag
						// flags, drop the listeners and re-allow requests. Only computer play
						// shows the dialogue; online play calls hitAPI instead.
						if(Links.playWithcomputer)
						{
							tag1bool=false;
							tag2bool=false;
							tag3bool=false;
							tag4bool=false;
							removeListeneres();
							ShowGameOverDialogue();
							Links.dontReceiveRequest=false;
						}
						else
						{
							tag1bool=false;
							tag2bool=false;
							tag3bool=false;
							tag4bool=false;
							removeListeneres();
							Links.dontReceiveRequest=false;
							
							hitAPI();
							
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if(millisInFuture>0) {
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/*
	 * Countdown timer for the extra time after a tie
	 */
	
	class ExtraTimeOutTimer {

		private long millisInFuture;
		private long countDownInterval;

		public ExtraTimeOutTimer(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
				public void run() {
					// The previous digit is removed on every tick before any branch, so at most
					// one _timer label is on screen.
					if(_timer != null) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
					if(millisInFuture<=0)
					{
						// Clearing startCountdown lets a later extra time start the countdown
						// sound again.
						startCountdown=false;
						handler.removeCallbacksAndMessages(this);
					}
					else if (millisInFuture/1000 == 1) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
						
						stopCountdown();
						Log.d("Check which Animation it is", moveAnimation);
						// Touch is disabled as the ten second timer and secondWrestleMove begin.
						// Computer play first resets TotalScoreForPlayer so the new wrestle counts
						// from zero.
						disableTouch=true;

						Log.d("Check status of tap buttons", disableTouch+"");
						Log.d("Starting 10 second timer", "Starting 10 second timer");
						if(Links.playWithcomputer) {
							TotalScoreForPlayer=0;
						}
						startTenSecondTimer();
						secondWrestleMove();
						
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if (millisInFuture/1000 == 2)  {
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						// In computer play the ten second update timer starts one tick before the
						// ten second timer itself.
						if(Links.playWithcomputer) {
							startTenSecondUpdateTimer();
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} else if (millisInFuture/1000 == 6) {
						Log.d("Check which Animation it is", moveAnimation);
						Log.d("Check startCountdown", startCountdown+"");
						// The flag starts the countdown sound once per extra time, and only while
						// Links.soundOnOff is set.
						if(!startCountdown) {
							startCountdown=true;
							if(Links.soundOnOff){

								startCountdown();
							}
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} 
						
					else {
						if  (_PlayerStatus != null) {
							try{
								removeChild(_PlayerStatus, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						
						setProgressTimerTozero(0,0);
						// The digit drawn is two less than the whole seconds left. From 9000 ms in
						// 1000 ms steps it shows 7, 6 and 5, then nothing at 6000 ms, where the
						// sound branch runs instead. It then shows 3, 2 and 1 at 5000 to 3000 ms,
						// leaving the 2000 and 1000 ms ticks to the branches above.
						_timer = CCLabel.makeLabel((millisInFuture/1000 - 2)+"",  "Marker Felt", setTimerSize);
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);

						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/*
	 *Timer to count 2nd set of 5 seconds timer starting in after period 2 
	 */
	
	class MyForthTimerForPeriod2 {

		private long millisInFuture;
		private long countDownInterval;

		public MyForthTimerForPeriod2(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
				public void run() {
					if(_timer != null) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
					if (millisInFuture/1000 == 2) {
						
						
							_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
						
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);
						
						if(Links.playWithcomputer) {
							startfiveSecondUpdateTimer();
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if (millisInFuture/1000 == 1)  {
						
						setProgressTimerTozero(0,0);
						try {
							removeChild(_timer, true);
						}catch (Exception e) {
							e.printStackTrace();
						}
						stopCountdown();
						startFiveSecondTimer();
						disableTouch=true;
						// selectAnimation plays only after touch is disabled and the five second
						// timer has started.
						Period2FirstAnimation(selectAnimation);
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} else {
						
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						// As in ExtraTimeOutTimer, the digit is two less than the whole seconds
						// left, so 5000 ms shows 3 and 3000 ms shows 1. At 0 ms the label built
						// here reads -2, and the else below removes it at once and ends the chain.
						_timer = CCLabel.makeLabel(((millisInFuture/1000)-2)+"",  "Marker Felt", setTimerSize);
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);
						
						if(millisInFuture>0)
						{
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
						else
						{
							if(_timer != null) {
							try{
									removeChild(_timer, true);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					    }
					
					
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/**
	 * Timer that either starts period 3 or ends the match, going to extra time on a tie
	 */
	class MyFifthTimerForPeriod3 {
		private long millisInFuture;
		private long countDownInterval;

		public MyFifthTimerForPeriod3(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		public void Start() {

			final Handler handler = new Handler();
			
			Log.v("status MyFifthTimerForPeriod3","starting MyFifthTimerForPeriod3");
			Runnable counter = new Runnable() {

				public void run() {
					if(millisInFuture<=0)
					{
						Log.v("status","done");
					}					
					else if (millisInFuture/1000 == 2) {
						
						//Set both player last selected move initially point zero in both player's device
						gamePlayerPeriod2 = 0;
						gameopponentPeriod2 = 0;


						
						// stopPeriod3forPlayer decides between starting period 3 and ending the
						// match. Starting period 3 resets the tie counters, tag3bool and tag4bool,
						// so the new period begins as if no tie had occurred.
						if(!stopPeriod3forPlayer) {
							
							/*
							 * set all the tags as if No tie.
							 */
							checkIfTieOrNotPeriod="n/a";
							checkNoOfTies=0;
							checkNoOfTiesPeriod2=0;
							tag3bool=false;
							tag4bool=false;
							Log.d("Set bool tags tag3bool and tag4bool to false again ", "" +tag3bool +" : "+tag4bool);
							
							startPeriod3();
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
							
						}//stopPeriod3forPlayer ends here
							
							else { 
							checkIfTieOrNotPeriod="n/a";
							
							Log.d("Game over in MyFifthTimerForPeriod3","Game over in MyFifthTimerForPeriod3");
							Log.d("totalPointForWinner: ",""+totalPointForWinner);
							Log.d("totalPointForLoser: ",""+totalPointForLoser);
							
								// The result text depends on Links.gameStarter, so the same
								// comparison reads as a win on the starter's device and as a loss
								// on the other.
								if(totalPointForWinner >totalPointForLoser)
								{
									//Game over here
									if(Links.playWithcomputer) {
										showAnimationName("Congratulations You won.");
									}

									if(Links.gameStarter) {
										showAnimationName("Congratulations You won");
									}else {
										showAnimationName("You Lost");
									}
									
								gameOverLayer();
								}else if(totalPointForWinner == totalPointForLoser)
								{
									showAnimationName("Match Tie");
									
									// A tie does not end the match. It reopens extra time with
									// checkWhichPeriodItis at 1 (period 2), and clears tag2bool
									// and isScoreSentForTagMethod2 so a score can be added again.
									setProgressTimerTozero(0,0);
									ExtraTimeout = true;
													
									tag2bool=false;
									isScoreSentForTagMethod2=false;
									checkWhichPeriodItis=1;
									callExtraTimeOutTimer();

								}else				
								{
									
									if(Links.gameStarter) {
										showAnimationName("You Lost");
									}else {
										showAnimationName("Congratulations You won");
									}
									
								gameOverLayer();
								}
									
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}//else ends here
						} else if(millisInFuture>0) {
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
}
