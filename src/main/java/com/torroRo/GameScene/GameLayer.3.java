package com.torroRo.GameScene;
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
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Cocos2d colour layer that plays the wrestling animations and also implements the multiplayer
 * client's room, notify, connection, chat and lobby listener interfaces, so network callbacks
 * arrive on this same object as the animation callbacks.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener , ConnectionRequestListener , ChatRequestListener , LobbyRequestListener {

	// Some parameters for the game logic
	int gamePlayer = 0; // Player score 
	int gameopponent = 0; // Opponent score

	boolean fiveSecgameTie = false; // true when a five second tie goes to the player, false when it goes to the opponent
	boolean tenSecgameTie = false; // true when a ten second tie goes to the player, false when it goes to the opponent
	String checkIfTieOrNot = "n/a"; // which tie ("fiveSecTie" / "tenSecTie") is in effect, if any
	
	/**
	 * Holds the player's score for the round that is finishing. Tags 1, 2, 8 and 9 copy it into
	 * TotalScoreForPlayer and then reset it to 0.
	 */
	int naveenSirParameter =  0;

	int TotalScoreForPlayer = 0;
	/**
	 * Static, so every GameLayer instance shares it. It is reset to 0 after each round's tag
	 * method consumes it.
	 */
	static int TotalScoreForComputerOpponent; // Computer's total score for the current round
	
	/**
	 * Static, so it is shared by all instances. Tags 1, 2, 8 and 9 clear it when their move
	 * animation ends.
	 */
	public static boolean disableTouch = false;

	/**
	 * Read once, when the layer is constructed.
	 */
	CGSize winSize = CCDirector.sharedDirector().displaySize(); // Win Window Size

	protected CCLabel animationLabel = null; // this labels shows the result of particular round score

	CCSprite refreeImage;
	public static String moveAnimation = "";
	
	boolean checkPeriodStatus = false;
	
	/**
	 * One-shot guards, one per tag (1, 2, 8, 9), that limit the "Total=" update to a single send.
	 */
	boolean isScoreSentForTagMethod1 = false;
	boolean isScoreSentForTagMethod2 = false;
	boolean isScoreSentForTagMethod3 = false;
	boolean isScoreSentForTagMethod4 = false;
	
	/**
	 * Set to "Period1" by tags 1 and 2, and to "Period2/3" by tags 3, 8 and 9.
	 */
	String cHeckWhichPeriodIsRunning = "Period1";
	
	int changePeriodStatus;
	boolean checkGreenPositionOrRed = false;
	
	boolean	positionSent = false;
	
    String playerSelectedPosition = "N/A";
	
	// Called when an animation sequence ends; dispatches on the sprite's tag
	public void spriteMoveFinished(Object sender) {

		// Throws ClassCastException if the callback's sender is not a CCSprite.
		CCSprite sprite = (CCSprite) sender;

		// The tags are checked with separate ifs. Since a sprite has one tag, only one block runs
		// per callback. Several blocks start a follow-up animation under the next tag (16→17,
		// 18→19, 27→28, 29→30, 23/24→3).
		if (sprite.getTag() == 1) {
			Log.d("In Tag number 1" , "In Tag number 1");
			disableTouch = false;
			moveAnimation = "SecondMove" ;
			Log.d("Check status of tap buttons" , "" + (disableTouch));
			// for single player with computer
			Log.d("Check computer or user:" , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				Log.d("TotalScoreForComputerOpponent : " , "" + (TotalScoreForComputerOpponent));
				// The computer's score is handed over before it is reset to 0 on the next line.
				Tag1Method(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				// Copy before zeroing. Reversing these two lines would leave TotalScoreForPlayer
				// at 0.
				TotalScoreForPlayer = naveenSirParameter;
                naveenSirParameter = 0;
                Log.d("Parameter set to zero for period1 5 sec: TotalScoreForComputerOpponent:TotalScoreForPlayer:pendingScoreParameter" , (TotalScoreForComputerOpponent) + " : " + (TotalScoreForPlayer) + " : " + (naveenSirParameter));
			}
			// for play with user
			else {
			cHeckWhichPeriodIsRunning = "Period1";
			Log.d("cHeckWhichPeriodIsRunning: " , cHeckWhichPeriodIsRunning);
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod1));
			// For sending total score to opponent.
			if (!isScoreSentForTagMethod1) {
				// The flag is set before sending, so a second finish callback for tag 1 does not
				// send the total again.
				isScoreSentForTagMethod1 = true;
				sendUpdateEvent("Total=" + String.valueOf(TotalScoreForPlayer));
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            // Marks the round as finished in multiplayer. Tag 4 clears it again when the referee
            // appears.
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
			}
		}
		
		if (sprite.getTag() == 2) {
			Log.d("In Tag number 2" , "In Tag number 2");
			disableTouch = false;
			Log.d("Check status of tap buttons" , "" + (disableTouch));
			// for single player with computer
			Log.d("Check computer or user:" , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				Log.d("TotalScoreForComputerOpponent : " , "" + (TotalScoreForComputerOpponent));
				TagMethod2(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
                naveenSirParameter = 0;
                Log.d("Parameter set to zero for period1 10 sec: TotalScoreForComputerOpponent:TotalScoreForPlayer:pendingScoreParameter" , (TotalScoreForComputerOpponent) + " : " + (TotalScoreForPlayer) + " : " + (naveenSirParameter));
			}
			// for play with user
			else {
			cHeckWhichPeriodIsRunning = "Period1";
			Log.d("cHeckWhichPeriodIsRunning: " , cHeckWhichPeriodIsRunning);
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod2));
			// For sending total score to opponent.
			if (!isScoreSentForTagMethod2) {
				isScoreSentForTagMethod2 = true;
				sendUpdateEvent("Total=" + String.valueOf(TotalScoreForPlayer));
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
			}
		}
		
		if (sprite.getTag() == 3) {
			setProgressTimerTozero(0 , 0);
			Log.d("In Tag number 3" , "In Tag number 3");
			Log.d("Player Selected Position: ", playerSelectedPosition);
			// Neutral goes straight to the period 3 timer. Any other position resets the round
			// scores and brings the referee back.
			if (playerSelectedPosition.equalsIgnoreCase("Neutral")) {
			  startTimerForPeriod3();
			} else {
			if (animationLabel != null) {
			    // A failed removal is only logged, so the score reset and the referee timer still
			    // run.
			    try {
				  removeChild(animationLabel, true);
				} catch (Exception e) {
				  e.printStackTrace();
				}
			}
			gamePlayer = 0;
			gameopponent = 0;
			cHeckWhichPeriodIsRunning = "Period2/3";
			callRefereeTimer();
			TotalScoreForPlayer = 0;
		   }
		}
				
		// Referee Image Handling
		if (sprite.getTag() == 4) {
			Log.d("In Tag number 4" , "In Tag number 4");
			checkPeriodStatus = false;
			Log.d("Check if 10 sec round of period is done or not" , "" +(checkPeriodStatus));
			// The old referee is torn down before a new one is added, so only one referee sprite
			// is on the layer. Errors during removal are logged and ignored.
			if (refreeImage != null) {
				refreeImage.cleanup();
				refreeImage.stopAllActions();
				
				try {
					refreeImage.removeFromParentAndCleanup(true);
					refreeImage.removeAllChildren(true);
					refreeImage.removeSelf();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			refreeImage = CCSprite.sprite("offical_referee_img.png");
			// Horizontally centred and placed above the middle, e.g. a height of 1080 gives y =
			// 1080 / 1.8 = 600.
			refreeImage.setPosition(CGPoint.ccp(winSize.width / 2,  winSize.height / 1.8f));
			refreeImage.setScale(0.8f);
			addChild(refreeImage, 1);
			Log.d("Check Green Position Or Red" , "" +(checkGreenPositionOrRed));
			
			// Green with starter, or red without starter: this side chooses a position under the
			// ten second timer. The other two cases wait for the opponent.
			if(checkGreenPositionOrRed && Links.gameStarter) {
				Log.d("Condition 1 true of selection" , "Condition 1 true of selection");
				calledTenSecPositionTimer();
				positionSent = false;
				BottomImage("bottom_img.png" , "addBottomImage");
				CenterImage("top_img.png" , "addCenterImage");
				RightImage("neutral_img.png" , "addRightImage");
				addlabels("Please choose a position");
				
			}
			else if (checkGreenPositionOrRed && !Links.gameStarter) {
				Log.d("Condition 2 true of selection" , "Condition 2 true of selection");
				if(Links.playWithcomputer) {
				startTimerForComputerResponse();
				// The period counter only advances here when playing the computer, and the same
				// value drives both period labels.
				changePeriodStatus++;
				SetPeriodLabels("" +(changePeriodStatus));
				addTopPeriod("" + (changePeriodStatus));
			   }
				// These waiting images pass an empty second argument, unlike the choosing
				// branches.
				BottomImage("bottom_img_blurr.png" , "");
				CenterImage("top_img_blurr.png" , "");
				RightImage("neutral_img_blurr.png" , "");
				addlabels("Please wait for opponent");
				
			} else if(!checkGreenPositionOrRed && Links.gameStarter) {
				Log.d("Condition 3 true of selection" , "Condition 3 true of selection");
				if(Links.playWithcomputer) {
				startTimerForComputerResponse();
				changePeriodStatus++;
				SetPeriodLabels("" +(changePeriodStatus));
				addTopPeriod("" + (changePeriodStatus));
			    }
				BottomImage("bottom_img_red.png" , "");
				CenterImage("top_img_red.png" , "");
				RightImage("neutral_img_red.png" , "");
				addlabels("Please wait for opponent");
				
			} else if (!checkGreenPositionOrRed && !Links.gameStarter) {
				Log.d("Condition 4 true of selection" , "Condition 4 true of selection");
				calledTenSecPositionTimer();
				BottomImage("bottom_img_red_dark.png" , "addBottomImage");
				CenterImage("top_img_red_dark.png" , "addCenterImage");
				RightImage("neutral_img_red_dark.png" , "addRightImage");
				addlabels("Please choose a position");
			} else {
				Log.d("Condition 5 true for selection" , "Condition 5 true for selection");
			}
		}
		
		// Second part of the 5 sec animation
		if (sprite.getTag() == 5) {
			Log.d("In Tag number 5" , "In Tag number 5");
			Log.d("Starting second move of same Animation of 5 sec" , "Starting second move of same Animation of 5 sec");
			firstWrestleMovePart2();
		}
		// Second part of the 10 sec animation
		if (sprite.getTag() == 6) {
			Log.d("In Tag number 6" , "In Tag number 6");
			Log.d("Starting second move of same Animation of 10 sec" , "Starting second move of same Animation of 10 sec");
			SecondWrestleMovePart2();
		}
		
		// Second part of the takedown animation, green or red depending on who won
		if (sprite.getTag() == 7) {
			
			// The takedown colour follows who won 2-0. It is green when the game starter won
			// (player 2-0 on the starter's device, opponent 2-0 on the other device) and plain
			// otherwise. A 1-1 round falls through to the tie branches below.
			if (gamePlayer == 2 && gameopponent == 0 && Links.gameStarter) {
				Log.d("Tag 7 Condition first" , "Tag 7 Condition first");
				ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 0 && gameopponent == 2 && !Links.gameStarter) {
				Log.d("Tag 7 Condition Second" , "Tag 7 Condition Second");
				ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 0 && gameopponent == 2 && Links.gameStarter) {
				Log.d("Tag 7 Condition Third" , "Tag 7 Condition Third");
				ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 2 && gameopponent == 0 && !Links.gameStarter) {
				Log.d("Tag 7 Condition Forth" , "Tag 7 Condition Forth");
				ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
			} else if (checkIfTieOrNot.equalsIgnoreCase("fiveSecTie")) {
				Log.d("Five Second Period Tie", "Five Second Period Tie");
				if (fiveSecgameTie && gamePlayer == 1) {
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (!fiveSecgameTie && gameopponent == 1) {
					Log.d("Tag 7 Condition Sixth" , "Tag 7 Condition Sixth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (fiveSecgameTie && gamePlayer == 0) {
					Log.d("Tag 7 Condition Seventh" , "Tag 7 Condition Seventh");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else if (!fiveSecgameTie && gamePlayer == 1) {
					Log.d("Tag 7 Condition Eight" , "Tag 7 Condition Eight");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else {
					Log.d("This is wrong condition running for period 1 for five second" , "This is wrong condition running for period 1 for five second");
					ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
				}
			} else if (checkIfTieOrNot.equalsIgnoreCase("tenSecTie")) {
				if (gamePlayer == 1 && tenSecgameTie) {
					Log.d("Tag 7 Condition Ninth" , "Tag 7 Condition Ninth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (gameopponent == 1 && !tenSecgameTie) {
					Log.d("Tag 7 Condition Tenth" , "Tag 7 Condition Tenth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (gamePlayer == 0 && tenSecgameTie) {
					Log.d("Tag 7 Condition Elleventh" , "Tag 7 Condition Elleventh");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else if (gamePlayer == 1 && !tenSecgameTie) {
					Log.d("Tag 7 Condition Twelveth" , "Tag 7 Condition Twelveth");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else {
					Log.d("Tag 7 Condition Wrong Condition is running for Ten sec tie" , "Tag 7 Wrong condition is running for five Ten tie");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				}
			} else {
				// Neither a 2-0 score nor a recorded tie: no second part is started, so the
				// animation chain stops here.
				Log.d("Blunder error in tag 7" , "Blunder error in tag 7");
			}
		}
		
		if (sprite.getTag() == 8) {
			Log.d("In Tag number 8" , "In Tag number 8");
			disableTouch = false;
			Log.d("Check Taps" , "" +(disableTouch));
			// for single player with computer
			Log.d("Check computer or user: " , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				TagMethod8(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
				naveenSirParameter = 0;
			}
			// for play with player
			else {
			    cHeckWhichPeriodIsRunning = "Period2/3";
			    TotalScoreForPlayer = naveenSirParameter;
			    Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod3));
			if(!isScoreSentForTagMethod3) {
				isScoreSentForTagMethod3 = true;
				sendUpdateEvent("Total=" + String.valueOf(TotalScoreForPlayer));
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
		   }
		}
								
		if (sprite.getTag() == 9) {
			Log.d("In Tag number 9" , "In Tag number 9");
			disableTouch = false;
			Log.d("Check Taps", ""+(disableTouch));
			// for single player with computer
			Log.d("Check computer or user: ", ""+(Links.playWithcomputer));
			if (Links.playWithcomputer) {
				TagMethod9(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
				naveenSirParameter = 0;
			}
			// for play with player
			else {
			cHeckWhichPeriodIsRunning = "Period2/3";
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: ", "" + (TotalScoreForPlayer));
			Log.d("Check if message is sent of not:", "" + (isScoreSentForTagMethod4));
			if (!isScoreSentForTagMethod4) {
				isScoreSentForTagMethod4 = true;
				sendUpdateEvent("Total=" + String.valueOf(TotalScoreForPlayer));
			} 
			// Unlike tags 1, 2 and 8, this branch leaves TotalScoreForComputerOpponent unchanged.
			TotalScoreForPlayer = naveenSirParameter;
			naveenSirParameter = 0;
			checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer", TotalScoreForComputerOpponent + " : " + naveenSirParameter + " : " + TotalScoreForPlayer);
			}
		}
		
		if (sprite.getTag() == 10) {
			
			Log.d("In Tag number 10" , "In Tag number 10");
			// The period 3 timer starts right away, in parallel with the second part of the
			// escape, not after it.
			AnimationsForPeriod2("escape_part2.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 11);
			startTimerForPeriod3();
		}
		
		if (sprite.getTag() == 12) {
			
			Log.d("In Tag number 12" , "In Tag number 12");
			AnimationsForPeriod2("escape_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 13);
			startTimerForPeriod3();
		}
		
        if (sprite.getTag() == 14) {
			
			Log.d("In Tag number 14" , "In Tag number 14");
			startTimerForPeriod3();
		}
		
		 if (sprite.getTag() == 15) {
				
				Log.d("In Tag number 15" , "In Tag number 15");
				startTimerForPeriod3();
			}
		
		if (sprite.getTag() == 16) {
			
			Log.d("In Tag number 16" , "In Tag number 16");
			AnimationsForPeriod2("reversal_to_pin_part2_green.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 17);
		}
		
		if (sprite.getTag() == 17) {
			
			Log.d("In Tag number 17" , "In Tag number 17");
			// End of a pin chain: the game is over.
			gameOverLayer();
		}
		
		if (sprite.getTag() == 18) {
			
			Log.d("In Tag number 18" , "In Tag number 18");
			AnimationsForPeriod2("reversal_to_pin_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 19);
		}
		
		if (sprite.getTag() == 19) {
			
			Log.d("In Tag number 19" , "In Tag number 19");
			gameOverLayer();
		}
		
		if (sprite.getTag() == 23) {
			Log.d("In Tag number 23" , "In Tag number 23");
			// Takedown-prevented part 2 continues with tag 3, which leads into the position or
			// referee step.
			AnimationsForPeriod2("period1_takedown_prevented_part2_red.png" , 0 , 4 , 3 , 2 , 2048 , 1366 , 3);
		}
		
		if (sprite.getTag() == 24) {
			Log.d("In Tag number 24" , "In Tag number 24");
			AnimationsForPeriod2("period1_takedownprevented_part2.png" , 0 , 4 , 3 , 2 , 2048 , 1366 , 3);
		}
		
		if (sprite.getTag() == 25) {
			Log.d("In Tag number 25" , "In Tag number 25");
			startTimerForPeriod3();
		}
	
		if (sprite.getTag() == 26) {
			Log.d("In Tag number 26" , "In Tag number 26");
			startTimerForPeriod3();
		}
		
		if (sprite.getTag() == 27) {
			Log.d("In Tag number 27" , "In Tag number 27");
			AnimationsForPeriod2("toppin_part2.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 28);
		}
		
		if (sprite.getTag() == 28) {
			
			Log.d("In Tag number 28" , "In Tag number 28");
			gameOverLayer();
		}
		
		if (sprite.getTag() == 29) {
			Log.d("In Tag number 29" , "In Tag number 29");
			AnimationsForPeriod2("toppin_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 30);
		}
		
		if (sprite.getTag() == 30) {
			Log.d("In Tag number 30" , "In Tag number 30");
			gameOverLayer();
		}
		
	 }
	

}
