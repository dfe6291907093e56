/*
 * Tests push invitations and online matches against a local game server that AppTestCase provides
 * (server, call, register, logIn). A push is delivered by building GCMIntentService with a receive
 * intent and handling it. The other device is played by Other, a second AppWarp client. Its
 * listener proxy records the room it created, who joined, and every chat that other clients send.
 * Each test begins from a reset WarpClient and cleared Links flags, with two accounts registered
 * and logged in. Game state is read from the static GameLayer.layer by reflection, and playMatch
 * and playRound keep both devices in step through chat messages.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import com.torroRo.GameScene.GameLayer;
import com.torroRo.GameScene.MainActivity;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Invitations by push, and an online match against a second AppWarp client playing the other device. */
public class OnlineMatchTest extends AppTestCase {
	private JSONObject ann, bob; // the two accounts' login replies (playerId, secToken)
	private MainActivity main;
	private Other other;

	@Before
	public void freshState() throws Exception {
		// Clears clients and rooms left by earlier tests so that Other and the app see only this
		// test's room.
		WarpClient.resetForTest();
		Links.gameStarter = Links.playWithcomputer = Links.dontReceiveRequest = false;
		ann = account("ann@mat.test", "Ann");
		bob = account("bob@mat.test", "Bob");
	}

	// ---- 1 Invited

	@Test
	public void anInvitedPlayerRejectsThenAcceptsAndJoinsTheStartersRoom() throws Exception {
		logIn("bob@mat.test", "secret1");
		Links.playWithcomputer = true; // as a match against the computer leaves it
		other = new Other("Player7");
		// Ann's side creates and joins a two-player room, then asks the server to invite Bob to
		// it.
		String room = other.invite(bob);
		// The same invitation is pushed twice: rejected first and then accepted, so both answers
		// reach the server for the same room.
		for (String answer : new String[] { "N", "Y" }) {
			push(server.lastInvitationFor(id(bob)).toString());
			NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
			assertEquals("Game invitation received from Ann Tester", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());
			AcceptRejectInvitation invitation = startNext(AcceptRejectInvitation.class);
			assertEquals("Ann Tester wants to play match with you.", alertText());
			// The positive button stands for "Y" and the negative button for "N".
			ShadowAlertDialog.getLatestAlertDialog().getButton(answer.equals("Y") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(invitation::isFinishing);
			assertEquals(answer, server.answerFor(room));
			// A rejection must open no game screen. An acceptance is followed into MainActivity.
			if (answer.equals("N")) assertNull(shadowOf(invitation).getNextStartedActivity());
			else main = follow(invitation, MainActivity.class);
		}
		// Accepting makes this device the invited side of an online match, so both flags end up
		// false.
		assertFalse(Links.gameStarter || Links.playWithcomputer);
		until(() -> other.joined != null, 2);
		// The invited device joins under a generated "Opponent…" name, which Other records from
		// onUserJoinedRoom.
		assertTrue(other.joined.equals(Links.userName) && Links.userName.startsWith("Opponent"));

		server.stop(); // an answer that can't reach the game server
		AcceptRejectInvitation again = start(AcceptRejectInvitation.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "Server not responding.".equals(alertText()));
		// After the server stops, the answer fails and the screen shows the error but stays open.
		assertFalse(again.isFinishing());
	}

	@Test
	public void aPushIsIgnoredWhileLoggedOutOrWhileAMatchRuns() throws Exception {
		other = new Other("Player7");
		other.invite(bob);
		String invitation = server.lastInvitationFor(id(bob)).toString();
		// Pushed before any login, so the app must ignore it.
		push(invitation);
		logIn("ann@mat.test", "secret1");
		openMatchAsStarter(bob);
		// An open match sets dontReceiveRequest, so the second push must also be ignored. It must
		// leave no started activity, no notification and no stored opponentId.
		assertTrue(Links.dontReceiveRequest);
		push(invitation);
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		assertEquals("", SharedPreferencesHandler.getStringValues(app(), "opponentId"));
	}

	// ---- 2 The answer

	@Test
	public void theStartersStoredAnswerOpensTheMatchOnYesAndClosesOnNo() throws Exception {
		logIn("ann@mat.test", "secret1");
		WrestleNow wrestle = start(WrestleNow.class, new Intent(app(), WrestleNow.class).putExtra("opponentId", id(bob)));
		wrestle.findViewById(R.id.wrestle).performClick();
		// Waits until WrestleNow has started the next screen, by which time it has stored the room
		// in Links.roomId.
		waitFor(() -> shadowOf(wrestle).getNextStartedActivity() != null);
		String room = Links.roomId;
		for (String answer : new String[] { "Y", "N" }) {
			// Cleared before each push so the assertion below proves that the answer's push sets
			// it.
			Links.gameStarter = false;
			// Bob answers through the endpoint, as his device would, and the server then queues a
			// push to Ann.
			callAs("acceptRejectGame", bob, "OpponentPlayerId", id(ann), "isAccepted", answer);
			push(server.lastAnswerFor(id(ann)).toString());
			assertTrue(Links.gameStarter);
			assertEquals(answer, SharedPreferencesHandler.getStringValues(app(), "isAccepted"));
			assertEquals(room, SharedPreferencesHandler.getStringValues(app(), "roomId"));
			// The screen acts on the stored answer and finishes at once. It opens MainActivity
			// only for "Y".
			AcceptRejectInvitation screen = start(AcceptRejectInvitation.class);
			assertTrue(screen.isFinishing());
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(answer.equals("Y"), next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()));
		}
	}

	// ---- 3 The online match, 4 The end

	@Test
	public void theStarterWaitsForItsOpponentAndGivesUpAfterAboutTwentySeconds() throws Exception {
		logIn("ann@mat.test", "secret1");
		openMatchAsStarter(bob);
		assertEquals("Waiting for Opponent", alertText());
		// After 19 s the starter is still waiting, and by 21 s it has given up. This puts the
		// timeout between those two points.
		idle(19000);
		assertFalse(main.isFinishing());
		idle(2000);
		assertTrue(main.isFinishing());
		assertEquals("Opponent is not responding to request.", toastText());
		// Giving up clears dontReceiveRequest, so new invitations are received again.
		assertFalse(Links.dontReceiveRequest);
	}

	@Test
	public void bothDevicesComputeTheSameScoresAndTheMatchEndsOnTheWinnersScreen() throws Exception {
		// Tap counts for six rounds. The first half plays them as the starter, and the second half
		// plays the same match from the invited device with the two arrays swapped.
		int[] starterTaps = { 10, 10, 2, 2, 8, 8 }, invitedTaps = { 4, 4, 6, 6, 4, 4 };
		logIn("ann@mat.test", "secret1");
		openMatchAsStarter(bob);
		other = new Other("OpponentA42");
		assertEquals("Waiting for Opponent", alertText());
		other.join(Links.roomId);
		// The waiting dialog closes as soon as the second client joins.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		int[] starterSide = playMatch(starterTaps, invitedTaps);
		assertEquals("Congratulations You won", label("animationLabel"));
		assertEquals(1, server.gameDetailsFor(id(ann)).getInt("takedown"));
		Winner_Looser result = endOnWinnersScreen();
		// Names hold a line break between first and last name. texts joins the fields with single
		// spaces.
		assertEquals("Ann\nTester Rank-1 1 wins Bob\nTester Rank-2 1 losses", texts(result, R.id.winnerName, R.id.winnerRank, R.id.totalLoses, R.id.loserName, R.id.loserRank, R.id.totalloserloses));
		result.findViewById(R.id.backbutton).performClick();
		assertTrue(result.isFinishing());
		// Ann's profile lists her opponent with "Won", and Bob's history records the match as
		// lost.
		assertEquals("Bob Tester Won", rowOfWrestleProfile());
		assertEquals("Lost", callAs("winsApi", bob).getJSONObject("Match1").getString("isWonLost"));

		// The same match seen from the invited player's device, the other device now playing the starter.
		WarpClient.resetForTest();
		SharedPreferencesHandler.setBooleanValues(app(), "login", false);
		logIn("bob@mat.test", "secret1");
		// Only logs Ann in again to get a token, because the account already exists.
		ann = account("ann@mat.test", null); // the starter's own device
		other = new Other("Player7");
		other.invite(bob);
		push(server.lastInvitationFor(id(bob)).toString());
		startNext(AcceptRejectInvitation.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		main = startNext(MainActivity.class);
		int[] invitedSide = playMatch(invitedTaps, starterTaps);
		// Both devices must reach the same winner and loser totals from the same taps.
		assertEquals(starterSide[0] + ":" + starterSide[1], invitedSide[0] + ":" + invitedSide[1]);
		assertEquals("You Lost", label("animationLabel"));
		assertEquals(0, server.gameDetailsFor(id(bob)).getInt("takedown"));
		result = endOnWinnersScreen();
		assertEquals("Ann\nTester Bob\nTester", texts(result, R.id.winnerName, R.id.loserName));

		server.stop(); // the results can't be fetched
		// The Winner_Looser screen must leave this total as it is when the results cannot be
		// fetched.
		GameLayer.totalPointForWinner = 3;
		start(Winner_Looser.class);
		waitFor(() -> "Server not responding.".equals(alertText()));
		assertEquals(3, GameLayer.totalPointForWinner);
	}

	// ---- the rules they rest on (a push ignored while busy or logged out is above)

	@Test
	public void theOpponentsMessagesDriveItsSideAndANeutralPickReplaysPeriodOne() throws Exception {
		logIn("ann@mat.test", "secret1");
		openMatchAsStarter(bob);
		other = new Other("OpponentA42");
		other.join(Links.roomId);
		until(() -> GameLayer.disableTouch, 15);
		// A bare number is the opponent's live tap count. It is expected to fill only
		// redpercentage.
		other.send("7");
		assertEquals(7, field("redpercentage"));
		assertEquals(0, field("greenpercentage"));
		until(() -> other.heard.contains("Total=0"), 10);
		// With no taps in this round, this device sends only its total and never a live count.
		assertEquals("[Total=0]", other.heard.toString()); // the live count is not sent back
		idle(1000); // its own "Total=0" came back to it too, and decided nothing
		assertEquals("", label("_PlayerStatus"));
		other.heard.clear();
		// Only the opponent's total decides the round: 0 against 7 goes to away.
		other.send("Total=7");
		assertEquals("Away wrestler has the advantage", label("_PlayerStatus"));
		playRound(2, 8);
		// The opponent won the exchange, so a two-point takedown goes to the loser side, and this
		// device waits for the opponent to pick a position.
		until(() -> label("selectPosition").equals("Please wait for opponent"), 30);
		assertEquals(0 + ":" + 2, GameLayer.totalPointForWinner + ":" + GameLayer.totalPointForLoser);
		// A neutral pick by the opponent replays period one. The two rounds this device then wins
		// bring it to 2:2.
		other.send("Neutral");
		playRound(10, 2);
		playRound(10, 2);
		until(() -> GameLayer.totalPointForWinner == 2, 10);
		assertEquals(2, GameLayer.totalPointForLoser);
	}

	@Test
	public void onEqualPointsBothDevicesNameTheStarterTheWinner() throws Exception {
		logIn("ann@mat.test", "secret1");
		openMatchAsStarter(bob);
		// With equal points, the task that saves the result must still end in "Game Over." and
		// record the starter as the winner.
		GameLayer.totalPointForWinner = GameLayer.totalPointForLoser = 3;
		((GameLayer) GameLayer.layer).new winnerloser().execute();
		waitFor(() -> "Game Over.".equals(alertText()));
		assertEquals("Bob Tester Won", rowOfWrestleProfile());
		// The starter's device and then the invited device must both show Ann as the winner for a
		// 3:3 result.
		for (boolean starter : new boolean[] { true, false }) {
			if (!starter) {
				SharedPreferencesHandler.setBooleanValues(app(), "login", false);
				logIn("bob@mat.test", "secret1");
				Links.opponentId = id(ann); // as the invitation's push set it
			}
			Links.gameStarter = starter;
			GameLayer.totalPointForWinner = GameLayer.totalPointForLoser = 3;
			Winner_Looser result = start(Winner_Looser.class);
			waitFor(() -> ((TextView) result.findViewById(R.id.winnerRank)).length() > 0);
			assertEquals("Ann\nTester Bob\nTester", texts(result, R.id.winnerName, R.id.loserName));
		}
		server.stop(); // neither result is shown as saved when the server can't be reached
		GameLayer layer = (GameLayer) GameLayer.layer;
		// Posts the details and saves the result with the server down. Neither task may show "Game
		// Over.", and the match closes with a toast instead.
		AsyncTask<Void, Void, Void> post = layer.new postGameDeails().execute(), saved = layer.new winnerloser().execute();
		waitFor(() -> post.getStatus() == AsyncTask.Status.FINISHED && saved.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse("Game Over.".equals(alertText()));
		assertEquals("Game Over", toastText());
		assertTrue(main.isFinishing());
	}

	// ---- helpers

	/** "Game Over."'s Ok, and the winner's screen it opens, once its answer and both pictures are shown. */
	private Winner_Looser endOnWinnersScreen() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued main-looper work so that clicking Ok finishes the activity and starts
		// the next screen.
		idle(0);
		assertTrue(main.isFinishing());
		Winner_Looser result = follow(main, Winner_Looser.class);
		ImageView winner = result.findViewById(R.id.winnerImage), loser = result.findViewById(R.id.loserImage);
		// Waits for the rank answer and both player pictures, which load after the screen opens.
		waitFor(() -> ((TextView) result.findViewById(R.id.winnerRank)).length() > 0 && winner.getDrawable() != null && loser.getDrawable() != null);
		return result;
	}

	/** The first match on the logged-in player's wrestle profile: the opponent's name and Won/Lost. */
	private String rowOfWrestleProfile() {
		ListView list = (ListView) start(Wins.class).findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Builds the first row directly from the adapter, because a ListView does not lay out rows
		// without a measured screen.
		View row = list.getAdapter().getView(0, null, list);
		return texts(row, R.id.playerName, R.id.winLost);
	}

	private static String texts(Object screen, int... ids) {
		StringBuilder s = new StringBuilder();
		// Each id is looked up on a View or on an Activity, and its text is appended with a single
		// space between entries.
		for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) (screen instanceof View ? ((View) screen).findViewById(id) : ((Activity) screen).findViewById(id))).getText());
		return s.toString();
	}

	/** An account made and logged in on another device (no name: only logged in). */
	private JSONObject account(String email, String name) throws Exception {
		if (name != null) register(email, "secret1", name);
		// Returns the login reply's response object, which holds playerId and secToken.
		return callAs("loginUser", null, "email", email, "password", "secret1");
	}

	/** An endpoint called as another device would call it; with a player, its id and token are sent. */
	private static JSONObject callAs(String endpoint, JSONObject player, String... keysAndValues) throws Exception {
		JSONObject json = new JSONObject();
		if (player != null) json.put("playerId", id(player)).put("secToken", player.getString("secToken"));
		for (int i = 0; i < keysAndValues.length; i += 2) json.put(keysAndValues[i], keysAndValues[i + 1]);
		JSONObject reply = call(endpoint, json);
		// Any nonzero error fails the test and shows the whole reply.
		assertEquals(reply.toString(), 0, reply.getInt("error"));
		return reply.optJSONObject("response");
	}

	private static String id(JSONObject player) throws Exception { return player.getString("playerId"); }

	private static android.app.Application app() { return RuntimeEnvironment.getApplication(); }

	/** A push as Google's service hands it to the app. */
	private static void push(String message) {
		Intent intent = new Intent(GCMRegistrar.ACTION_RECEIVE).putExtra("message", message);
		// Runs the service's intent handling at once, the same way the app receives a push.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	/** Starts the activity the app (a push, a screen) started last, as Android would. */
	private static <T extends Activity> T startNext(Class<T> type) {
		// Consumes the started intent and checks that it targets the expected activity before
		// starting it.
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	/** WrestleNow's wrestle button, as the starter taps it, and the game screen it opens. */
	private void openMatchAsStarter(JSONObject opponent) throws Exception {
		WrestleNow wrestle = start(WrestleNow.class, new Intent(app(), WrestleNow.class).putExtra("opponentId", id(opponent)));
		wrestle.findViewById(R.id.wrestle).performClick();
		// Uses peek so the intent is left in place for follow to consume.
		waitFor(() -> shadowOf(wrestle).peekNextStartedActivity() != null);
		main = follow(wrestle, MainActivity.class);
	}

	private static Object field(String name) {
		try {
			Field f = GameLayer.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(GameLayer.layer);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String label(String name) {
		CCLabel label = (CCLabel) field(name);
		// Returns an empty string when the label is missing or has been removed from the scene.
		// This lets waits compare text without null checks.
		return label == null || label.getParent() == null ? "" : label.getString();
	}

	/** A touch on a menu's item, where the screen shows it (y counted from the top). */
	private void tap(String menu) {
		CGPoint p = ((CCMenu) field(menu)).getChildren().get(1).getPosition();
		tapGame(main, p.x, p.y);
	}

	/**
	 * Plays this device's side of a match to "Game Over.": each round as {@link #playRound}; a position is picked on
	 * the screen when asked, and by the other device (bottom) when this one waits for it. Returns the two totals.
	 */
	private int[] playMatch(int[] mine, int[] theirs) {
		int round = 0;
		boolean picked = false;
		while (!"Game Over.".equals(alertText())) {
			// Each pass waits for one of three things: an open round, the end of the match, or a
			// position prompt.
			until(() -> GameLayer.disableTouch || "Game Over.".equals(alertText()) || !label("selectPosition").isEmpty(), 120);
			String ask = label("selectPosition");
			if (ask.equals("Please choose a position")) tap("bottomP");
			else if (ask.equals("Please wait for opponent") && !picked) {
				other.send("bottom");
				picked = true;
			} else if (GameLayer.disableTouch) {
				// round indexes both arrays, so they need at least as many entries as there are
				// rounds in the match.
				playRound(mine[round], theirs[round++]);
				picked = false;
			} else idle(100);
		}
		return new int[] { GameLayer.totalPointForWinner, GameLayer.totalPointForLoser };
	}

	/** One round: this device taps its count (left and right in turn); the other device answers this one's "Total=" with its own count and total. */
	private void playRound(int mine, int theirs) {
		until(() -> GameLayer.disableTouch, 60);
		// The count goes up by 2 for each left-right pair, so 10 gives five pairs, or ten taps.
		for (int t = 0; t < mine; t += 2) { tap("menuleft"); tap("menuright"); }
		// Waits for this device's total for the round, then answers with the other device's live
		// count followed by its total, in the order its GameLayer sends them.
		until(() -> other.heard.contains("Total=" + mine), 20);
		other.heard.clear();
		other.send(String.valueOf(theirs));
		other.send("Total=" + theirs);
	}

	/** The other device: a second AppWarp client in the game's room, sending what that device's GameLayer sends. */
	private final class Other {
		final WarpClient client = WarpClient.newClientForTest();
		final List<String> heard = new ArrayList<>();
		final String name;
		String room, joined;

		Other(String name) {
			this.name = name;
			// One proxy implements both listener interfaces and handles only room creation, joins
			// and chats. Chats that Other sent itself are not recorded.
			Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { NotifyListener.class, ZoneRequestListener.class }, (p, m, a) -> {
				if (m.getName().equals("onCreateRoomDone")) room = ((RoomEvent) a[0]).getData().getId();
				if (m.getName().equals("onUserJoinedRoom")) joined = (String) a[1];
				if (m.getName().equals("onChatReceived") && !((ChatEvent) a[0]).getSender().equals(name)) heard.add(((ChatEvent) a[0]).getMessage());
				return null;
			});
			client.addNotificationListener((NotifyListener) listener);
			client.addZoneRequestListener((ZoneRequestListener) listener);
			client.connectWithUserName(name);
		}

		/** As the starter's WrestleNow: a room of two, then sendGameRequest to the opponent. */
		String invite(JSONObject opponent) throws Exception {
			// Creates a room for at most two users. Its id arrives later through onCreateRoomDone.
			client.createRoom("AppWrapUsers", "Host", 2, null);
			until(() -> room != null, 1);
			join(room);
			// Sends the request as Ann's account, so the invitation reads as coming from her.
			callAs("sendGameRequest", ann, "OpponentPlayerId", id(opponent), "roomId", room);
			return room;
		}

		void join(String roomId) {
			client.joinRoom(roomId);
			client.subscribeRoom(roomId);
			// Gives the client time to deliver join and chat events before the test continues.
			idle(10);
		}

		void send(String message) {
			client.sendChat(message);
			idle(10);
		}
	}
}
