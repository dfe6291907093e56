package com.torroRo.GameScene;
import android.app.ProgressDialog;
import android.util.Log;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import java.util.HashMap;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Game screen for the tap contest. It draws the two power bars, the timer and the status labels,
 * and reacts to multiplayer callbacks. Opponent chat messages drive the position choice and the
 * tap scores.
 */
public class GameLayer extends CCColorLayer implements ConnectionRequestListener, ChatRequestListener, NotifyListener, LobbyRequestListener, RoomRequestListener
{	
	
	/**
	 * These static scores are shared by every instance and keep their values from one game to the
	 * next unless something resets them.
	 */
	static int TotalScoreForComputerOpponent;
	static  int greenpercentage=0;
	static  int redpercentage=0;
	int naveenSirParameter=0;	
	int TotalScoreForPlayer=0;
	
	
	/**
	 * Taps are counted only while this is true, despite the name.
	 */
	public static boolean disableTouch =false;
	public static String moveAnimation = "";
	
	CGSize winSize =CCDirector.sharedDirector().displaySize();
	protected CCLabel _PlayerStatus = null;
	protected CCLabel userWON = null;
	protected CCLabel timerLabel = null;
	protected CCLabel animationLabel = null;
	
	protected CCLabel _addLabelWithTimer = null;
	
	
	
	boolean tag1bool=false, tag2bool=false, isScoreSentForTagMethod1 =false, isScoreSentForTagMethod2 =false, opponentNotResponding =false;
	boolean tag3bool=false, tag4bool=false;
	
	
	int checkWhichPeriodItis= 0;
	
	String selectAnimation = "";
	
	boolean checkGreenPositionOrRed = false;
	boolean onRighttab =true, onlefttab=true;
	
	int gamePlayer = 0, gameopponent = 0;
	String playerSelectedPosition = "N/A"; 
	boolean checkPlayerOrOpponent = false;
	
	
	ProgressDialog dialogue;
	int changePeriodStatus=0;
	

	CCSprite player;
	
	
	CCSprite powerBar, powerBarRight;
	
	
	float scaleValueForFirstFrameOfAnimation ,scaleValueForLabels, heightfortimer;
	
	CCProgressTimer progressBar, progressBarRight;
	
	
	/**
	 * Counts a tap on the right side and updates the power bars
	 */
	public void addRightTaps(Object sender)
	{
		// Each counted tap blocks further right taps and re-enables the left side, so taps must
		// alternate between the sides.
		if(disableTouch && onRighttab)
		{
			onlefttab =true;
			onRighttab =false;
			// The game starter's own taps go to the green bar and the other player's own taps go
			// to the red bar. The counter is incremented before it is shown, so the first tap
			// shows 1.
			if(!Links.gameStarter)
			{
				receiveLabel(++naveenSirParameter);
			}
			else
			{
				showLabel(++naveenSirParameter);
			}
			TotalScoreForPlayer =naveenSirParameter;
		}
	}

	
	/**
	 * Display the time on label
	 */
	public void showTimer(int currentTime)
	{
		
		if(timerLabel != null)
		{
			try
			{
				removeChild(timerLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// The label shows one less than the value passed. 5 shows as 4, and both 12 and 11 show as
		// 10.
		if(currentTime ==12)				// a value of 12 is shown as 11
		{
			currentTime =11;
		}
		
		timerLabel = CCLabel.makeLabel( ""+showTimerWithZero( currentTime-1) , "DS_DIGIB.TTF", scaleValueForLabels);
		timerLabel.setColor(ccColor3B.ccYELLOW);
	
		timerLabel.setAnchorPoint(0,0);
		// heightfortimer must be set to a non-zero value before this runs, because the height is
		// divided by it.
		timerLabel.setPosition(winSize.width/1.9f,winSize.height/heightfortimer);
		addChild(timerLabel,1);
				
	}
	
	void addLabelWithTimer()
	{
		_addLabelWithTimer = CCLabel.makeLabel("0", "DS_DIGIB.TTF", scaleValueForLabels);
		_addLabelWithTimer.setColor(ccColor3B.ccYELLOW);
	
		_addLabelWithTimer.setAnchorPoint(0,0);
		
		_addLabelWithTimer.setPosition(winSize.width/2.25f,winSize.height/heightfortimer);
		addChild(_addLabelWithTimer,1);
	}
		
	/**
	 * Updates the green side of the power bars with the given tap count
	 */
	public void showLabel(int totalTaps) 
	{	
		if(Links.playWithcomputer)
		{
			TotalScoreForPlayer=totalTaps;
		}
		else if(Links.gameStarter)
		{
			TotalScoreForPlayer=totalTaps;
		}
		
		greenpercentage =totalTaps;
		
		try
		{
			removeChild(progressBar, true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// Only the difference between the two counts is drawn, on the leading side. For example,
		// green 30 and red 45 sets the right bar to 15 and the left bar to 0. On a tie the left
		// bar is set to 0.
		if(redpercentage >greenpercentage)
		{
			progressBarRight.setPercentage(redpercentage -greenpercentage);		
			powerBarRight.addChild(progressBarRight, 1);
			progressBar.setPercentage(0);
		}
		else if(greenpercentage >redpercentage)
		{
			progressBar.setPercentage(greenpercentage -redpercentage);		
			powerBar.addChild(progressBar, 1);
			progressBarRight.setPercentage(0);
		}
		else
		{			
			progressBar.setPercentage(0);		
			powerBar.addChild(progressBar, 1);
		}
		
		
		// The clamp runs after the bar is drawn, so a count of 120 is still drawn this call. Only
		// the stored value used for later comparisons is capped at 100.
		if(greenpercentage >100)
		{
			greenpercentage= 100;
		}		
		
		// Online, only the starter sends from here. The other player sends from receiveLabel, so
		// each side only sends its own count.
		if(!Links.playWithcomputer)
		{
			if(Links.gameStarter)
			{
				sendUpdateEvent(String.valueOf(totalTaps));
			}
		}
	}

	
	/**
	 * Updates the red side of the power bars with the given tap count
	 */
	public void receiveLabel(int totalTaps)
	{	
		// Against the computer, the red count is stored as the computer's score rather than the
		// player's.
		if(Links.playWithcomputer)
		{
			TotalScoreForComputerOpponent=totalTaps;
		}
		else if(!Links.gameStarter)
		{
			TotalScoreForPlayer=totalTaps;
			sendUpdateEvent(String.valueOf(totalTaps));
			
		}
		
		
				
		redpercentage = totalTaps;
		Log.d("greenpercentage", "" +greenpercentage);
		Log.d("redpercentage", "" +redpercentage);
		try
		{
			removeChild(progressBarRight, true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		if(greenpercentage > redpercentage)
		{
			progressBar.setPercentage(greenpercentage -redpercentage);		
			powerBar.addChild(progressBar, 1);
			progressBarRight.setPercentage(0);
		}
		else if(greenpercentage < redpercentage)
		{
			progressBarRight.setPercentage(redpercentage -greenpercentage);		
			powerBarRight.addChild(progressBarRight, 1);
			progressBar.setPercentage(0);
		}
		else 
		{
			progressBarRight.setPercentage(0);		
			powerBarRight.addChild(progressBarRight, 1);
			
		}
			
		
		// As in showLabel, the cap to 100 applies only after the bar has been drawn.
		if(redpercentage >100)
		{
			redpercentage=100;
		}
		
	}
	
	public void totalWons(int totalSets)
	{
		if(userWON!=null)
		{
			try 
			{
				removeChild(userWON, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
	}
	
	public void showAnimationName(String value)
	{
		
		if(_PlayerStatus != null)
		{
			try 
			{
				removeChild(_PlayerStatus, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		
		animationLabel = CCLabel.makeLabel(value, "Marker Felt", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		// The label is centred horizontally with a bottom-left anchor. A screen 800 wide and a
		// label 200 wide give x = 300.
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
	}
	
	
	
	
	public void showAnimationNameForAwayPosition(String value)
	{
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		animationLabel = CCLabel.makeLabel(value, "Verdana", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
	}
	
	public void messageFromOpponent(String value)
	{
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		animationLabel = CCLabel.makeLabel(value, "Marker Felt", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
		if(_PlayerStatus !=null)
		{
			try 
			{
				removeChild(_PlayerStatus, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
	}
	
	
	/*
	*--------------------------------------------------------------------
	* Handles chat messages from the opponent: the chosen position (bottom, Top, Neutral),
	* the final tap total ("Total=...") or the current tap count.
	*--------------------------------------------------------------------
	*/
	
	@Override
	public void onChatReceived(ChatEvent event) 
	{
		
		String senderName= event.getSender();
		Log.d("Check which user it is in chat Link", Links.userName);
		Log.d("Sender Name", senderName);
		
		// Messages whose sender is this user are ignored, so only the opponent's messages change
		// the game state.
		if( !senderName.equals(Links.userName) )
		{
			
			try 
			{
				removePositionView();
				removelabels();
			}
			catch (Exception e) 
			{
			}
			
			String message= event.getMessage();
			
			System.out.println("message received in onChatReceived: "+message);

				try
				{
				// The order of checks matters. Position names are tested first, then "Total=". Any
				// other text is parsed as a tap count, and text that is not a number throws and is
				// only logged by the catch at the end.
				if(message.equalsIgnoreCase("bottom"))
				{
					tag3bool= false;
					tag4bool= false;
					Log.d("Set bool tags tag3bool and tag4bool to false again ", "" + tag3bool+" : "+tag4bool);
					
					if(Links.gameStarter)
					{
						checkPlayerOrOpponent=true;
					}
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("bottom");
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen bottom");
					}
					
					
					if(Links.gameStarter)
					{
						startPeriod2Animation("period_top_bottom_neutral.png");
					}
					else
					{
						startPeriod2Animation("period_top_bottom_neutral_red.png");
					}
					
					playerSelectedPosition ="bottom";	
					// This counts the position choices received, and the count is what the period
					// labels display.
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					Log.d("checkGreenPositionOrRed on bottom position", "" + checkGreenPositionOrRed);
					Log.d("Links.gameStarter on bottom position", "" + Links.gameStarter);
					
					// For bottom, the sprite depends only on gameStarter: the starter gets
					// period2red.png and the other player gets period2.png.
					// checkGreenPositionOrRed does not change the result.
					if(checkGreenPositionOrRed == true && Links.gameStarter == true)
					{
						Log.d("Condition 1 true in case of bottom postion onChat", "Condition 1 true in case of bottom postion onChat");
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == true && Links.gameStarter == false)
					{
						Log.d("Condition 2 true in case of bottom postion onChat", "Condition 2 true in case of bottom postion onChat");				
						player =CCSprite.sprite("period2.png");			
						selectAnimation ="period_top_bottom_neutral_red.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == true)	
					{
						Log.d("Condition 3 true in case of bottom postion onChat", "Condition 3 true in case of bottom postion onChat");				
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == false)
					{
						Log.d("Condition 4 true in case of bottom postion onChat", "Condition 4 true in case of bottom postion onChat");					
						player =CCSprite.sprite("period2.png");			
						selectAnimation ="period_top_bottom_neutral_red.png";
					}		
					else
					{
						Log.d("Condition 5 true in case of bottom postion onChat " +
								"******Not Correct*******", "Condition 5 true in case of bottom postion onChat " +
								"******Not Correct*******");
					}
					
					// One of the four branches above always assigns player, so it is non-null
					// here.
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
				
				}
				else if(message.equalsIgnoreCase("Top"))
				{
					tag3bool= false;
					tag4bool= false;
					
					if(Links.gameStarter)
					{
						checkPlayerOrOpponent=true;
					}
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("Top");
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen Top");
					}
					
					if(Links.gameStarter)
					{
						startPeriod2Animation("period_top_bottom_neutral_red.png");
					}
					else
					{
						startPeriod2Animation("period_top_bottom_neutral.png");
					}
					
					playerSelectedPosition ="Top";
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					Log.d("checkGreenPositionOrRed on Top position", "" + checkGreenPositionOrRed);
					Log.d("Links.gameStarter on Top position", "" + Links.gameStarter);
					
					// For Top, the sprites are the reverse of bottom: the starter gets period2.png
					// and the other player gets period2red.png.
					if(checkGreenPositionOrRed == true && Links.gameStarter == true)
					{
						Log.d("Condition 1 true in case of Top postion onchat", "Condition 1 true in case of Top postion onchat");				
						player =CCSprite.sprite("period2.png");
						selectAnimation ="period_top_bottom_neutral_red.png";
					}
					else if(checkGreenPositionOrRed == true && Links.gameStarter == false)
					{
						Log.d("Condition 2 true in case of Top postion onchat", "Condition 2 true in case of Top postion onchat");				
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == true)
					{
						Log.d("Condition 3 true in case of Top postion onchat", "Condition 3 true in case of Top postion onchat");
						player =CCSprite.sprite("period2.png");
						selectAnimation ="period_top_bottom_neutral_red.png";													
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == false)
					{
						Log.d("Condition 4 true in case of Top postion onchat", "Condition 4 true in case of Top postion onchat");
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}	
					else
					{
						Log.d("Condition 5 true in case of Top postion onchat *****Not Required*****", "Condition 5 true in case of Top postion onchat *****Not Required*****");
					}
					
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);		
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
				}
				
				else if(message.equalsIgnoreCase("Neutral"))
				{
					// Unlike bottom and Top, Neutral resets the period counter and all the tag
					// flags, which restarts the Total= sequence at Tag1Method.
					gamePlayer =0;
					gameopponent =0;
					checkWhichPeriodItis=0;					
					isScoreSentForTagMethod1=false;
					isScoreSentForTagMethod2=false;
					moveAnimation="";
					tag1bool =false;
					tag2bool =false;
					
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("Neutral");	
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen Neutral");
					}
					
					selectAnimation ="period1_neutralonfeet_tiedup_part1.png";
					playerSelectedPosition ="Neutral";
					startPeriod1OnClickOfNeutralButton();		
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					player =CCSprite.sprite("period1.png");
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));		
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
					
				}
				else if(message.contains("Total="))
				{
					
					try 
					{
						removePositionView();
						removelabels();
					}
					catch (Exception e)
					{
					}
					
					// "Total=37" gives 37. A message with nothing after '=' throws and is caught
					// below.
					int getLastTaps = Integer.parseInt(message.split("=")[1]);

					// The period counter runs 0, 1, 2, 3 and then goes back to 2. Tag1Method and
					// TagMethod2 therefore run once each, and after that TagMethod8 and TagMethod9
					// alternate.
					if(checkWhichPeriodItis ==0)
					{
						checkWhichPeriodItis++;
						Tag1Method(getLastTaps);
					}
					else if(checkWhichPeriodItis ==1)
					{
						checkWhichPeriodItis++;
						TagMethod2(getLastTaps);
					}
					else if(checkWhichPeriodItis ==2)
					{
						checkWhichPeriodItis++;
						TagMethod8(getLastTaps);
					}
					else if(checkWhichPeriodItis ==3)
					{
						checkWhichPeriodItis=2;
						TagMethod9(getLastTaps);
					}
					
				}
				else
				{
					int receivedTaps = Integer.parseInt(message);
					
					// A count of 0 is ignored and leaves the bars unchanged.
					if(receivedTaps != 0)
					{
						// The opponent's count is drawn on the side opposite to this player's own
						// taps. Neither call sends it back out in online mode, because of the
						// gameStarter checks inside them, so a received count never gets
						// rebroadcast.
						if(!Links.gameStarter)
						{
							showLabel(receivedTaps);
							
						}	
						else
						{
							receiveLabel(receivedTaps);
						}
					}
				}
				
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			
		}
	
	}

	@Override
	public void onPrivateChatReceived(String sender, String message)
	{
		
	}
	@Override
	public void onMoveCompleted(MoveEvent move)
	{
	}
	@Override
	public void onGameStarted(String sender, String roomId, String nextTurn)
	{
		Log.d("Game Started for: ", ""+Links.gameStarter);
	}
	@Override
	public void onGameStopped(String sender, String roomId)
	{
		Log.d("onGameStopped for: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserChangeRoomProperty(RoomData roomData, String sender,
			HashMap<String, Object> properties,
			HashMap<String, String> lockedPropertiesTable)
	{
	}
	@Override
	public void onUpdatePeersReceived(UpdateEvent updateEvent)
	{
		Log.d("onUpdatePeersReceived for: ", ""+Links.gameStarter);
	}
	@Override
	public void onRoomCreated(RoomData eventObj) 
	{
		Log.d("onRoomCreated for: ", ""+Links.gameStarter);
	}
	@Override
	public void onRoomDestroyed(RoomData eventObj) 
	{
		Log.d("onRoomDestroyed for: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserLeftRoom(RoomData eventObj, String username) 
	{
		Log.d("onUserLeftRoom", "onUserLeftRoom");
	}
	@Override
	public void onUserJoinedLobby(LobbyData lobbyData, String userName) 
	{
		Log.d("onUserJoinedLobby owner or opponent: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserJoinedRoom(RoomData roomData, String userName) 
	{
		 Log.d("onUserJoinedRoom done: ", userName);
		if(!Links.gameStarter)
		{
			Log.d("User has joined the room in case if it is not game starter", "User has joined the room in case if it is not game starter");
		}
		else
		{
			Log.d("User has joined the room in case if it is game starter", "User has joined the room in case if it is game starter");
			// Only the starter reacts when a user joins: it flags the opponent as not responding
			// and starts the instruction screen.
			opponentNotResponding= true;
			startInstructionTimer();
			
		}
	}
	
	
	void startInstructionTimer()
	{
		// The dialog dismissal and the screen setup are posted to the Android UI thread, because
		// these callbacks are not guaranteed to run on it.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
		{

			@Override
			public void run() 
			{
				if(dialogue != null)
				{
					dialogue.dismiss();
				}
				
				AddInstructionScreen();
				new InstructionTimer(4000, 1000).Start();
			}		
		});
	}
	
	@Override
	public void onUserLeftLobby(LobbyData arg0, String arg1)
	{
		Log.d("onUserLeftLobby", "onUserLeftLobby");
	}
	
	
}
