package com.torroRo.GameScene;
import android.os.Handler;
import android.util.Log;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * This Cocos2d colour layer runs the match countdowns and period animations. It also receives the
 * multiplayer client's room, notify, connection, chat and lobby callbacks.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener,LobbyRequestListener
{
	/**
	 * These hold each side's move result. The period 1 logic only tests 0, 1 and 2, and a pair
	 * matching no case falls through to the tie and prevented checks.
	 */
	int gamePlayer = 0;
	int gameopponent = 0;	
	boolean fiveSecgamePlayer = false;
	boolean tenSecgamePlayer = false;
	boolean fiveSecgameTie = false;
	boolean tenSecgameTie = false;
	/**
	 * This value is compared, ignoring case, against "fiveSecTie" and "tenSecTie". The initial
	 * "n/a" matches neither, so tie scoring is skipped until it is set.
	 */
	String checkIfTieOrNot = "n/a";
	
	/**
	 * This flag is static, so it is shared by every GameLayer instance. The period 2 countdown
	 * sets it to true when the period starts.
	 */
	public static boolean disableTouch = false;
	
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	int takedown;
	CCSpriteSheet firstMove;
	/**
	 * These static running totals are shared across instances, and each takedown below adds 2 to
	 * one of them.
	 */
	public static int totalPointForWinner = 0;
	public static int totalPointForLoser = 0;
	
	protected CCLabel _timer = null;
	protected CCLabel _PlayerStatus	= null;
	int setTimerSize;
	

	// Countdown shown before the second part of period 2 starts
	 class MyForthTimerForPeriod2Part2 {
		 
		private long millisInFuture;
		private long countDownInterval;
		
		    public MyForthTimerForPeriod2Part2(long pMillisInFuture, long pCountDownInterval) 
		    {
		        this.millisInFuture = pMillisInFuture;
		        this.countDownInterval = pCountDownInterval;
		    }
		    
		    public void Start() 
		    {
				// A Handler built without a Looper binds to the calling thread's Looper, so Start
				// must run on a thread that has one, and every tick runs there.
				Handler handler = new Handler();
										
		    	Runnable counter = new Runnable() 
		        {
		            public void run() 
		            {
		            // Each tick first drops the previous label so that only one countdown label is
		            // on screen.
		            if(_timer != null)
						try 
						{
							removeChild(_timer, true);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
		            // This only logs and does not return, so the branches below still run on this
		            // tick.
		            if (millisInFuture <= 0)
					{
		            	Log.v("status", "MyForthTimerForPeriod2Part2 done");
					} 
		            // With 5000 ms and a 1000 ms interval the ticks show "3", "2" and "1", then
		            // "Wrestle" at 2 s left, and the period starts at 1 s left. Integer division
		            // ignores any remainder below a whole second.
		            if(millisInFuture / 1000  == 2)
		            {	
		      		  
		            	_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
		            	_timer.setColor(ccColor3B.ccWHITE);
		    		  	_timer.setAnchorPoint(0, 0);
		    		  	// The anchor is bottom-left, so subtracting half the label width centres
		    		  	// it horizontally, and y sits at two thirds of the screen height.
		    		  	_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, winSize.height/1.5f);
		    		  	addChild(_timer, 1);	
		    		  	
		    		  	if(Links.playWithcomputer)
		    		  		 startTenSecondUpdateTimer();
		    		  
		    		  	millisInFuture -= countDownInterval;
		    		  	handler.postDelayed(this, countDownInterval);
		            }
		            else if(millisInFuture / 1000  == 1)
		            {	
		    			  try 
		    			  {
								removeChild(_timer, true);
		    			  } 
		    			  catch (Exception e) 
		    			  {
								e.printStackTrace();
		    			  }
		    			  
		    			  // The countdown is stopped and the ten-second timer started before touch
		    			  // is disabled and the animation begins. One more tick is still posted so
		    			  // the zero case can clean up.
		    			  stopCountdown();
		    			  startTenSecondTimer();
		    			  disableTouch = true;
		    			  
		    			  Period2FirstAnimationPart2();
		    			  
		    			  millisInFuture -= countDownInterval;
		    			  handler.postDelayed(this, countDownInterval);
		            
		            }
		            else
		            {
		    			  if(_PlayerStatus != null)
		    			  {
		    				  try 
		    				  {
		    					removeChild(_PlayerStatus, true);
		    				  } 
		    				  catch (Exception e) 
		    				  {
		    						e.printStackTrace();
		    				  }
		    			  }
		    			  
		    			 	setProgressTimerTozero(0, 0);
		    				// The number shown is two less than the whole seconds left, because
		    				// the last two ticks are used for "Wrestle" and the start, so 5000 ms
		    				// shows "3".
		    				_timer = CCLabel.makeLabel(millisInFuture / 1000 - 2 + "", "Marker Felt", setTimerSize);
		    				_timer.setColor(ccColor3B.ccWHITE);
		    				_timer.setAnchorPoint(0, 0);
		    		        _timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, winSize.height/1.5f);
		    		        addChild(_timer, 1);
		    			 
		    			 // At zero this tick still adds a label, then removes it at once and posts
		    			 // nothing more, which ends the countdown.
		    			 if (millisInFuture > 0) 
		    			 {
		    	            millisInFuture -= countDownInterval;
		    	            handler.postDelayed(this, countDownInterval);
		    			 }
		    			 else
		    			{
		    				if(_timer != null)
		    					  removeChild(_timer, true);
		    			}
		            }
		          }
		        };

		        // The first tick runs one interval after Start, before anything is subtracted, so
		        // the full millisInFuture value is seen first.
		        handler.postDelayed(counter, countDownInterval);
		    }
		}

	    // Counter that starts the period 1 animation for the current match state
	    class MySecondCounter 
	    {
			 
	 		private long millisInFuture;
	 		private long countDownInterval;
	 		
	 		     public MySecondCounter(long pMillisInFuture, long pCountDownInterval) 
	 		    {
	 		        this.millisInFuture = pMillisInFuture;
	 		        this.countDownInterval = pCountDownInterval;
	 		    }
	 		     
	 		     public void Start() 
	 		     {
	 		        Handler handler = new Handler();
	 		        Log.v("status", "Starting MySecondCounter");
	 		        
	 		        Runnable counter = new Runnable() 
	 		        {
	 		            public void run() 
	 		            {
	 		              // No repost happens in this branch, so the counter stops once the time
	 		              // runs out.
	 		              if (millisInFuture <= 0)
	 					  {
	 		            	  // dont execute more
	  		        		 handler.removeCallbacksAndMessages(this);
	 					  } 
	 		              else if(millisInFuture / 1000  == 1)
	 		              {
	 		            	  // The previous move's sprite sheet is torn down before a new
	 		            	  // animation is added. The removal calls are wrapped so a failure
	 		            	  // there does not stop the scoring below.
	 		            	  if(firstMove != null)
	 		            	  {
									firstMove.cleanup();
									firstMove.stopAllActions();
									try 
									{
										firstMove.removeFromParentAndCleanup(true);
										firstMove.removeAllChildren(true);
										firstMove.removeSelf();
									} 
									catch (Exception e) 
									{
											e.printStackTrace();
									}
	 		            	  }				
 		            	  
	 		            	  if(_PlayerStatus != null)
	 		            	  {
	 		            		  	try 
	 		            		  	{
	 		            		  		removeChild(_PlayerStatus, true);
	 		            		  	} catch (Exception e) 
	 		            		  	{
										e.printStackTrace();
	 		            		  	}
	 		            	  }
	 		            	  
	 		            	  
	 		            	  // These four checks take priority over the tie and prevented checks.
	 		            	  // Links.gameStarter decides which total a 2 to 0 result credits.
	 		            	  // gamePlayer 2 with gameopponent 0 credits the winner when it is set
	 		            	  // and the loser when it is not, and gamePlayer 0 with gameopponent 2
	 		            	  // does the reverse. Green sheets always go with the winner total and
	 		            	  // red with the loser total.
	 		            	  if(gamePlayer == 2 && gameopponent == 0 && Links.gameStarter)
		 		              {
	 		            		  Log.d("Case1: for Running Period1 Animation", "Case1: for Running Period1 Animation");
	 		            		  showAnimationName("Takedown: 2 points");
		 		            		totalPointForWinner += 2;
		 		            		ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		// takedown is counted only where gamePlayer holds the scoring
		 		            		// value (2 here, 1 in the tie cases), whichever total is
		 		            		// credited.
		 		            		takedown += 1;
		 		            		ShowPointOfPlaye(totalPointForWinner);
		 		              }							// Takedown Player
		 		              else if(gamePlayer == 0 && gameopponent == 2 && !Links.gameStarter)
		 		              {
		 		            		Log.d("Case2: for Running Period1 Animation", "Case2: for Running Period1 Animation");
		 		            		showAnimationName("Takedown: 2 points");
		 		            		ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		totalPointForWinner += 2;
		 		            		ShowPointOfPlaye(totalPointForWinner);
		 		              }							// Takedown Player
		 		              else if(gamePlayer == 0 && gameopponent == 2 && Links.gameStarter)
		 		              {
		 		            		Log.d("Case3: for Running Period1 Animation", "Case3: for Running Period1 Animation");
		 		            		showAnimationName("Takedown: 2 points");
		 		            		totalPointForLoser += 2;
		 		            		ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		ShowPointOfLose(totalPointForLoser);
		 		              }							// Takedown Opponent
		 		              else if(gamePlayer == 2 && gameopponent == 0 && !Links.gameStarter)
			 		          {
	 		            		 	Log.d("Case4: for Running Period1 Animation", "Case4: for Running Period1 Animation");
	 		            		 	showAnimationName("Takedown: 2 points");
	 		            		 	ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		takedown += 1;
		 		            		totalPointForLoser += 2;
		 		            		ShowPointOfLose(totalPointForLoser);
			 		          }							// Takedown Opponent
		 		              
		 		              else if(checkIfTieOrNot.equalsIgnoreCase("fiveSecTie"))	// Five Second Period Tie
		 		              {
		 		            	  Log.d("Five Second Period Tie", "Five Second Period Tie");
		 		            	  // Within a tie, fiveSecgameTie flips the outcome: gamePlayer 1
		 		            	  // credits the winner when it is true and the loser when it is
		 		            	  // false.
		 		            	  if(fiveSecgameTie && gamePlayer == 1)
		 		            	  {
		 		            		  Log.d("Case5: for Running Period1 Animation", "Case5: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  takedown += 1;
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(fiveSecgameTie == false && gameopponent == 1)
		 		            	  {
		 		            		  Log.d("Case6: for Running Period1 Animation", "Case6: for Running Period1 Animation");
		 		            		  totalPointForWinner += 2;
		 		            		  showAnimationName("Takedown: 2 points");
			 		            	  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(fiveSecgameTie && gamePlayer == 0)
		 		            	  {
		 		            		  Log.d("Case7: for Running Period1 Animation", "Condition Third true: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser);
		 		            	  }
		 		            	  else if(fiveSecgameTie == false && gamePlayer == 1)
	 		            		  {
	 		            			  Log.d("Case7: for Running Period1 Animation", "Case7: for Running Period1 Animation");
	 		            			  showAnimationName("Takedown: 2 points");
	 		            			  totalPointForLoser += 2;
	 		            			  takedown += 1;
	 		            			  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
	 		            			  ShowPointOfLose(totalPointForLoser);
	 		            		  }
		 		            	  else
		 		            	  {
		 		            		  // No case matched, so the green animation plays but no
		 		            		  // points, name or takedown are recorded.
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            	  }
		 		              }
		 		              else if(checkIfTieOrNot.equalsIgnoreCase("tenSecTie"))	// Ten Second Period Tie
		 		              {
		 		            	  Log.d("Ten Second Period Tie", "Ten Second Period Tie");
		 		            	  if(gamePlayer == 1 && tenSecgameTie == true)
		 		            	  {
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  takedown += 1;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(gameopponent == 1 &&  tenSecgameTie == false)
		 		            	  {
		 		            		  Log.d("Case9: for Running Period1 Animation", "Case9: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(gamePlayer == 0 && tenSecgameTie == true)
		 		            	  {
		 		            		  Log.d("Case10: for Running Period1 Animation", "Case10: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser);
		 		            	  }
		 		            	  else if(gamePlayer == 1 && tenSecgameTie == false)
		 		            	  {
		 		            		  Log.d("Case11: for Running Period1 Animation", "Case11: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  takedown += 1;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser); 
		 		            	  }
		 		            	  else
		 		            	  {
		 		            		  Log.d("This is wrong condition running for period 1 for ten second", "This is wrong condition running for period 1 for ten second");
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            	  }
		 		              }
		 		              else if(fiveSecgamePlayer && tenSecgamePlayer == false && Links.gameStarter)
		 		              {
		 		            		// Prevented takedowns play the animation only and leave both
		 		            		// totals unchanged. The red sheet is used when
		 		            		// fiveSecgamePlayer matches Links.gameStarter, and the plain
		 		            		// sheet when they differ.
		 		            		Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048, 23);
		 		              }
		 		              else if(fiveSecgamePlayer == false && tenSecgamePlayer && Links.gameStarter == false)
		 		              {
		 		            		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048, 23);
		 		              }
		 		              else if(fiveSecgamePlayer == false && tenSecgamePlayer && Links.gameStarter)
		 		              {
		 		            	  	Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
		 		            	  	showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		              }
		 		              else if(fiveSecgamePlayer && tenSecgamePlayer == false && Links.gameStarter == false)
		 		              {
		 		            		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		              }
		 		              
		 		              else
		 		              {
		 		            	  // This is the fallback for any other state, including both flags
		 		            	  // or neither set. It plays the plain prevented animation, awards
		 		            	  // nothing and logs the state.
		 		            	  AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		            	  Log.d("No Condition is verified for period1", "No Condition is verified for period1");
		 		            	  Log.d("gamePlayer:  gameopponent:  checkIfTieOrNot:  fiveSecgamePlayer:", gamePlayer + "  " + gameopponent + "  " + checkIfTieOrNot + "  " + fiveSecgamePlayer + "  " + tenSecgamePlayer + "  ");
		 		              }
		 		              
	
	 		            	  // Reposting here lets the next tick reach the zero branch, which
	 		            	  // stops the counter.
	 		            	  millisInFuture -= countDownInterval;
			    		  	handler.postDelayed(this, countDownInterval);
		 		              
	 		              }
	 		              else
	 		              {
	 		            	  // Ticks other than the one-second tick only count down. With 3000 ms
	 		            	  // and a 1000 ms interval the animation runs on the third tick, 3 s
	 		            	  // after Start.
	 		            	  long sec = millisInFuture / 1000;
	 		            	  
	 		            	  if(millisInFuture >= 0)
	 		            	  {
	 		            		millisInFuture -= countDownInterval;
	 		            		handler.postDelayed(this, countDownInterval);
	 		            	  }
	 		            	  else
	 		            	  {
	 		            		  if(_timer != null)
	 		            			  try 
	 		            			  {
	 		            				  removeChild(_timer, true);
	 		            			  } 
	 		            			  catch (Exception e) 
	 		            			  {
											e.printStackTrace();
	 		            			  }
	 		            		  Log.v("Else Case MySecondCounter", "MySecondCounter " + sec + " seconds remain");
	 		            	  }
	 		              }
	 		            }
	 		        };

	 		        handler.postDelayed(counter, countDownInterval);
	 		    }
	 		}

	
}
