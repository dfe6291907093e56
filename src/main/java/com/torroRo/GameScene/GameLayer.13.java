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
import java.util.Random;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Cocos2d layer that runs the match timers and also receives the multiplayer client's room,
 * notify, connection, chat and lobby callbacks.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener,NotifyListener,ConnectionRequestListener, ChatRequestListener, LobbyRequestListener  {
	
	public static boolean disableTouch = false;
	public static boolean secondmove = false;
	/**
	 * Selects which move Period1Timer starts: "" starts the first move and "SecondMove" the
	 * second. Any other value starts neither.
	 */
	public static String moveAnimation  = "";
	
	StartFiveSecondTimer startFiveSecondTimer;
	
	int TotalScoreForPlayer = 0;
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	protected CCLabel _timer = null;
	protected CCLabel _PlayerStatus = null;
	protected CCLabel animationLabel = null;
	
	boolean startCountdown = false;
	boolean checkPeriodStatus = false;
	boolean checkGreenPositionOrRed = false;
	boolean positionSent = false;
	
	Random rand = new Random();

	int refereeAnimationGR;
	CCSpriteSheet firstMove,SecondMove;
	CCSprite player;
	
	int setTimerSize;
	
	// Clears the wrestle move sheets and plays the referee's green or red animation
	class MyThirdTimerForReferee {
		private long millisInFuture;
		private long countDownInterval;
	
		public MyThirdTimerForReferee(long pMillisInFuture, long pCountDownInterval) {
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}
		
		/**
		 * The first run comes one interval after Start with the full millisInFuture, so 5000 ms at
		 * 1000 ms runs at 5000, 4000, 3000, 2000, 1000, 0 and -1000.
		 */
		public void Start() {
			final Handler handler = new Handler();
			Log.v("status", "starting MyThirdTimerForReferee");
			Runnable counter = new Runnable() {
			public void run() {
				
	            if (millisInFuture <= 0) {
	                Log.v("status", " MyThirdTimerForRefereedone");
	                handler.removeCallbacksAndMessages(this);    
	            }
	            // This runs on every tick whose remaining time is 2000-2999 ms, so an interval
	            // under 1000 ms clears the sheets and picks a referee animation more than once.
	            if (millisInFuture/1000 == 2) {
	            	
	            	if(firstMove != null){
	    				firstMove.cleanup();
	    				firstMove.stopAllActions();
	    				// All removals share one try, so an exception stops the later calls for
	    				// that sheet.
	    				try {
	    					firstMove.removeFromParentAndCleanup(true);
	    					firstMove.removeAllChildren(true);
	    					firstMove.removeSelf();
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
	    			}
	    			
	    			if(SecondMove != null){
	    				SecondMove.cleanup();
	    				SecondMove.stopAllActions();
	    				try {
	    					SecondMove.removeFromParentAndCleanup(true);
	    					SecondMove.removeAllChildren(true);
	    					SecondMove.removeSpriteFromAtlas(player);
	    					SecondMove.removeSelf();
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
	    		
	    			}
	    			
					Log.d("In Referee Animation Check Computer or User: ", ""+Links.playWithcomputer);
	            	// Against the computer the referee colour is a coin flip.
	            	// checkGreenPositionOrRed records it, true for green.
	            	if(Links.playWithcomputer){
						Random rand = new Random();
						boolean randomBoolean = rand.nextBoolean();
						if(randomBoolean){
							RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3, 8);
							checkGreenPositionOrRed = true;
						}else{
							RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3, 8);
							checkGreenPositionOrRed = false;
						}
					}else{
						
							Log.d("Check Even or odd: ", ""+refereeAnimationGR%2);
							Log.d("Check Links.gameStarter: ", ""+Links.gameStarter);
							
							// Online the choice reduces to parity: an even refereeAnimationGR
							// gives red and an odd one gives green, whatever gameStarter is. A
							// negative odd value gives -1, lands in the last branch and is also
							// green.
							if(refereeAnimationGR%2==1 && Links.gameStarter){
								Log.d("Referee Animation Condition First", "Referee Animation Condition First");
								
										RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = true;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
										
								}else if(refereeAnimationGR%2==0 && !Links.gameStarter){                    
									
										RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = false;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}else if(refereeAnimationGR%2==0 && Links.gameStarter){

										RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = false;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}else{
										RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = true;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}
								}
	                	
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }   
	            else{
	                long sec = millisInFuture/1000;   
	                // Reposts at exactly 0 too, so the chain ends one tick later, when the time
	                // goes negative and the timer label is removed.
	                if (millisInFuture >= 0) {
		                millisInFuture -= countDownInterval;
		                handler.postDelayed(this, countDownInterval);
	                } 
	                else {
	                	if(_timer != null)
							try {
								removeChild(_timer, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						

					Log.v("Else Case Referee Animation Timer", Long.toString(sec) + " seconds remain");
	                }
		       }
	       }};
	    handler.postDelayed(counter, countDownInterval);
		}
	}
	
	// Shows the countdown label before a period and starts the matching wrestle move
	class Period1Timer {
		private long millisInFuture;
		private long countDownInterval;
	
		public Period1Timer(long pMillisInFuture, long pCountDownInterval) {
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}
		
		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
			public void run() {
				
				// Every tick drops the previous label first, so at most one _timer is shown at a
				// time.
				if(_timer != null)
					try {
						removeChild(_timer, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				
	            // Ends the chain with no repost and clears startCountdown so the next run can play
	            // the countdown sound again.
	            if (millisInFuture <= 0) {
	            	startCountdown = false;
	                handler.removeCallbacksAndMessages(this);    
	            }
	            else if (millisInFuture/1000 == 1) {
	                 try {
	                	 removeChild(_timer, true);
	              } catch (Exception e) {
	                	e.printStackTrace();
	              }
	                
	              // The move starts in the 1000-1999 ms window. With an interval under 1000 ms
	              // this block runs on each tick in it.
	              stopCountdown();
	                
	              Log.d("Check which Animation it is", moveAnimation);
	                if(moveAnimation.equals(""))
	                {
	                	startFiveSecondTimer();
	                	disableTouch = true;
	                	Log.d("Check Tap Status", ""+disableTouch);
	                	Log.d("Moving first Animation for 5 sec", "Moving first Animation for 5 sec");
	                	firstWrestleMove();
	                }
	                else if(moveAnimation.equals("SecondMove"))
	                {
	                	disableTouch = true;
	                	Log.d("Check status of tap buttons", ""+disableTouch);
	                	
            			Log.d("Starting 5 second timer", "Starting 5 second timer");
            			
	                	Log.d("Check if 10 sec animation is finished or not", ""+checkPeriodStatus);
            			
	                	if(Links.playWithcomputer){
	                		// The player's total is reset before each second move only against the
	                		// computer.
	                		TotalScoreForPlayer = 0;
	                	}

            			startTenSecondTimer();
            			secondWrestleMove();
            			secondmove = true;
	                }
	            		
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }
	            else if (millisInFuture/1000 == 2) {
	                	
					_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
					_timer.setColor(ccColor3B.ccWHITE);
					_timer.setAnchorPoint(0, 0);
					// Anchor (0,0) plus half the label width centres the label horizontally, with
					// its bottom edge two thirds of the way up the screen.
					_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, (winSize.height/1.5f));
					addChild(_timer,1);
					
					if(moveAnimation.equals("")){
						if(Links.playWithcomputer){
							startfiveSecondUpdateTimer();
                		}
					}
					else if(moveAnimation.equals("SecondMove")){
						if(Links.playWithcomputer){
	                		startTenSecondUpdateTimer();
	                	}
					}
				
					millisInFuture -= countDownInterval;
					handler.postDelayed(this, countDownInterval);
				}
	            else if (millisInFuture/1000 == 6){
	            	
		            Log.d("Check which Animation it is", moveAnimation);
		            Log.d("Check startCountdown", ""+startCountdown);
		            
		            if(moveAnimation.equals("SecondMove")){
		            	showPlayerStatus();
		            }
		            
	            	// startCountdown makes the sound start once per run even if several ticks fall
	            	// in the 6-second window.
	            	if(startCountdown == false){
	            		startCountdown = true;
	            		if(Links.soundOnOff){
	            			startCountdown();
	            		}
	            	}
					
					millisInFuture -= countDownInterval;
					handler.postDelayed(this, countDownInterval);
	            }
	            else {
	            	
		            if(_PlayerStatus != null)
					{
						try {
							removeChild(_PlayerStatus, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	            	
	            	if(animationLabel != null){
						try {
							removeChild(animationLabel, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	            	
	            	setProgressTimerTozero(0, 0);
	            	
					// Shows seconds minus two so the count ends on 1 just before "Wrestle": 5000
					// shows 3, 4000 shows 2 and 3000 shows 1. At 6000 the sound branch runs
					// instead and no number shows.
					_timer = CCLabel.makeLabel( Long.toString(millisInFuture/1000 - 2),"Marker Felt", setTimerSize);
					_timer.setColor(ccColor3B.ccWHITE);
					_timer.setAnchorPoint(0, 0);
					_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, (winSize.height/1.5f));
					addChild(_timer,1);
	            	
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }}};
	    handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/**
	 * Android countdown that redraws the timer label with the whole seconds left on each tick.
	 * Nothing happens on finish.
	 */
	public class StartFiveSecondTimer extends CountDownTimer{
		
		public StartFiveSecondTimer(long startTime, long interval) {
			super(startTime, interval);

		}

		@Override
		public void onFinish() {
			 
		}

		@Override
		public void onTick(long millisUntilFinished) {
					
			// The int cast applies before the division, so 4999 ms shows as 4.
			showTimer((int)millisUntilFinished/1000);
			
			}
		}
		
/**
 * Behaves like StartFiveSecondTimer, redrawing the whole seconds left on each tick and doing
 * nothing on finish.
 */
public class StartTenSecondTimer extends CountDownTimer{
		
		public StartTenSecondTimer(long startTime, long interval) {
			super(startTime, interval);

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
					
			showTimer((int)millisUntilFinished/1000);
			
			}
		}

/**
 * Keeps the progress timer at zero until 2000-2999 ms remain, then starts the period 2 win/lose
 * step and stops reposting.
 */
class StartTimerForPeriod2WinLoseAnimations {
	private long millisInFuture;
	private long countDownInterval;

	public StartTimerForPeriod2WinLoseAnimations(long pMillisInFuture, long pCountDownInterval) {
		millisInFuture = pMillisInFuture;
		countDownInterval = pCountDownInterval;
	}
	
	public void Start() {
		final Handler handler = new Handler();
		Log.v("status in StartTimerForPeriod2WinLoseAnimations", "starting in StartTimerForPeriod2WinLoseAnimations");
		Runnable counter = new Runnable() {
		public void run() {
			
            if (millisInFuture <= 0) {
                Log.v("status", "done");
            }
            // There is no repost here, so this is the last tick. A start value under 2000 ms never
            // reaches it.
            if (millisInFuture/1000 == 2) {
            	StartTimerForPeriod2WinLose();
            	
            	checkPeriodStatus = false;
            	Log.d("Check if period2/3 10sec is done or not", ""+checkPeriodStatus);
            	
            }
            else{
            	checkPeriodStatus = false;
            	Log.d("Check if period2/3 10sec is done or not", ""+checkPeriodStatus);
            	
            	setProgressTimerTozero(0, 0);
            	
                long sec = millisInFuture/1000;   
                if (millisInFuture > 0) {
	                millisInFuture -= countDownInterval;
	                handler.postDelayed(this, countDownInterval);
                } 
	       }
       }};
    handler.postDelayed(counter, countDownInterval);
	}
}



// Picks a position for the player when none was sent before time runs out
class TenSecTimer {
	private long millisInFuture;
	private long countDownInterval;

	public TenSecTimer(long pMillisInFuture, long pCountDownInterval) {
		millisInFuture = pMillisInFuture;
		countDownInterval = pCountDownInterval;
	}
	
	public void Start() {
		final Handler handler = new Handler();
		Log.v("status", "starting");
		Runnable counter = new Runnable() {
		public void run() {
			
            if (millisInFuture <= 0) {
                Log.v("status", "done");

            }
            // In the 1000-1999 ms window a position is chosen only if positionSent is still false.
            if (millisInFuture/1000 == 1) {
            	
            	// nextInt(2) returns only 0 or 1: 0 sends "bottom" and 1 sends "Top".
            	int randomno = new Random().nextInt(2);
            	
            	if(randomno == 0){
            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("bottom", "period_top_bottom_neutral_red.png");
	            		}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("bottom", "period_top_bottom_neutral_red.png");
            			}
            		}
            	}
            	else if(randomno == 1){
            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("Top", "period_top_bottom_neutral.png");
            			}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("Top", "period_top_bottom_neutral.png");
            			}
            		}
            	}
            	else{

            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("Neutral", "period1_neutralonfeet_tiedup_part1.png");
            			}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("Neutral", "period1_neutralonfeet_tiedup_part1.png");
            			}
            		}
            	}
            	
           	 millisInFuture -= countDownInterval;
           	 handler.postDelayed(this, countDownInterval);
            }
            else{
                long sec = millisInFuture/1000;   
                Log.v("status", Long.toString(sec) + " seconds remain");
                // Stops reposting once the time reaches 0.
                if (millisInFuture > 0) {
	                millisInFuture -= countDownInterval;
	                handler.postDelayed(this, countDownInterval);
                } 
	       }
       }};
    handler.postDelayed(counter, countDownInterval);
	}
}



	}
