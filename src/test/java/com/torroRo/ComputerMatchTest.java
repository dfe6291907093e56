/*
 * Plays single-player matches in Robolectric, either from WrestleScreen's button or by starting
 * MainActivity directly with the computer flags set. After the activity starts, the tests read and
 * write GameLayer's private fields and call its private methods by reflection. This lets them
 * force a referee colour, a tap count or a period state, and then check labels, points and whether
 * the activity finishes. controller, main and layer are shared by every helper and are set only by
 * enter(Intent). get, set and invoke therefore work only after a match is open. Time moves only
 * through idle and until, and touches go through tapGame at a menu item's position.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.torroRo.GameScene.GameLayer;
import com.torroRo.GameScene.GameOverLayer;
import com.torroRo.GameScene.MainActivity;
import com.torroRo.GameScene.TestLayer;
import com.welroLor.WebService.Links;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A match against the computer, from WrestleScreen's button to "Game Over.", on the cocos2d stand-in. */
public class ComputerMatchTest extends AppTestCase {
	/**
	 * Kept so a test can take the activity through pause, stop and destroy, as the back-button
	 * test does.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	/**
	 * Taken from the static GameLayer.layer after setup, so it points at the layer of the activity
	 * opened most recently.
	 */
	private GameLayer layer;

	@Test
	public void fasterPlayerTakesTheTakedownAndTheMatchEndsInGameOver() {
		openMatchFromWrestleScreen();
		tap(item("menuwretle"));
		// Two rounds with 40 and then 70 left-right pairs. The test expects this mix to end the
		// first period as a two-point takedown for the player.
		playRound(40);
		playRound(70);
		until(() -> GameLayer.totalPointForWinner == 2, 5);
		assertEquals("Takedown: 2 points", text("animationLabel"));
		assertEquals("2", text("winnerPointLabel"));
		assertEquals("0", text("loserPointLabel"));
		until(() -> get("selectPosition") != null, 10);
		// The position prompt can either ask the player or say to wait for the computer. The test
		// taps bottom only when it is asked, and otherwise lets the computer choose.
		if (text("selectPosition").equals("Please choose a position")) tap(item("bottomP"));
		until(() -> "Game Over.".equals(alertText()), 200);
		// The activity must stay open until the dialog's positive button is clicked. It finishes
		// only after the main looper runs the queued work.
		assertFalse(main.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void tapsCountOnlyDuringARoundAndWhenTheyAlternate() {
		openMatchFromWrestleScreen();
		tap(item("menuwretle"));
		// These two taps come before the round opens, so the count below must not include them.
		tap(item("menuleft"));
		tap(item("menuright"));
		until(() -> GameLayer.disableTouch, 10);
		// Traced with the expected count of 3: the first left counts (1), the next two lefts
		// repeat the same side, the first right counts (2), the second right repeats, and the last
		// left counts (3).
		for (String side : new String[] { "menuleft", "menuleft", "menuleft", "menuright", "menuright", "menuleft" }) tap(item(side));
		assertEquals(3, getStatic("greenpercentage"));
	}

	@Test
	public void backButtonEndsTheMatchAtOnceAndTheNextMatchStartsAfresh() {
		WrestleScreen wrestle = openMatchFromWrestleScreen();
		tap(item("menuwretle"));
		playRound(40);
		idle(2500);
		tap(item("backButton"));
		assertTrue(main.isFinishing());
		// Destroys the activity and then idles long enough for any scheduled cocos2d actions.
		// Meanwhile layer still points at the old layer, whose animation label is expected to stay
		// unset.
		controller.pause().stop().destroy();
		idle(30000);
		assertEquals(null, get("animationLabel"));

		// Reopens from the same WrestleScreen, and enter() replaces layer. A fresh round (player
		// tag 5) and zero points together show that the static scores were reset for the new
		// match.
		openMatch(wrestle);
		tap(item("menuwretle"));
		until(() -> GameLayer.disableTouch, 10);
		assertEquals(5, player().getTag());
		assertEquals(0, GameLayer.totalPointForWinner + GameLayer.totalPointForLoser);
	}

	@Test
	public void theCountdownSoundPlaysOnlyWhenSoundIsOn() {
		List<MediaPlayer> sounds = new ArrayList<>();
		// Every sound source reports 1000 ms, so a MediaPlayer can be prepared. Each player that
		// gets created is recorded.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		// With sound off for the first countdown, no player may be created.
		Links.soundOnOff = false;
		openMatchFromWrestleScreen();
		tap(item("menuwretle"));
		playRound(0);
		assertTrue(sounds.isEmpty());
		// Sound is turned on between rounds. The next countdown must create a looping player, and
		// that player must be released (END) once the round opens.
		Links.soundOnOff = true;
		until(() -> !sounds.isEmpty(), 10);
		assertTrue(sounds.get(0).isPlaying() && sounds.get(0).isLooping());
		until(() -> GameLayer.disableTouch, 10);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());
	}

	@Test
	public void neutralReplaysPeriodOneWhenThePlayerChooses() {
		startLayer();
		CCNode referee = player();
		set("checkGreenPositionOrRed", true);
		referee.setTag(4);
		layer.spriteMoveFinished(referee);
		invoke("addlabels", "Please choose a position"); // asked twice, the prompt still goes with the pick
		assertEquals("Please choose a position", text("selectPosition"));
		// Picking neutral is expected to move the label to Period 2, remove every "Please…" label,
		// and open a new round (tag 5).
		tap(item("neutralR"));
		assertEquals("Period 2", text("PeriodOnTop"));
		for (CCNode n : layer.getChildren()) assertFalse(n instanceof CCLabel && ((CCLabel) n).getString().startsWith("Please"));
		until(() -> GameLayer.disableTouch, 10);
		assertEquals(5, player().getTag());
	}

	@Test
	public void aRoundGoesToTheSideWithMoreTaps() {
		startLayer();
		// Each pair holds the player's taps and then the opponent's. 7:4 goes to home, 4:7 goes to
		// away, and 5:5 is a tie.
		int[][] rounds = { { 7, 4 }, { 4, 7 }, { 5, 5 } };
		String[] status = { "Home wrestler has the advantage", "Away wrestler has the advantage", "Tie" };
		for (int i = 0; i < rounds.length; i++) {
			set("tag1bool", false);
			set("TotalScoreForPlayer", rounds[i][0]);
			invoke("Tag1Method", rounds[i][1]);
			assertEquals(status[i], text("_PlayerStatus"));
		}
		// One round each, with the last one tied, leaves the state at one win apiece and the
		// five-second tie marker.
		assertEquals(1, get("gamePlayer"));
		assertEquals(1, get("gameopponent"));
		assertEquals("fiveSecTie", get("checkIfTieOrNot"));
	}

	@Test
	public void periodOneGivesTwoPointsToTheSideThatWonTheExchange() {
		startLayer();
		// Each case lists gamePlayer, gameopponent, fiveSecgamePlayer, then the expected winner
		// total, loser total and label. Totals are never reset, so they accumulate: 2:0, then the
		// opponent's takedown makes it 2:2, and a prevented takedown leaves 2:2.
		Object[][] cases = { { 2, 0, false, 2, 0, "Takedown: 2 points" }, { 0, 2, false, 2, 2, "Takedown: 2 points" },
				{ 1, 1, true, 2, 2, "Takedown Prevented 0 points" } };
		for (Object[] c : cases) {
			set("gamePlayer", c[0]);
			set("gameopponent", c[1]);
			set("fiveSecgamePlayer", c[2]);
			invoke("callSecondTimer");
			idle(2100);
			// Stops the player's running animation so that it cannot affect the next case.
			player().stopAllActions();
			assertEquals(c[3], GameLayer.totalPointForWinner);
			assertEquals(c[4], GameLayer.totalPointForLoser);
			assertEquals(c[5], text("animationLabel"));
			assertEquals(c[3] + "", text("winnerPointLabel"));
			assertEquals(c[4] + "", text("loserPointLabel"));
		}
		// a state that matches none of the five-second tie's cases still goes on to the referee
		set("gamePlayer", 2);
		set("gameopponent", 1);
		set("checkIfTieOrNot", "fiveSecTie");
		set("fiveSecgameTie", true);
		invoke("callSecondTimer");
		until(() -> player().getTag() == 4, 10);
		// The sum stays at the 4 reached in the loop, so this path awards no points before the
		// referee (tag 4) appears.
		assertEquals(4, GameLayer.totalPointForWinner + GameLayer.totalPointForLoser);
	}

	@Test
	public void periodTwoScoresTheStartersMovesOnTheGreenLabel() {
		startLayer();
		set("playerSelectedPosition", "bottom");
		set("checkdifferences", 3);
		String[] moves = { "Nearfall: 2 points", "Escape: 1 point" };
		// A starter's move (true) scores a two-point nearfall, and the other branch scores a
		// one-point escape. Together they make 2 + 1 = 3 for the winner.
		for (int i = 0; i < 2; i++) {
			set("gamePlayerPeriod2", 2);
			set("gameopponentPeriod2", 0);
			set("checkPlayerOrOpponent", i == 0);
			invoke("StartTimerForPeriod2WinLose");
			assertEquals(moves[i], text("animationLabel"));
		}
		assertEquals(3, GameLayer.totalPointForWinner);
		assertEquals("3", text("winnerPointLabel"));
		assertEquals("0", text("loserPointLabel"));
	}

	@Test
	public void aTieAfterPeriodThreeGoesToExtraTimeAndItsWinnerGetsOnePoint() {
		startLayer();
		set("stopPeriod3forPlayer", true);
		invoke("startTimerForPeriod3");
		until(() -> "Match Tie".equals(text("animationLabel")), 5);
		// One extra-time round won with 70 pairs is expected to add a single point and end the
		// match.
		playRound(70);
		until(() -> "Game Over.".equals(alertText()), 20);
		assertEquals(1, GameLayer.totalPointForWinner);
		assertEquals(0, GameLayer.totalPointForLoser);
	}

	@Test
	public void gameOverLayerShowsItsMessageAndItsRestartButtonFinishes() {
		startLayer();
		CCScene scene = GameOverLayer.scene("You won");
		CCDirector.sharedDirector().replaceScene(scene);
		GameOverLayer over = (GameOverLayer) scene.getChildren().get(0);
		assertEquals("You won", over.getLabel().getString());
		// A touch away from the menu must not finish the activity. Only the restart item does.
		tapGame(main, 10, 10);
		assertFalse(main.isFinishing());
		CCMenu menu = null;
		for (CCNode n : over.getChildren()) if (n instanceof CCMenu) menu = (CCMenu) n;
		tap(menu.getChildren().get(1));
		assertTrue(main.isFinishing());
	}

	@Test
	public void testLayerPlaysItsTwoAnimationsOneAfterTheOther() {
		startLayer();
		CCDirector.sharedDirector().replaceScene(TestLayer.scene());
		// The sprite starts with do_it2's texture. It reaches tag 7 by 5.3 s and tag 8 by 5.5 s,
		// switching to do_it1, and then stays at tag 8.
		assertSame(TestLayer.do_it2.getTexture(), TestLayer.player.getTexture());
		idle(5300);
		assertEquals(7, TestLayer.player.getTag());
		idle(200);
		assertEquals(8, TestLayer.player.getTag());
		assertSame(TestLayer.do_it1.getTexture(), TestLayer.player.getTexture());
		idle(20000);
		assertEquals(8, TestLayer.player.getTag());
	}

	@Test
	public void theComputerPicksThePositionWhenTheRefereeIsRed() {
		startLayer();
		CCNode referee = player();
		set("checkGreenPositionOrRed", false);
		referee.setTag(4);
		layer.spriteMoveFinished(referee);
		assertEquals("Please wait for opponent", text("selectPosition"));
		idle(2100);
		assertTrue(get("playerSelectedPosition").equals("bottom") || get("playerSelectedPosition").equals("Top"));
		assertEquals("Period 2", text("PeriodOnTop"));
		assertFalse(layer.getChildren().contains(referee));
		until(() -> player().getTag() == 8, 10);
	}

	// ---- helpers ----

	private WrestleScreen openMatchFromWrestleScreen() {
		return openMatch(start(WrestleScreen.class));
	}

	/** Taps "Wrestle the Computer", opens the MainActivity it starts and waits until the instructions go. */
	private WrestleScreen openMatch(WrestleScreen wrestle) {
		wrestle.findViewById(R.id.Friends).performClick();
		enter(wrestle);
		// Waits up to six seconds for the instructions screen to leave the layer, so the first tap
		// reaches the game menus.
		until(() -> !layer.getChildren().contains(get("instructionsScreen")), 6);
		return wrestle;
	}

	/** MainActivity opened as WrestleScreen's button opens it, for the rules. */
	private void startLayer() {
		// These are the two Links flags that WrestleScreen's button sets before it starts
		// MainActivity.
		Links.playWithcomputer = true;
		Links.gameStarter = true;
		enter(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** Starts the MainActivity that WrestleScreen started, as Android would. */
	private void enter(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails at once if WrestleScreen started anything other than MainActivity.
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		enter(next);
	}

	private void enter(Intent intent) {
		// setup() runs create, start and resume, which builds the cocos2d scene and sets
		// GameLayer.layer.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		layer = (GameLayer) GameLayer.layer;
	}

	/** Waits for the next round to open, taps left and right the given number of times each, and waits for its end. */
	private void playRound(int pairs) {
		// Waits for touches to open, taps the given number of pairs, and then waits up to fifteen
		// seconds for the round to close.
		until(() -> GameLayer.disableTouch, 10);
		for (int i = 0; i < pairs; i++) {
			tap(item("menuleft"));
			tap(item("menuright"));
		}
		until(() -> !GameLayer.disableTouch, 15);
	}

	private CCNode player() { return (CCNode) get("player"); }

	/**
	 * The tap target is the menu's second child, which is the item the tests press.
	 */
	private CCNode item(String menu) { return ((CCMenu) get(menu)).getChildren().get(1); }

	private String text(String label) {
		CCLabel l = (CCLabel) get(label);
		// Returns null when the label has not been created yet, so callers can poll for it.
		return l == null ? null : l.getString();
	}

	/** A touch on the item's place: the menus sit at the layer's origin, so its position is on the screen, y from the bottom. */
	private void tap(CCNode item) {
		CGPoint p = item.getPosition();
		tapGame(main, p.x, p.y);
	}


	private Object get(String name) { return field(name, layer, null, false); }

	private void set(String name, Object value) { field(name, layer, value, true); }

	private static Object getStatic(String name) { return field(name, null, null, false); }

	/**
	 * With on null the field is read as a static one. On a write the value is set and then read
	 * back, so set also returns what was stored.
	 */
	private static Object field(String name, Object on, Object value, boolean write) {
		try {
			Field f = GameLayer.class.getDeclaredField(name);
			f.setAccessible(true);
			if (write) f.set(on, value);
			return f.get(on);
		} catch (ReflectiveOperationException e) {
			// A missing field or failed access fails the test instead of being skipped.
			throw new AssertionError(e);
		}
	}

	private void invoke(String name, Object... args) {
		try {
			// Matches only by name and argument count and calls the first match. Boxed arguments
			// such as Integer are unboxed by Method.invoke to fit int parameters.
			for (Method m : GameLayer.class.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					m.invoke(layer, args);
					return;
				}
			throw new AssertionError("no method " + name);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
