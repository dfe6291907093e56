package com.torroRo.GameScene;
import android.app.ProgressDialog;
import android.util.Log;

import com.torroRo.R;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Game screen layer. It also receives the multiplayer client's room, notify, connection, chat and
 * lobby callbacks.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener
{
    boolean startCountdown = false;
    private String WhoWon;
    protected CCLabel _PlayerStatus = null;
    boolean checkGreenPositionOrRed = false;
    boolean positionSent = false;
    boolean stopPeriod3forPlayer = false;
    CCSpriteSheet RefereeMove;

    ProgressDialog dialogue;
    int savePointforPlayer;
    int savePointforOpponent;
    CCSprite player;
    CCSprite powerBar;
    CCSprite powerBarRight;
    CCProgressTimer progressBar;
    CCProgressTimer progressBarRight;
    CCSpriteSheet firstMove;
    CCSprite refreeImage;
    CCSprite tapButton;
    CCSprite tapButton1;
    CCSprite tapButton2;
    CCSprite _tapButton1;
    CCSprite _tapButton2;
    CCMenu menuright;
    CCMenu menuleft;
    CCMenu bottomP;
    CCMenu topC;
    CCMenu neutralR;
    CCSprite MainMenuButton1;
    CCSprite MainMenuButton2;
    CCSprite MainMenuButton3;
    CCSprite _MainMenuButton1;
    CCSprite _MainMenuButton2;
    CCSprite _MainMenuButton3;
    boolean hitAPIOnce = false;
    int TotalScoreForPlayer = 0;
    int TotalScoreForOpponent = 0;
    /**
     * Static, so it is shared across layer instances and can be written by the static randInt.
     */
    static int TotalScoreForComputerOpponent;
    /**
     * Captured once when the layer is constructed. Later display size changes are not picked up.
     */
    CGSize winSize = CCDirector.sharedDirector().displaySize();
    protected CCLabel selectPosition = null;
    protected CCLabel startPeriods = null;
    int i = 0;
    int changePeriodStatus;
    float scaleValueForPeriod2;
    float scaleValueForLabels;
    float winnerpointheight;
    CCTexture2D texture;

    String selectAnimation = "";


    /**
     * Replaces the previous sheet and the status label, then plays frames start..end-1 on player
     * at 0.15 s per frame. spriteMoveFinished is called when the animation ends. player must be
     * non-null.
     */
    void AnimationsForPeriod2(String image, int start, int end, int divideWidth, int divideHeight, int frameWidth, int frameHeight, int tagValue)
    {
        if (firstMove != null)
        {
            firstMove.cleanup();
            firstMove.stopAllActions();
            try
            {
                firstMove.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (_PlayerStatus != null)
        {
            try
            {
                GameLayer.this.removeChild(_PlayerStatus, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        firstMove = CCSpriteSheet.spriteSheet(image);
        CCAnimation animation = CCAnimation.animation("Move", 0.15f);

        // The texture always comes from the sheet just created, never from an earlier call.
        texture = null;
        if (texture == null)
        {
            texture = firstMove.getTexture();
        }
        // Cut the sheet into a grid and add the frames from start to end
        for (int i = start; i < end; i++)
        {

            // Frame i sits at column i % divideWidth and row i / divideWidth. With frameWidth 1024
            // and divideWidth 4 each cell is 256 wide (integer division), so i = 5 starts at x =
            // 256 in the second row. end is exclusive.
            int x = i % divideWidth;
            int y = i / divideWidth;
            animation.addFrame(texture, CGRect.make(frameWidth / divideWidth * x, frameHeight / divideHeight * y, frameWidth / divideWidth, frameHeight / divideHeight));

        }

        CCIntervalAction actionC = CCAnimate.action(animation);
        // Runs spriteMoveFinished on this layer once the last frame has shown.
        CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");
        CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
        // The animation runs on player, which takes the period scale and tag. The new sheet is not
        // attached here.
        player.setScale(scaleValueForPeriod2);
        player.setTag(tagValue);
        player.runAction(mseq);
    }

    /**
     * Same as AnimationsForPeriod2, but each frame lasts 0.47 s.
     */
    void AnimationsForPeriod2Top(String image, int start, int end, int divideWidth, int divideHeight, int frameWidth, int frameHeight, int tagValue)
    {
        if (firstMove != null)
        {
            firstMove.cleanup();
            firstMove.stopAllActions();
            try
            {
                firstMove.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (_PlayerStatus != null)
        {
            try
            {
                GameLayer.this.removeChild(_PlayerStatus, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        firstMove = CCSpriteSheet.spriteSheet(image);
        CCAnimation animation = CCAnimation.animation("Move", 0.47f);

        texture = null;
        if (texture == null)
        {
            texture = firstMove.getTexture();

        }
        for (int i = start; i < end; i++)
        {

            int x = i % divideWidth;
            int y = i / divideWidth;
            animation.addFrame(texture, CGRect.make(frameWidth / divideWidth * x, frameHeight / divideHeight * y, frameWidth / divideWidth, frameHeight / divideHeight));


        }
        CCIntervalAction actionC = CCAnimate.action(animation);
        CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");
        CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
        player.setScale(scaleValueForPeriod2);
        player.setTag(tagValue);
        player.runAction(mseq);


    }

    /**
     * Each non-null field triggers removeAllChildren(true) on this layer. The first such call
     * detaches every child, and later calls find the layer already empty. Fields are then set to
     * null so later null checks treat them as gone.
     */
    void freeMemoryFromSprites()
    {

        if (player != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            player = null;
        }

        if (powerBar != null)
        {
            try
            {
                removeAllChildren(true);    
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            powerBar = null;
        }

        if (powerBarRight != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            powerBarRight = null;
        }

        if (progressBar != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            progressBar = null;
        }

        if (progressBarRight != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            progressBarRight = null;
        }

        if (firstMove != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            firstMove = null;
        }

        if (refreeImage != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            refreeImage= null;
        }

        if(RefereeMove!=null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            RefereeMove=null;
        }

        if (tapButton != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // tapButton also gets its own actions stopped and its children removed after the layer
            // has detached it.
            tapButton.cleanup();
            tapButton.stopAllActions();
            tapButton.removeFromParentAndCleanup(true);
            tapButton.removeAllChildren(true);
            tapButton.removeSelf();
            tapButton= null;
        }

        if (tapButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            tapButton1 = null;
        }

        if (tapButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            tapButton2 = null;
        }

        if (MainMenuButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton1 = null;
        }

        if (MainMenuButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton2  = null;
        }

        if (MainMenuButton3 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton3 = null;
        }

        if (_tapButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _tapButton1 = null;
        }

        if (_tapButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _tapButton2 = null;
        }

        if (_MainMenuButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton1 = null;
        }

        if (_MainMenuButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton2 = null;
        }

        if (_MainMenuButton3 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton3 = null;
        }

        // menuleft and menuright are detached but keep their references, unlike the sprites above.
        if (menuleft != null)
        {
            try
            {
                GameLayer.this.removeChild(menuleft, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (menuright != null)
        {
            try
            {
                GameLayer.this.removeChild(menuright, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The sound loops until stopCountdown releases it.
     */
    void startCountdown()
    {
        SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.countdown, true);
    }

    /**
     * Releases every loaded effect and sound, not just the countdown.
     */
    static void stopCountdown()
    {
        try
        {
            SoundEngine.sharedEngine().realesAllEffects();
            SoundEngine.sharedEngine().realesAllSounds();
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Takes off the referee, the prompt label and the three position menus. Each one is checked
     * for null and removed on its own, so a missing piece does not block the rest.
     */
    void removePositionView()
    {
        if (refreeImage != null)
        {
            try
            {
                removeChild(refreeImage, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (selectPosition != null)
        {
            try
            {
                removeChild(selectPosition, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (bottomP != null)
        {
            try
            {
                removeChild(bottomP, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (topC != null)
        {
            try
            {
                removeChild(topC, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
        }
        if (neutralR != null)
        {
            try
            {
                removeChild(neutralR, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * selectAnimation must be stored before startPeriodTwo runs.
     */
    void startPeriod2Animation(String animation)
    {
        selectAnimation = animation;
        startPeriodTwo();
    }

    /**
     * Buckets the opponent score by tens: 1..10 gives 1, 11..20 gives 2, and so on up to 81..90
     * giving 9. Example: 35 gives 4. A score of 0 or less leaves savePointforOpponent at its
     * previous value.
     */
    void saveOpponentPoints()
    {
        if (TotalScoreForOpponent > 0 && TotalScoreForOpponent <= 10)
        {
            savePointforOpponent = 1;
        }
        if (TotalScoreForOpponent >= 11 && TotalScoreForOpponent <= 20)
        {
            savePointforOpponent = 2;

        }
        if (TotalScoreForOpponent >= 21 && TotalScoreForOpponent <= 30)
        {
            savePointforOpponent = 3;

        }
        if (TotalScoreForOpponent >= 31 && TotalScoreForOpponent <= 40)
        {
            savePointforOpponent = 4;

        }
        if (TotalScoreForOpponent >= 41 && TotalScoreForOpponent <= 50)
        {
            savePointforOpponent = 5;
        }
        if (TotalScoreForOpponent >= 51 && TotalScoreForOpponent <= 60)
        {
            savePointforOpponent = 6;

        }
        if (TotalScoreForOpponent >= 61 && TotalScoreForOpponent <= 70)
        {
            savePointforOpponent = 7;

        }
        if (TotalScoreForOpponent >= 71 && TotalScoreForOpponent <= 80)
        {
            savePointforOpponent = 8;

        }
        if (TotalScoreForOpponent >= 81 && TotalScoreForOpponent <= 90)
        {
            savePointforOpponent = 9;
        }
        if (TotalScoreForOpponent >= 91 && TotalScoreForOpponent <= 30)
        {
            savePointforOpponent = 9;
        }
    }

    /**
     * Same tens bucketing as saveOpponentPoints, applied to the player score. Example: 72 gives 8,
     * and 0 leaves the old value.
     */
    void savePointsForPlayer()
    {
        if (TotalScoreForPlayer > 0 && TotalScoreForPlayer <= 10)
        {
            savePointforPlayer = 1;

        }
        if (TotalScoreForPlayer >= 11 && TotalScoreForPlayer <= 20)
        {
            savePointforPlayer = 2;

        }
        if (TotalScoreForPlayer >= 21 && TotalScoreForPlayer <= 30)
        {
            savePointforPlayer = 3;

        }
        if (TotalScoreForPlayer >= 31 && TotalScoreForPlayer <= 40)
        {
            savePointforPlayer = 4;

        }
        if (TotalScoreForPlayer >= 41 && TotalScoreForPlayer <= 50)
        {
            savePointforPlayer = 5;
        }
        if (TotalScoreForPlayer >= 51 && TotalScoreForPlayer <= 60)
        {
            savePointforPlayer = 6;

        }
        if (TotalScoreForPlayer >= 61 && TotalScoreForPlayer <= 70)
        {
            savePointforPlayer = 7;

        }
        if (TotalScoreForPlayer >= 71 && TotalScoreForPlayer <= 80)
        {
            savePointforPlayer = 8;

        }
        if (TotalScoreForPlayer >= 81 && TotalScoreForPlayer <= 90)
        {
            savePointforPlayer = 9;
        }
        if (TotalScoreForPlayer >= 91 && TotalScoreForPlayer <= 30)
        {
            savePointforPlayer = 9;
        }
    }

    /**
     * Redraws the referee and the three position choices for the next period. The branch is picked
     * by checkGreenPositionOrRed and Links.gameStarter. Only the two branches that start the
     * ten-second timer pass callback names to the images; the waiting branches pass empty names.
     */
    void startPeriod3()
    {
        stopPeriod3forPlayer = true;

        // The old referee sprite is stopped and detached before a new one replaces the field, so
        // only one is on screen.
        if (refreeImage != null)
        {
            refreeImage.cleanup();
            refreeImage.stopAllActions();
            try
            {
                refreeImage.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            refreeImage.removeAllChildren(true);
            refreeImage.removeSelf();
        }
        refreeImage = CCSprite.sprite("offical_referee_img.png");
        refreeImage.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 1.8f));
        refreeImage.setScale(0.8f);
        addChild(refreeImage, 1);


        if (checkGreenPositionOrRed && Links.gameStarter)
        {
            Log.d("Condition 1 true", "Condition 1 true");

            // Against the computer, the waiting side advances the period counter and redraws both
            // period labels itself. It then lets the computer-response timer answer.
            if (Links.playWithcomputer)
            {
                changePeriodStatus = changePeriodStatus + 1;
                SetPeriodLabels(String.valueOf(changePeriodStatus));
                addTopPeriod(String.valueOf(changePeriodStatus));
                startTimerForComputerResponse();

            }
            BottomImage("bottom_img_red.png", "");
            CenterImage("top_img_red.png", "");
            RightImage("neutral_img_red.png", "");
            addlabels("Please wait for opponent");
        }
        else if (checkGreenPositionOrRed && !Links.gameStarter)
        {
            Log.d("Condition 2 true", "Condition 2 true");

            calledTenSecPositionTimer();
            BottomImage("bottom_img_red_dark.png", "addBottomImage");
            CenterImage("top_img_red_dark.png", "addCenterImage");
            RightImage("neutral_img_red_dark.png", "addRightImage");
            addlabels("Please choose a position");
        }
        else if (!checkGreenPositionOrRed && Links.gameStarter)
        {
            Log.d("Condition 3 true", "Condition 3 true");
            calledTenSecPositionTimer();
            // Cleared so that a position can be sent again in this period.
            positionSent = false;
            BottomImage("bottom_img.png", "addBottomImage");
            CenterImage("top_img.png", "addCenterImage");
            RightImage("neutral_img.png", "addRightImage");
            addlabels("Please choose a position");
        }
        else if (!checkGreenPositionOrRed && !Links.gameStarter)
        {
            Log.d("Condition 4 true", "Condition 4 true");

            // The computer timer is started before the labels update here. Because it is posted to
            // the UI thread, it runs after this method returns in either order.
            if (Links.playWithcomputer)
            {
                startTimerForComputerResponse();
                changePeriodStatus = changePeriodStatus + 1;
                SetPeriodLabels(String.valueOf(changePeriodStatus));
                addTopPeriod(String.valueOf(changePeriodStatus));

            }
            BottomImage("bottom_img_blurr.png", "");
            CenterImage("top_img_blurr.png", "");
            RightImage("neutral_img_blurr.png", "");
            addlabels("Please wait for opponent");
        }
        else
        {

            Log.d("Condition 5 true", "Condition 5 true");
        }
    }

    /**
     * The timer is created and started on the Android UI thread rather than on the caller's
     * thread.
     */
    void calledTenSecPositionTimer()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d("calledTenSecPositionTimer : ", "calledTenSecPositionTimer");
                new TenSecTimer(10000, 1000).Start();
            }
        });
    }

    /**
     * Like calledTenSecPositionTimer, posted to the UI thread.
     */
    void startTimerForPeriod3()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new MyFifthTimerForPeriod3((long) 4000, 1000).Start();
            }
        });

    }

    /**
     * The flag is read and written only inside this UI-thread runnable, so two calls cannot both
     * post. It is set before execute, so a post that fails is not retried.
     */
    void hitAPI()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                try
                {

                    // A new dialog is built on every call, even when the post has already been
                    // sent.
                    dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());
                    // Post the game details only once
                    if (!hitAPIOnce)
                    {
                        hitAPIOnce = true;
                        new postGameDeails().execute();
                    }

                }
                catch (Exception e)
                {
                }
            }
        });

    }

    /**
     * Removes the previous label first so that only one period number is shown. With anchor (0, 0)
     * the label's bottom-left sits just left of centre (width / 2.05). winnerpointheight must be
     * non-zero, or the y position becomes infinite.
     */
    void SetPeriodLabels(String periodNumber)
    {
        if (startPeriods != null)
        {
            try
            {
                removeChild(startPeriods, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        startPeriods = CCLabel.makeLabel(periodNumber, "Marker Felt", scaleValueForLabels);
        startPeriods.setColor(ccColor3B.ccYELLOW);
        startPeriods.setAnchorPoint(0, 0);
        startPeriods.setPosition((winSize.width / (float) 2.05), winSize.height / (winnerpointheight));
        addChild(startPeriods, 1);
    }

    void showPlayerStatus()
    {
        if (_PlayerStatus != null)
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
        // WhoWon must be set before this call. Layer z-order 4 keeps the label above the z 1
        // referee and period label.
        _PlayerStatus = CCLabel.makeLabel(WhoWon, "Marker Felt", 50);
        _PlayerStatus.setColor(ccColor3B.ccWHITE);
        _PlayerStatus.setAnchorPoint(0, 0);
        // The anchor is bottom-left, so half the label width is subtracted to centre it. Example:
        // screen 800, label 200 gives x = 300.
        _PlayerStatus.setPosition((winSize.width / 2 - _PlayerStatus.getContentSize().width / 2), winSize.height / 1.5f);
        addChild(_PlayerStatus, 4);
    }

    // Picks a score for the computer opponent around the given value
    public static int randInt(int highestRandomValue)
    {

        Random rand = new Random();
        // nextInt needs a positive bound, so the spread is only drawn when h - 10 is at least 1.
        // For 10 or less the input is returned unchanged and also stored.
        if (highestRandomValue - 10 > 0)
        {
            int randomNum;
            if (rand.nextBoolean())
            {
                // Upper branch: nextInt(h - 10) + h gives h..2h-11. With h = 25 that is 25..39.
                randomNum = rand.nextInt(highestRandomValue - 10) + highestRandomValue;
                TotalScoreForComputerOpponent = randomNum;
            }
            else
            {
                // Lower branch: abs(nextInt(h - 10) - h) gives 11..h. With h = 25, nextInt yields
                // 0..14, the difference is -25..-11, and abs makes it 11..25.
                randomNum = Math.abs(rand.nextInt(highestRandomValue - 10) - highestRandomValue);
                TotalScoreForComputerOpponent = randomNum;
            }

            highestRandomValue = randomNum;
        }
        else
        {
            TotalScoreForComputerOpponent = highestRandomValue;
        }

        return highestRandomValue;
    }

    /**
     * Posted to the UI thread like the other timers.
     */
    void startTimerForComputerResponse()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new TimerForComputerResponse(2000, 1000).Start();
            }
        });

    }
}
