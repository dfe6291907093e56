package com.torroRo.GameScene;

import android.util.Log;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import org.cocos2d.layers.CCColorLayer;

/**
 * A cocos2d color layer that is also the App42 multiplayer listener for room, notification,
 * connection, chat and lobby events.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener {
	
	/**
	 * Period-1 counts, read only by neutral scoring. Exactly 2 against 0 is a takedown. A count of
	 * 1 matters only under a tie string.
	 */
	int gamePlayer=0,gameopponent=0;

	/**
	 * Tie and timing flags, read only after the decisive cases fail. Wherever both kinds appear,
	 * the five-second ones are tested before the ten-second ones.
	 */
	boolean fiveSecgamePlayer=false,tenSecgamePlayer=false,fiveSecgameTie=false,tenSecgameTie=false,fiveSecgameTiePeriod2=false,tenSecgameTiePeriod2=false;
	/**
	 * Compared case-insensitively with "fiveSecTie", "tenSecTie" and "Tie". The default "n/a"
	 * matches none of them. equalsIgnoreCase is called on both fields, so neither may be null.
	 * checkIfTieOrNot is read only in neutral scoring, checkIfTieOrNotPeriod only in the bottom
	 * and top tables.
	 */
	String checkIfTieOrNot="n/a",checkIfTieOrNotPeriod="n/a";
	/**
	 * Signed gap between the wrestlers. Only its magnitude is used.
	 */
	int checkdifferences=0;
	/**
	 * Both are cleared at the start of every StartTimerForPeriod2WinLose call, before any branch
	 * runs.
	 */
	boolean isScoreSentForTagMethod3=false,isScoreSentForTagMethod4=false;

	/**
	 * Period-2 counts, read by the bottom and top tables. 2-0 and 0-2 are decisive, and a count of
	 * 1 is read only under a tie.
	 */
	int gamePlayerPeriod2=0,gameopponentPeriod2=0;
	/**
	 * Read only after the decisive and tie cases fail. Each of these cases needs exactly one of
	 * the two to be true.
	 */
	boolean fiveSecPlayerWinOrLose=false,tenSecPlayerWinOrlose=false;
	/**
	 * Static, so these values are shared by every GameLayer and outlive the layer itself. A
	 * scoring move adds 1, 2 or 3 to a total, and a pin sets it to 100.
	 */
	public static int getPoints,totalPointForWinner=0,totalPointForLoser=0;
	/**
	 * "bottom" or "Top", in any letter case, picks that position's scoring table. Any other value,
	 * including this default, gives neutral scoring. equalsIgnoreCase is called on this field, so
	 * it must never be null.
	 */
	String playerSelectedPosition="N/A";
	int takedown;
	/**
	 * Chooses which of two animations a case plays and, in some cases, which total moves. Scoring
	 * cases reset it to false.
	 */
	boolean checkPlayerOrOpponent=false;
	/**
	 * Per-move tallies raised by some of the scoring cases below.
	 */
	int	escape,pins,reversals,threePtNearFall,twoPtNearFall;

	/**
	 * Turns the result of one exchange into one animation and a score update. The tests run in a
	 * fixed order and the first match wins. The order is: the selected position, then a decisive
	 * 2-0 or 0-2 count, then a tie, then the five- and ten-second flags, then a fallback that
	 * animates without scoring. Reordering any of the else-if chains changes which outcome a given
	 * state gets.
	 */
	void StartTimerForPeriod2WinLose()
	{
		Log.d("CheckDifference of wrestlers: ", ""+checkdifferences);
		// Only the size of the gap is used, so a lead of 7 and a deficit of 7 both land in the
		// 6-to-10 band. Math.abs(Integer.MIN_VALUE) is still negative, so that one value falls
		// into the up-to-5 band.
		int difference=Math.abs(checkdifferences);
		Log.d("final difference of wrestlers: ", ""+difference);
		// Reset per exchange, so a value left from the previous call never carries over.
		isScoreSentForTagMethod3=false;
		isScoreSentForTagMethod4=false;

		// Tested before "Top". Letter case is ignored, so "Bottom" and "BOTTOM" also match.
		if (playerSelectedPosition.equalsIgnoreCase("bottom"))
		{
			// Each of the four count and starter pairings comes in three gap bands: up to 5, 6 to
			// 10, and over 10. Together the bands cover every int, so a 2-0 or 0-2 count is always
			// handled in this chain and never reaches the tie checks. In this position, a 2-0
			// count with Links.gameStarter true or a 0-2 count with it false moves
			// totalPointForWinner. The other two pairings move totalPointForLoser.
			if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 1", "Bottom position check 1");
				if(checkPlayerOrOpponent==true)
				{
				showAnimationName("Nearfall: 2 points");
				AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
				 twoPtNearFall++;
				 // getPoints is scratch: add the move's value, fold it into the total, then zero
				 // it. It is public static and is not cleared first, so it must already be 0 on
				 // entry. For example, a total of 5 with getPoints at 0 becomes 7 here, and
				 // getPoints returns to 0.
				 getPoints+=2;
				 totalPointForWinner+=getPoints;
				 getPoints=0;
				 ShowPointOfLose(totalPointForWinner);
				}
				else
				{

					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					escape++;
					getPoints+=1;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				
				}
				// Cleared after every scoring case, so the animation choice made by
				// checkPlayerOrOpponent applies to this exchange only. It must be set true again
				// before any later call that should take the true variant.
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 2", "Bottom position check 2");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 2 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
	                getPoints+=2;
					 totalPointForWinner+=getPoints;
					 getPoints=0;
					 ShowPointOfLose(totalPointForWinner);
				}
				else
				{
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					getPoints+=1;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 3", "Bottom position check 3");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
                else {

                    showAnimationName("Nearfall: 2 points");

                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                    getPoints+=2;

                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 4", "Bottom position check 4");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                    escape++;
                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
                else {

                    showAnimationName("Nearfall: 2 points");
                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                    twoPtNearFall++;
                    getPoints+=2;

                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <= 10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 5", "Bottom position check 5");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					// In this band a near fall is worth 3. A total of 4 becomes 7.
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Reversal: 2 points");
					// A reversal is worth 2 in this band, so a total of 4 becomes 6.
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 6", "Bottom position check 6");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 7", "Bottom position check 7");
				if(checkPlayerOrOpponent==true)
				{

    				showAnimationName("Reversal: 2 points");
    				AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15); 
                    
                    getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
                }
				else 
                {

					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 8", "Bottom position check 8");
				if(checkPlayerOrOpponent==true)
				{
				
    				showAnimationName("Reversal: 2 points");
    				AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
                    reversals++;
                    getPoints+=2;	
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
                }
				else
                {

					showAnimationName("Nearfall: 3 points");
                    threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
        			totalPointForLoser+=getPoints;
                	getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                	
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 9", "Bottom position check 9");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Pin To End");
					pins++;
					// A pin replaces the total instead of adding to it. A running score of 14
					// becomes 100, and the points scored before no longer show in that total.
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
				}
				else
                {

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
                    pins++;
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 10", "Bottom position check 10");
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
                	
                }
				else
                 {

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 11", "Bottom position check 11");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);

                }
				else
                {
					showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);

                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 12", "Bottom position check 12");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("ReversalToPin");
					totalPointForLoser=100;
					AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
                    pins++;
                    
                }
				else
                {
					showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
                    pins++;
                }
				checkPlayerOrOpponent=false;
			}
		
		

			else if (checkIfTieOrNotPeriod.equalsIgnoreCase("Tie"))
			{
				// In the up-to-5 band the flag and the count pick the side together. Flag true
				// with gamePlayerPeriod2 at 1, or flag false with gameopponentPeriod2 at 1,
				// credits totalPointForWinner. Flag true with gamePlayerPeriod2 at 0, or flag
				// false with gamePlayerPeriod2 at 1, credits totalPointForLoser.
				if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 13", "Bottom position check 13");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
		                twoPtNearFall++;
                    	getPoints+=2;
       					 totalPointForWinner+=getPoints;
       					 getPoints=0;
       					 ShowPointOfLose(totalPointForWinner);
						}
						else
						{

							showAnimationName("Escape: 1 point");
							AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
        					escape++;
							getPoints+=1;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
							}
						checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 14", "Bottom position check 14");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForWinner);
					}
					else
					{

						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
    							getPoints+=1;
    							totalPointForWinner+=getPoints;
    							getPoints=0;
    							ShowPointOfPlaye(totalPointForWinner);
							
						}
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					Log.d("Bottom position check 15", "Bottom position check 15");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				getPoints+=1;
        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        getPoints+=2;

        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 16", "Bottom position check 16");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                        escape++;
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);

                    }
					else
                    {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        twoPtNearFall++;
                        getPoints+=2;

                        totalPointForLoser+=getPoints;
                        
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                        
                    }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 17", "Bottom position check 17");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
							reversals++;
							getPoints+=2;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 18", "Bottom position check 18");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	reversals++;
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					// One animation whichever way checkPlayerOrOpponent is set. That flag is not
					// cleared in this case.
					Log.d("Bottom position check 19", "Bottom position check 19");
					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 20", "Bottom position check 20");
					showAnimationName("Nearfall: 3 points");
    				threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
    				ShowPointOfLose(totalPointForLoser);
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 21", "Bottom position check 21");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
					}
					else
	                {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
						pins++;
	                    
	                }
					checkPlayerOrOpponent=false;
					}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 22", "Bottom position check 22");
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                	
	                }
					else
	                 {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					Log.d("Bottom position check 23", "Bottom position check 23");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
	                 
	                }
		
					
					else
	                {
						showAnimationName("Pin To End");
	                    totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 24", "Bottom position check 24");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
	                    pins++;
	                    
	                }
					else
	                {
						showAnimationName("Pin To End");
	                    totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 25", "Bottom position check 25");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
                        twoPtNearFall++;
						getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
						}
						else
						{
							showAnimationName("Escape: 1 point");
							AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
        					escape++;
							getPoints+=1;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
						}
						checkPlayerOrOpponent=false;
					
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 26", "Bottom position check 26");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{

						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
    							getPoints+=1;
    							totalPointForWinner+=getPoints;
    							getPoints=0;
    							ShowPointOfPlaye(totalPointForWinner);
							
						}
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					Log.d("Bottom position check 27", "Bottom position check 27");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				getPoints+=1;
        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        getPoints+=2;

        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 28", "Bottom position check 28");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				escape++;
    					getPoints+=1;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
                        showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);   
                        twoPtNearFall++;
                        getPoints+=2;
        			    totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 29", "Bottom position check 29");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
						
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
						reversals++;
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 30", "Bottom position check 30");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048, 14);
							reversals++;
							getPoints+=2;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
			}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 31", "Bottom position check 31");
					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 32", "Bottom position check 32");
					showAnimationName("Nearfall: 3 points");
    				threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
    				ShowPointOfLose(totalPointForLoser);
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 33", "Bottom position check 33");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
					}
					else
	                {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 34", "Bottom position check 34");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                	
	                }
					else
	                 {

						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
	                   	totalPointForLoser=100;
	                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);
	                  
	                }
					else
	                {
						
						showAnimationName("Pin To End");	
	                   	totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 36", "Bottom position check 36");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
	                   	totalPointForWinner=100;
	                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);
	                    pins++;	
	                }
					else
	                {
						showAnimationName("Pin To End");
	                   	totalPointForWinner=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
			}
		
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==true)
			{	
				Log.d("Bottom position check 37", "Bottom position check 37");
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,10);

					ShowPointOfLose(totalPointForLoser);

				}
				else
                {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,25);

					ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==false)
			{
			     if(checkPlayerOrOpponent==true)
                 {

					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,10);
					 ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Nearfall");
                     AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,25);
					 ShowPointOfLose(totalPointForLoser);
                 }
			     checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==true)
			{
				Log.d("Bottom position check 39", "Bottom position check 39");
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {

					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);

					 ShowPointOfLose(totalPointForLoser);
                 }
				checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					 ShowPointOfLose(totalPointForLoser);

                 }
			  checkPlayerOrOpponent=false;
			}
			
			else
			{
				// Nothing above matched, so a reversal animation plays with no score change.
				// checkPlayerOrOpponent keeps its value.
				Log.d("Bottom position check 41", "Bottom position check 41");
				showAnimationName("Reversal");
				AnimationsForPeriod2Top("reversal_to_pin__part2.png", 0, 3, 3, 1, 2048, 683,25);
			}
		} 
		else
		if (playerSelectedPosition.equalsIgnoreCase("Top"))
		{
			// Same dispatch as the bottom position, with the top position's own moves and
			// animations.
			if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					escape++;
					getPoints+=1;
					totalPointForLoser+=getPoints;
					getPoints=0;
               	 ShowPointOfLose(totalPointForLoser);
					}
				else
				{

					showAnimationName("Nearfall: 2 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					twoPtNearFall++;
					getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
               	 ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Escape: 1 point");
    				AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
    				getPoints+=1;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                ShowPointOfLose(totalPointForLoser);
				}
				else
                {
					
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
    				getPoints+=2;
    				totalPointForWinner+=getPoints;
    				getPoints=0;
                	ShowPointOfPlaye(totalPointForWinner);
    			}
				
				checkPlayerOrOpponent=false;

			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				
    				getPoints+=2;
    				
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				else
                {

					showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if(gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				twoPtNearFall++;
    				getPoints+=2;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					getPoints+=1;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				// For gaps of 6 to 10 both variants add to the same total. A 2-0 count with
				// Links.gameStarter true or a 0-2 count with it false adds to totalPointForWinner.
				// The other two pairings add to totalPointForLoser.
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
    				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Nearfall: 3 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 3 points");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
					getPoints+=3;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15); 
					reversals++;
					getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
					getPoints+=3;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
					reversals++;
					getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}				
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
		        	pins++;
				}
				else
				{
					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
					pins++;
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
				}
				else
				{
					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
				}

			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Pin To End");
					totalPointForLoser=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
				}
				else
				{

					showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
				}
				
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
    				showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                    pins++;
    			}
    			else
                {
					showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    pins++;
                }
				checkPlayerOrOpponent=false;	
			}
		
			else if (checkIfTieOrNotPeriod.equalsIgnoreCase("Tie"))
			{
				if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						escape++;
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
    				
    						showAnimationName("Nearfall: 2 points");
    						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
    		                twoPtNearFall++;
    						getPoints+=2;
    						totalPointForWinner+=getPoints;
    						getPoints=0;
    						ShowPointOfPlaye(totalPointForWinner);
						}
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					// Logs only. No state changes here.
					Log.d("Condition1 True","Condition1 True");
					if(checkPlayerOrOpponent==true)
					{
					
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
                    }
					else 
                    {
                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
                    twoPtNearFall++;
                    getPoints+=2;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
					}
					else
                    {
                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	reversals++;
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;	
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Nearfall: 3 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;	
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 3 points");
    					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    					getPoints+=3;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
					    getPoints+=2;
					    totalPointForLoser+=getPoints;
					    getPoints=0;
					    ShowPointOfLose(totalPointForLoser);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=3;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else 
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
			        	pins++;
					}
					else
					{

						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
						pins++;
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                } 
					else
					{

						showAnimationName("Pin To End");
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
					}
					
				checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Pin To End");
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);	
                	}
					else 
					{
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                    	pins++;
                	}
                	else
                    {
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
	                    pins++;
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						escape++;
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
    				
    						showAnimationName("Nearfall: 2 points");
    						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
    		                twoPtNearFall++;
    						getPoints+=2;
    						totalPointForWinner+=getPoints;
    						getPoints=0;
    						ShowPointOfPlaye(totalPointForWinner);
						}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
                    {
						showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						twoPtNearFall++;
    					getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
                	}
					else
                    {
						showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
	    				reversals++;
	    				getPoints+=2;
	    				totalPointForWinner+=getPoints;
	    				getPoints=0;
	    				ShowPointOfPlaye(totalPointForWinner);
	    			}
					else
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
    				}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
	    				getPoints+=2;
	    				totalPointForWinner+=getPoints;
	    				getPoints=0;
	    				ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{
						showAnimationName("Nearfall: 3 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
    					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
    					getPoints+=3;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
				    	reversals++;
				    	getPoints+=2;
				    	totalPointForLoser+=getPoints;
				    	getPoints=0;
				    	ShowPointOfLose(totalPointForLoser);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=3;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else 
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
			        	pins++;
					}
					else
					{

						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
						pins++;
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

    					showAnimationName("ReversalToPin");
    					totalPointForLoser=100;
                    	AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
                    	pins++;
    				}
					else
					{
						showAnimationName("Pin To End");
                        totalPointForLoser=100;
                    	AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
                    	pins++;
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Pin To End");
                    	totalPointForLoser=100;
                    	AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                	}
					else
                    {
						showAnimationName("ReversalToPin");
                    	totalPointForLoser=100;
                    	AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{

					if(checkPlayerOrOpponent==true)
                    {
                        showAnimationName("Pin To End");
                       	totalPointForWinner=100;
                        AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);	
                    }
					else
                    {
						showAnimationName("ReversalToPin");
                       	totalPointForWinner=100;
                        AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    }
					checkPlayerOrOpponent=false;
				}
			
				else
				{
					// Fallback for a tie state no case matches: a pin animation plays and the pin
					// tally rises, but neither total changes.
					Log.d("No condition is verified for period 2 and 3", "No condition is verified for period 2 and 3");
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,29);
					pins++;
				}
			}
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==true)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
					 AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
			checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
					 AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
			checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==true)
			{
				// Against the computer this case always takes the escape-prevented animation,
				// whatever value the flag held before. The flag is still cleared at the end.
				if (Links.playWithcomputer) {
					checkPlayerOrOpponent=true;
				}
				
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
					else{
                    showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
					else{	
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                	}
			checkPlayerOrOpponent=false;
			}
			else
			AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
		}
	
		else{
		// Neutral is any position other than "bottom" or "Top". It reads the period-1 counts
		// gamePlayer and gameopponent, never the period-2 ones, and ignores the gap entirely.
		Log.d("Neutral postion is selected", "Neutral postion is selected");
		// A takedown adds 2 straight to the total without going through getPoints, so a total of 4
		// becomes 6. A 2-0 count with Links.gameStarter true or a 0-2 count with it false moves
		// totalPointForWinner. The other two pairings move totalPointForLoser.
		if(gamePlayer==2 && gameopponent==0 && Links.gameStarter==true) 
		{
			Log.d("Case1: for Running Period1 Animation", "Case1: for Running Period1 Animation");
			showAnimationName("Takedown");
			totalPointForWinner+=2;
			ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
			takedown++;
			ShowPointOfPlaye(totalPointForWinner);
		} 
		else if(gamePlayer==0 && gameopponent==2 && Links.gameStarter==false) 
        {
			Log.d("Case2: for Running Period1 Animation", "Case2: for Running Period1 Animation");
			showAnimationName("Takedown");
			ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
			totalPointForWinner+=2;
			ShowPointOfPlaye(totalPointForWinner);
		}
		else if(gamePlayer==0 && gameopponent==2 && Links.gameStarter==true) 
		{
			Log.d("Case3: for Running Period1 Animation", "Case3: for Running Period1 Animation");
			showAnimationName("Takedown");
			totalPointForLoser+=2;
			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
			takedown++;
			ShowPointOfLose(totalPointForLoser);
		}
		else if(gamePlayer==2 && gameopponent==0 && Links.gameStarter==false) 
		{
			Log.d("Case4: for Running Period1 Animation", "Case4: for Running Period1 Animation");
			showAnimationName("Takedown");
			ThirdWrestleMove("period1_takedown_part1_red.png",2048, 2048, 3, 3, 9);
			totalPointForLoser+=2;
			ShowPointOfLose(totalPointForLoser);
		}
		
		else if(checkIfTieOrNot.equalsIgnoreCase("fiveSecTie"))
		{
			// Logs only. The side and total are chosen by the nested cases below.
			Log.d("Five Second Period Tie", "Five Second Period Tie");
        	
        	// fiveSecgameTie true with gamePlayer at 1, or false with gameopponent at 1, credits
        	// totalPointForWinner. True with gamePlayer at 0, or false with gamePlayer at 1,
        	// credits totalPointForLoser.
        	if (fiveSecgameTie==true && gamePlayer==1) 
    		{
        		Log.d("Case5: for Running Period1 Animation", "Case5: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
    		}
        	
    		else if (fiveSecgameTie==false && gameopponent==1) 
	        {
        		Log.d("Case6: for Running Period1 Animation", "Case6: for Running Period1 Animation");
        		totalPointForWinner+=2;
        		showAnimationName("Takedown");
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
	        }
    		else if (fiveSecgameTie==true && gamePlayer==0) 
	        {
        		Log.d("Case7: for Running Period1 Animation", "Condition Third true: for Running Period1 Animation");
        		showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }
    		else if (fiveSecgameTie==false && gamePlayer==1) 
	        {
    			Log.d("Case7: for Running Period1 Animation", "Case7: for Running Period1 Animation");
    			showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }			
        	else
        	{
        		// No five-second tie case matched: the green takedown animation plays with no
        		// score change.
        		Log.d("This is wrong condition running for period 1 for five second", "This is wrong condition running for period 1 for five second");
        		
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        	}
		}
		else if(checkIfTieOrNot.equalsIgnoreCase("tenSecTie"))
		{
            // Same pairing rule as the five-second tie, driven by tenSecgameTie instead.
            if (gamePlayer==1 && tenSecgameTie==true) 
    		{
        		Log.d("Case8: for Running Period1 Animation", "Case8: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
    		}
    		else if (gameopponent==1 && tenSecgameTie==false) 
	        {
        		Log.d("Case9: for Running Period1 Animation", "Case9: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
	        }
    		else if (gamePlayer==0 && tenSecgameTie==true) 
	        {
        		Log.d("Case10: for Running Period1 Animation", "Case10: for Running Period1 Animation");
        		showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
    		}
    		else if (gamePlayer==1 && tenSecgameTie==false) 
	        {
	            Log.d("Case11: for Running Period1 Animation", "Case11: for Running Period1 Animation");
	            showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png",2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }
    		else
    		{
        		// No ten-second tie case matched: animation only, no score change.
        		Log.d("This is wrong condition running for period 1 for ten second", "This is wrong condition running for period 1 for ten second");
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        	}
		}
//		========== five second and ten second checking ends here================
		else if(fiveSecgamePlayer==true && tenSecgamePlayer==false && Links.gameStarter==true) 
		{
			Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048,23);
		}
    	else if(fiveSecgamePlayer==false && tenSecgamePlayer==true && Links.gameStarter==false ) 
    	{
    		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048,23);
    	}
    	else if(fiveSecgamePlayer==false && tenSecgamePlayer==true && Links.gameStarter==true ) 
		{
			Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
		}
    	else if(fiveSecgamePlayer==true && tenSecgamePlayer==false && Links.gameStarter==false ) 
    	{
    		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
    	}
    	
    	else{
    	// Fallback plays the plain prevented animation and logs the deciding fields, so the
    	// unmatched state shows up in logcat.
    	AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
    	Log.d("No Condition is verified for period1", "No Condition is verified for period1");
    	Log.d("gamePlayer:  gameopponent:  checkIfTieOrNot:  fiveSecgamePlayer:", gamePlayer+"  "+gameopponent+"  "+checkIfTieOrNot+"  "+fiveSecgamePlayer+"  "+tenSecgamePlayer+"  ");
    	}
		//================== end checking of five and ten win or lose=====================
		}
	}
   }
