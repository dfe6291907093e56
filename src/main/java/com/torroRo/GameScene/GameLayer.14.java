package com.torroRo.GameScene;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.Webservices;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;

import java.io.IOException;
import java.util.Random;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLayer extends CCColorLayer implements RoomRequestListener,NotifyListener,ConnectionRequestListener ,ChatRequestListener , LobbyRequestListener
{

	public static  CCColorLayer layer;
	boolean startCountdown = false;
	boolean opponentNotResponding = false;
	String selectAnimation = "";
	
	int takedown, reversals, escape, twoPtNearFall, threePtNearFall, pins;
	
	int gamePlayerPeriod2=0;
	
	int gameopponentPeriod2=0;
	
	String playerSelectedPosition="N/A";

	public static int totalPointForWinner=0;
	
	public static int totalPointForLoser=0;
	
	Random rand =new Random();
	
	int updateScore=2;
	
	private WarpClient theClient;

	ProgressDialog dialogue;
	String playerId, secToken;

// waits for the opponent's response; unless opponentNotResponding is set, leaves the room and finishes the activity when one second is left
	class TenSecondWaitingTimer
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public TenSecondWaitingTimer(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		public void Start()
		 {

			final Handler handler = new Handler();
			Runnable counter = new Runnable() 
			{
				
				@Override
				public void run() 
				{
					Log.d("TenSecondWaitingTimer", millisInFuture/ 1000+"");
					
					if(millisInFuture<= 0)
					{
						handler.removeCallbacksAndMessages(this);
					}
					else if(millisInFuture/1000 == 1)
					{
						
						if(!opponentNotResponding)
						{
							try
							{
								if(theClient != null)
									 theClient.leaveRoom(Links.roomId);
								if(dialogue != null)
								dialogue.dismiss(); 
								Links.displayToast("Opponent is not responding to request.", CCDirector.sharedDirector().getActivity());
								Links.dontReceiveRequest = false;
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							removeListeneres();
							CCDirector.sharedDirector().getActivity().finish();
						}
						
						
						millisInFuture -= countDownInterval; 
						handler.postDelayed(this, countDownInterval);
					}
					else
					{
						millisInFuture -= countDownInterval; 
						handler.postDelayed(this, countDownInterval);
					}
					
				}
			};
			
			handler.postDelayed(counter, countDownInterval);

		}

	}

// when two seconds are left, the computer randomly chooses the position, either top or bottom, and period two starts
	class TimerForComputerResponse
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public TimerForComputerResponse(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		public void Start()
		 {

			final Handler handler = new Handler();
			Log.v("status", "starting");
			
			Runnable counter = new Runnable()
			{
				
				@Override
				public void run() 
				{
						long Seconds = 0;
						
						Seconds = millisInFuture / 1000;
						
						if(Seconds == 2)
						{
							gamePlayerPeriod2=0;
							
							gameopponentPeriod2 =0;
							
							Random rand = new Random();
							
			
							if(rand.nextBoolean() == false)
							{
								playerSelectedPosition = "bottom";
								Log.d("bottom position is selected by computer", "bottom position is selected by computer");
								selectAnimation = "period_top_bottom_neutral.png";
								addBottomImage();
							}
							else
							{
								playerSelectedPosition = "Top";
								Log.d("top position is selected by computer", "top position is selected by computer");
								selectAnimation = "period_top_bottom_neutral_red.png";
								addTopImage();
								
							}
							
							
							removePositionView();
							removelabels();
							
							startPeriodTwo();
							
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
						else
						{
							Seconds = millisInFuture / 1000;
							
							if(millisInFuture> 0)
							{
								millisInFuture -= countDownInterval;
								handler.postDelayed(this, countDownInterval);
							}
						}
						
				}
			};
			

			handler.postDelayed(counter, countDownInterval);

		}

	}

// computer will update its power bar and get updated score from power bar.
	class UpdatePowerBar
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public UpdatePowerBar(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		public void Start()
		 {

			final Handler handler = new Handler();
			
			Runnable counter = new Runnable()
			{
				
				@Override
				public void run() 
				{
						if(millisInFuture<= 0)
						{
							startCountdown = false;
							updateScore = 2;
						
							handler.removeCallbacksAndMessages(this);
							
						}
						else
						{
							Log.d("Update to computer power bar by 2 points", "Update to computer power bar by 2 points");
							
							updateScore += (rand.nextInt(8));
							receiveLabel(updateScore);
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
								
						}
						

				}
			};

			handler.postDelayed(counter, countDownInterval);

		}

	}

	public  class postGameDeails extends AsyncTask<Void,Void,Void>
	{
		String response,url;
		
		String message = "error";
		
		int error;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			try {
			 dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());

			dialogue.setMessage("Please wait...");
			dialogue.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			 

		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			url=Links.URL+"postGameDetails";
			JSONObject json = new JSONObject();

			try {
				json.put("playerId", playerId);
				json.put("secToken", secToken);
				json.put("takedown", takedown);
				json.put("reversals", reversals);
				json.put("escape", escape);
				json.put("twoPtNearFall", twoPtNearFall);
				json.put("threePtNearFall", threePtNearFall);
				json.put("pins", pins);
				
				

				try 
				{
					// the security token is masked before logging
					JSONObject loggedJson = new JSONObject(json.toString());
					loggedJson.put("secToken", "***");
					Log.e("Json: ", "" + loggedJson);

					response = Webservices.ApiCall(url, json,CCDirector.sharedDirector().getActivity());

					Log.e("response: ", response);

					JSONObject jobj = new JSONObject(response);

					error = jobj.getInt("error");
					Log.e("error: ", error + "");

					Log.e("message: ", message);
				}

				catch (IOException e1) 
				{
					e1.printStackTrace();
				}
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			if(error == 0)
			{
				takedown = 0;
				reversals = 0;
				escape = 0;
				twoPtNearFall = 0;
				threePtNearFall = 0;
			
				if(Links.gameStarter)
				{
				new winnerloser().execute();
				
				Links.dontReceiveRequest = false;
				}
				else
				{
					
					Links.dontReceiveRequest = false;
					
					ShowGameOverDialogue();
				}
			}
			else
			{
				dialogue.dismiss();
				
			}
		}

}


	public class winnerloser extends AsyncTask<Void, Void, Void>
	 {
		String response, url;

		String message = "error";

		int error;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			Log.d("Inside WinnerLosser API", "");

		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			url = Links.URL + "setWinnerLosserApi";
			JSONObject json = new JSONObject();

		Log.d("totalPointForWinner", totalPointForWinner+"");
		Log.d("totalPointForLoser", totalPointForLoser+"");

			try 
			{
				Log.d("Inside Game layer", "Inside Game layer");
				Log.d("Opponent Id", Links.opponentId);
				Log.d("Player Id", playerId);
			

				if(totalPointForWinner>totalPointForLoser)
				{
					Log.d("Case1 totalPointForWinner", "Case1 totalPointForWinner");
					
					if(Links.gameStarter)
					{
					json.put("winnerPlayerId", playerId);
					json.put("losserPlayerId", Links.opponentId);
					}
					else
					{
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}
				}
				else if(totalPointForWinner<totalPointForLoser)
				{
					Log.d("Case2 totalPointForWinner", "Case2 totalPointForWinner");
					
				   if(Links.gameStarter)
				   {
					json.put("winnerPlayerId", Links.opponentId);
					json.put("losserPlayerId", playerId);
				   }
					else
					{
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}
				}
				else
				{
					Log.d("Case3 totalPointForWinner", "Case3 totalPointForWinner");
					
					if(Links.gameStarter)
					{
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}
					else
					{
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}
				}
				
				

				try 
				{
					response = Webservices.ApiCall(url, json, CCDirector.sharedDirector().getActivity());

					JSONObject jobj = new JSONObject(response);

					error = jobj.getInt("error");
				}

				catch (IOException e1) 
				{
					e1.printStackTrace();
				}
			}

			catch (JSONException e) 
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			if(error==0)
			{
				dialogue.dismiss();
				
				ShowGameOverDialogue();
				Links.dontReceiveRequest = false;
			}
			else	
			{
				dialogue.dismiss();
				
				Links.displayToast("Game Over", CCDirector.sharedDirector().getActivity());
				CCDirector.sharedDirector().getActivity().finish();
				Links.dontReceiveRequest = false;
			}
		}

	}

}
