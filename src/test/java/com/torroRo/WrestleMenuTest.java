/*
 * Exercises the wrestle menu and every screen it reaches. Other players are set up directly
 * through the test server's endpoints with call, so only Ann's device goes through the UI. Each
 * test logs in as Ann via me, opens screens by clicking a button and following the recorded start,
 * and waits on the screens' asynchronous loads with waitFor. Many waits idle the main looper
 * inside the condition so the screens' posted timers run. The static Links fields are both inputs
 * and outputs: tests set them before a click and read them after. WarpClient is reset before every
 * test.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.torroRo.GameScene.MainActivity;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The wrestle menu, online players, an opponent's card, friends, the wrestle profile, the social mat and invites. */
public class WrestleMenuTest extends AppTestCase {

	@Before
	public void freshWarp() {
		// resetForTest is static, so the client's state is shared by every test in the run;
		// clearing it first keeps one test's room or connection from reaching the next.
		WarpClient.resetForTest();
	}

	// ---- jobs

	@Test
	public void wrestleMenuButtons() throws Exception {
		WrestleScreen menu = open(me(), R.id.wrestle, WrestleScreen.class);
		menu.findViewById(R.id.WrestleNow).performClick();
		assertEquals(OnlinePlayers.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		FriendsScreen friends = open(menu, R.id.wrestlewithfriends, FriendsScreen.class);
		assertEquals("Wrestle With Friends", text(friends, R.id.title));
		// FriendsScreen shows a progress dialog while it loads; the help button is clicked only
		// after that dialog has closed.
		waitFor(() -> !friends.dialog.isShowing());
		assertEquals("file:///android_asset/WrestleWithFriends.html", helpPage(friends));

		// Both flags are cleared first, so the assertion after the click proves that the Friends
		// button set them.
		Links.playWithcomputer = false;
		Links.gameStarter = false;
		menu.findViewById(R.id.Friends).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Links.playWithcomputer && Links.gameStarter);

		assertEquals("file:///android_asset/WrestlePage.html", helpPage(menu));
		menu.findViewById(R.id.backlayout).performClick();
		// The back layout finishes the menu instead of starting another screen.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void onlinePlayersOpensWrestleNowAgainstAnOnlinePlayer() throws Exception {
		// Bob has logged in through the endpoints, so he is the online player that OnlinePlayers
		// picks.
		String bob = other("bob@mat.test", "Bob");
		OnlinePlayers online = open(open(me(), R.id.wrestle, WrestleScreen.class), R.id.WrestleNow, OnlinePlayers.class);
		// OnlinePlayers starts WrestleNow on its own and then finishes itself; nextStarted waits
		// for that start.
		Intent next = nextStarted(online);
		assertEquals(WrestleNow.class.getName(), next.getComponent().getClassName());
		assertEquals(bob, next.getStringExtra("opponentId"));
		assertTrue(online.isFinishing());
	}

	@Test
	public void onlinePlayersWithNobodyElseOnlineShowsTheErrorAlert() throws Exception {
		// Cid is only registered and never logged in, so nobody besides Ann is online.
		register("cid@mat.test", "secret1", "Cid");
		OnlinePlayers online = open(open(me(), R.id.wrestle, WrestleScreen.class), R.id.WrestleNow, OnlinePlayers.class);
		// idle runs inside the condition so the screen's timers advance between polls until the
		// error alert appears.
		waitFor(() -> { idle(); return "Server not responding.".equals(alertText()); });
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(online.isFinishing());
		// Confirming the alert finishes OnlinePlayers without starting WrestleNow.
		assertEquals(null, shadowOf(online).getNextStartedActivity());
	}

	@Test
	public void wrestleNowShowsBothCardsThePicturesAndTheHelp() throws Exception {
		String bob = other("bob@mat.test", "Bob");
		HomeScreen home = me();
		String ann = SharedPreferencesHandler.getStringValues(home, "playerId");
		// Bob beats Ann twice and Ann beats Bob once. That gives Ann 1 win and 2 losses and Bob 2
		// wins and 1 loss, and with Bob ahead the cards show Ann as Rank-2 and Bob as Rank-1.
		match(bob, ann);
		match(bob, ann);
		match(ann, bob);
		WrestleNow now = wrestleNow(home);
		// The card splits the name over two lines, a newline and a space, unlike the Friends and
		// profile rows, which show "Bob Tester" on one line.
		assertEquals("Ann\n Tester", text(now, R.id.winnername));
		assertEquals("Rank-2", text(now, R.id.winnerrank));
		assertEquals("1 wins-2 losses", text(now, R.id.winnerwinlose));
		assertEquals("Bob\n Tester", text(now, R.id.losername));
		assertEquals("Rank-1", text(now, R.id.loserrank));
		assertEquals("2 wins-1 losses", text(now, R.id.loserwinlose));
		// Both pictures load asynchronously, so the test waits until each ImageView has a
		// drawable.
		waitFor(() -> ((ImageView) now.findViewById(R.id.playerPic)).getDrawable() != null
				&& ((ImageView) now.findViewById(R.id.opponentPic)).getDrawable() != null);

		now.findViewById(R.id.infobutton).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		// On this screen the help is a Dialog rather than the Instructions screen; it is
		// recognised by its root view.
		assertTrue(help.findViewById(R.id.root) != null);
	}

	@Test
	public void wrestleCreatesARoomSendsTheRequestAndStartsTheMatch() throws Exception {
		String bob = other("bob@mat.test", "Bob");
		HomeScreen home = me();
		String ann = SharedPreferencesHandler.getStringValues(home, "playerId");
		// The flags start opposite to what the wrestle click should leave, so the assertions below
		// prove that the click set them.
		Links.gameStarter = false;
		Links.playWithcomputer = true;
		WrestleNow now = wrestleNow(home);
		now.findViewById(R.id.wrestle).performClick();
		Intent next = nextStarted(now);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The click fills Links.userName with "Player" plus digits and Links.roomId with digits
		// only, for example Player123 and 4567.
		assertTrue(Links.userName.matches("Player\\d+") && Links.roomId.matches("\\d+"));
		// The invitation the server holds for Bob must name the room just created and Ann as the
		// sender.
		JSONObject invitation = server.lastInvitationFor(bob);
		assertEquals(Links.roomId, invitation.getString("RoomId"));
		assertEquals(ann, invitation.getString("PlayerId"));
		assertTrue(Links.gameStarter);
		assertFalse(Links.playWithcomputer);

		server.stop(); // the next request can't reach the game server
		now.findViewById(R.id.wrestle).performClick();
		// With the server down, the request fails, the screen shows its retry alert and starts
		// nothing.
		waitFor(() -> { idle(); return "Server not responding. Please try again later.".equals(alertText()); });
		assertEquals(null, shadowOf(now).getNextStartedActivity());
	}

	@Test
	public void friendsListsTheOthersAndEachButtonOpensItsScreen() throws Exception {
		other("bob@mat.test", "Bob");
		register("cid@mat.test", "secret1", "Cid"); // never logged in
		// Dee exists only as a Facebook account with uniqueID fb-7; the returned playerId is what
		// the row's rematch must carry.
		String dee = social("Facebook", "fb-7", "Dee");
		FriendsScreen friends = open(me(), R.id.friends, FriendsScreen.class);
		assertEquals("Friends", text(friends, R.id.title));
		ListView list = (ListView) friends.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		// Three rows are expected, one for each of the other players: Bob at row 0 and Dee at row
		// 2, as the opponentId below confirms. Bob is Active because he logged in; the row 1
		// player is Deactive, which fits Cid, who never did.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Bob Tester", ((TextView) row(list, 0).findViewById(R.id.playerName)).getText().toString());
		assertEquals("Active", ((TextView) row(list, 0).findViewById(R.id.winLost)).getText().toString());
		assertEquals("Deactive", ((TextView) row(list, 1).findViewById(R.id.winLost)).getText().toString());
		// The row's playerTutorial button starts WrestleNow with that row's player as the
		// opponent.
		row(list, 2).findViewById(R.id.playerTutorial).performClick();
		Intent next = shadowOf(friends).getNextStartedActivity();
		assertEquals(WrestleNow.class.getName(), next.getComponent().getClassName());
		assertEquals(dee, next.getStringExtra("opponentId"));

		friends.findViewById(R.id.invite_friends).performClick();
		assertEquals(FriendInviteScreen.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
		assertEquals("file:///android_asset/Friends.html", helpPage(friends));
	}

	@Test
	public void friendsWithNoFriendsShowsTheAlert() throws Exception {
		open(me(), R.id.friends, FriendsScreen.class);
		// With no other player set up in this test, the list has nothing to show and the screen
		// raises this alert instead.
		waitFor(() -> "Please add a friend first.".equals(alertText()));
	}

	@Test
	public void wrestleProfileListsMatchesNewestFirstAndRematches() throws Exception {
		String bob = other("bob@mat.test", "Bob");
		String cid = other("cid@mat.test", "Cid");
		HomeScreen home = me();
		String ann = SharedPreferencesHandler.getStringValues(home, "playerId");
		// Ann beats Bob first and then loses to Cid; the list is newest first, so row 0 is Cid
		// with Lost and row 1 is Bob with Won.
		match(ann, bob);
		match(cid, ann);
		Wins wins = open(home, R.id.wrestleprofile, Wins.class);
		ListView list = (ListView) wins.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		String[] names = { "Cid Tester", "Bob Tester" }, results = { "Lost", "Won" };
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], ((TextView) row(list, i).findViewById(R.id.playerName)).getText().toString());
			assertEquals(results[i], ((TextView) row(list, i).findViewById(R.id.winLost)).getText().toString());
			// The date must be a four-digit year, then a two-digit month and a two-digit day,
			// separated by hyphens.
			assertTrue(((TextView) row(list, i).findViewById(R.id.matchDate)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
		}
		// Rematching from row 0 must start WrestleNow against Cid, the newest opponent.
		row(list, 0).findViewById(R.id.playerTutorial).performClick();
		Intent next = shadowOf(wins).getNextStartedActivity();
		assertEquals(WrestleNow.class.getName(), next.getComponent().getClassName());
		assertEquals(cid, next.getStringExtra("opponentId"));
	}

	@Test
	public void socialMatOpensThePageAndBackWalksItsHistory() throws Exception {
		HomeScreen home = me();
		SocialMat mat = open(home, R.id.socialmat, SocialMat.class);
		WebView web = (WebView) mat.findViewById(R.id.socialmatwebview);
		// SocialMat loads exactly the URL passed in the SocialMatURL extra.
		assertEquals(mat.getIntent().getStringExtra("SocialMatURL"), shadowOf(web).getLastLoadedUrl());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Robolectric's WebView loads no pages, so onPageFinished is called by hand; it must
		// dismiss the progress dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(progress.isShowing());

		// With history available, back must step the WebView back once and be consumed instead of
		// closing the screen.
		shadowOf(web).setCanGoBack(true);
		assertTrue(mat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void inviteGoesOutThroughTheShareChooser() throws Exception {
		// Bob exists so that the friends list has a row and the "add a friend" alert doesn't
		// appear over the screen.
		other("bob@mat.test", "Bob");
		FriendsScreen friends = open(me(), R.id.friends, FriendsScreen.class);
		waitFor(() -> !friends.dialog.isShowing());
		FriendInviteScreen invite = open(friends, R.id.invite_friends, FriendInviteScreen.class);
		Intent chooser = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
	}

	// ---- helpers

	private HomeScreen me() throws Exception {
		// Every test runs as Ann; the players made by other and social are the ones she sees.
		return loggedIn("ann@mat.test", "Ann");
	}

	/** Another device's player: signs up and logs in through the endpoints; returns the login's response (playerId, secToken). */
	private static JSONObject logInOther(String email, String name) throws Exception {
		register(email, "secret1", name);
		// The keys mirror the app's own login request, with an empty device token because no push
		// registration exists for this player.
		return call("loginUser", "email", email, "password", "secret1", "deviceToken", "", "isIphoneorAndriod", "Android")
				.getJSONObject("response");
	}

	private static String other(String email, String name) throws Exception {
		return logInOther(email, name).getString("playerId");
	}

	private static String social(String via, String uniqueId, String name) throws Exception {
		// Signs a social account up and in without the UI, the way the Facebook and Twitter
		// buttons do; lastName is sent as N/A and only the playerId is read back.
		return call("FacebookTwitterLogin", "firstName", name, "lastName", "N/A", "userName", name, "uniqueID", uniqueId,
				"isFBorTwitter", via, "deviceToken", "", "isIphoneorAndriod", "Android").getJSONObject("response").getString("playerId");
	}

	/** A match recorded as the starter's game records it. */
	private static void match(String winner, String loser) throws Exception {
		// The endpoint reports an error field that is 0 on success; any other value fails the test
		// at once rather than leaving a missing match for a later assertion.
		assertEquals(0, call("setWinnerLosserApi", "winnerPlayerId", winner, "losserPlayerId", loser).getInt("error"));
	}

	private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		// Works only for buttons that start an activity; follow then takes the start recorded on
		// from and brings up that screen.
		from.findViewById(button).performClick();
		return follow(from, screen);
	}

	/** Home → Wrestle → Wrestle Now → the only other player online, with the card loaded. */
	private static WrestleNow wrestleNow(HomeScreen home) {
		OnlinePlayers online = open(open(home, R.id.wrestle, WrestleScreen.class), R.id.WrestleNow, OnlinePlayers.class);
		// Robolectric records starts without running them, so the intent OnlinePlayers started is
		// launched here by hand.
		WrestleNow now = start(WrestleNow.class, nextStarted(online));
		// The card counts as loaded once the opponent's rank text starts with Rank-, which the
		// later assertions rely on.
		waitFor(() -> text(now, R.id.loserrank).startsWith("Rank-"));
		return now;
	}

	private static String helpPage(Activity screen) {
		// Every screen's info button opens Instructions; the page it loads tells the screens
		// apart, for example WrestlePage.html for the wrestle menu.
		Instructions help = open(screen, R.id.infobutton, Instructions.class);
		return shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int i) {
		// Rows are built straight from the adapter with no convertView, so they exist even when
		// the ListView has laid out no children.
		return list.getAdapter().getView(i, null, list);
	}

	/** Lets the main looper's clock run on, for the screens' timers. */
	private static void idle() {
		idle(200);
	}

	private static Intent nextStarted(Activity a) {
		// Polls with the clock running; getNextStartedActivity then removes the recorded intent,
		// so a later check sees only newer starts.
		waitFor(() -> { idle(); return shadowOf(a).peekNextStartedActivity() != null; });
		return shadowOf(a).getNextStartedActivity();
	}
}
