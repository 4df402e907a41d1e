/*
 * Drives the game's flow on one libGDX stage: a main menu, a level-select grid of 24 numbered
 * tiles per page, loading overlays, a level in play and a result panel. The int phase records
 * which of these is active (1 menu, 2 level select, 3 level play, 0 after startLoading) and
 * decides what the back key does. Actors on the stage call back into this screen: ReadyActor into
 * buildHud, ResultActor into buildResultButtons, and Tile into startLevel and the fade callbacks.
 * The button fields are reused across screens, so each builder reassigns them and each teardown
 * removes the set its builder added.
 */
package com.bravofen.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.bravofen.sexypuzzle.GridCursor;

public class GameScreen implements Screen, GameHost {

    private Stage stage;
    /**
     * Each Tile takes its x from nextPosX and its y from getY, so tiles are laid out in the order
     * they are created.
     */
    public GridCursor position = new GridCursor(20, 250);
    public int tilesLeft;
    public Tile[] tiles;
    /**
     * Set by a tile whose click is accepted and cleared in setReady, so only one level start can
     * be under way at a time.
     */
    public boolean busy;
    private LoadingScreen overlay;
    public int phase;
    private PieceGroup claw;
    private FadeActor logo;
    private MenuButton startButton, menuButton, nextButton, restartButton,
            quitButton, helpButton, reviewButton;
    private LogoActor selectBox;
    public PuzzleBoard board;
    private ScoreActor scoreLabel;
    private ResultActor resultActor;
    /**
     * Last frame time stored by render, which the actors read in their draw methods.
     */
    public float delta;
    public MainGame app;
    private int level;

    public GameScreen(MainGame game) {
        app = game;
        busy = false;
        // The stage works in an 800 by 480 world; LoadingScreen is built with mode 0 here, 1 in
        // showLevelSelectLoading and 2 in showLevelLoading.
        stage = new GameStage(this, 800, 480, false, game.getBatch());
        overlay = new LoadingScreen(this, 0);
        stage.addActor(overlay);
        // Catching the back key keeps Android from handling it, so GameStage.keyDown can pass it
        // to onBackKey.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Code 2 is sent for every back press; in phase 0 the press does nothing more.
     */
    public void onBackKey() {

        app.sendMessage(2);

        switch (phase) {
            case 1:
                quitGame();
                break;
            case 2:
                exitLevelSelect();
                break;
            case 3:
                exitLevel();
                break;
            default:
                break;
        }
    }

    public void quitGame() {
        app.sendMessage(1004);
    }

    public void exitLevelSelect() {
        // startLevel(0) is never refused, since its lock only applies from 12 up, so here it just
        // takes down the select box, arrows and tiles and sets level to 0.
        startLevel(0);

        enterMenu(false);
    }

    /**
     * Works from a level in play or from its result panel, because resetUi handles both.
     */
    public void exitLevel() {
        app.sendMessage(0);
        resetUi();
        showLevelSelect();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Passes the current level number to the host in an Android Message whose what is 1011.
     */
    public void shareLevel() {
        Message msg = new Message();
        msg.what = 1011;
        msg.arg1 = level;
        app.host.send(msg);
    }

    /**
     * page is the page of 24 levels shown, from 0 to 4. Every tile fades out left, and the last
     * one to finish schedules the next page.
     */
    public void nextPage() {
        // Clamped so page stays in 0..4; on page 4 the tile tags run from 97 to 120.
        if (app.page < 4)
            app.page++;
        updateButtons();
        for (int i = 0; i < 24; i++) {
            tiles[i].startFadeOutLeft();
        }
    }

    public void previousPage() {
        if (app.page > 0)
            app.page--;
        updateButtons();
        for (int i = 0; i < 24; i++) {
            tiles[i].startFadeOutRight();
        }
    }

    public void updateButtons() {
        switch (app.page) {
            case 0:
                quitButton.setVisible(false);
                break;
            case 4:
                restartButton.setVisible(false);
                break;
            default:
                quitButton.setVisible(true);
                restartButton.setVisible(true);
                break;
        }
    }

    public void onFail() {
        app.sendMessage(4);
        scoreLabel.addFail();
        stage.addActor(new FailBanner(this));
    }

    public void showResult() {
        app.sendMessage(7);
        menuButton.remove();
        nextButton.remove();
        restartButton.remove();
        quitButton.remove();
        helpButton.remove();
        // Score and fails are read before scoreLabel is removed and are handed to ResultActor,
        // which stores the level score.
        int score = scoreLabel.getScore();
        int fails = scoreLabel.getFails();
        scoreLabel.remove();
        resultActor = new ResultActor(this, score, fails);
        stage.addActor(resultActor);
        app.sendMessage(0);
    }

    public void buildResultButtons() {
        // The HUD fields are reused for the result buttons, and removeResult later removes these
        // same fields.
        nextButton = new MenuButton(this, MenuButton.SHARE);
        menuButton = new MenuButton(this, MenuButton.MENU);
        restartButton = new MenuButton(this, MenuButton.RELOAD);
        // Levels from 120 up get no skip button; quitButton then still holds the HUD button
        // already removed in showResult, and removing an actor that has no parent does nothing.
        if (level < 120) {
            quitButton = new MenuButton(this, MenuButton.SKIP);
            stage.addActor(quitButton);
        }

        stage.addActor(nextButton);
        stage.addActor(menuButton);
        stage.addActor(restartButton);
    }

    /**
     * level is unchanged, so the board that setReady builds after loading is the same level again.
     */
    public void retry() {
        removeResult();
        showLevelLoading();
    }

    /**
     * A visible result panel is taken down by removeResult; otherwise a level is in play, so its
     * board textures are freed and its board and HUD are removed.
     */
    public void resetUi() {
        if (resultActor != null) {
            removeResult();
        } else {
            board.disposeTextures();
            board.remove();
            menuButton.remove();
            nextButton.remove();
            restartButton.remove();
            quitButton.remove();
            helpButton.remove();
            scoreLabel.remove();
        }
    }

    public void removeResult() {
        resultActor.remove();
        menuButton.remove();
        nextButton.remove();
        restartButton.remove();
        quitButton.remove();
        board.disposeTextures();
        board.remove();
        resultActor = null;
    }

    @Override
    public void setReady() {
        app.sendMessage(1);
        busy = false;
        // The board is built here for the stored level, but buildHud adds it to the stage only
        // after ReadyActor's pause.
        board = new PuzzleBoard(this, level);
        stage.addActor(new ReadyActor(this));
    }

    public void buildHud() {
        menuButton = new MenuButton(this, MenuButton.LEFT);
        nextButton = new MenuButton(this, MenuButton.RIGHT);
        restartButton = new MenuButton(this, MenuButton.DOWN);
        quitButton = new MenuButton(this, MenuButton.UP);
        helpButton = new MenuButton(this, MenuButton.CHECK);

        // The board goes on first so the buttons and score label draw above it.
        stage.addActor(board);
        stage.addActor(nextButton);
        stage.addActor(quitButton);
        stage.addActor(menuButton);
        stage.addActor(restartButton);
        stage.addActor(helpButton);

        scoreLabel = new ScoreActor(this);
        stage.addActor(scoreLabel);
    }

    public void hideMenu() {
        startButton.remove();
        quitButton.remove();
        menuButton.remove();
        helpButton.remove();
        reviewButton.remove();
        // The logo is not removed here; it is only told to fade.
        logo.startFade();
    }

    final void spawnTiles(int motion) {
        // Tags start at page*24+1, so page 2 shows levels 49 to 72.
        int tag = app.page * 24 + 1;

        tiles = new Tile[24];
        for (int i = 0; i < 24; i++) {
            tiles[i] = new Tile(this, 1, motion, tag + i);
            stage.addActor(tiles[i]);
            // tilesLeft counts up per tile and is cleared in showLevelSelect, not here; the fade
            // callbacks count it back to zero.
            tilesLeft++;
        }
        phase = 2;
    }

    public void onTileFadedLeft(Tile tile) {
        tilesLeft--;
        tile.remove();
        // Only the last tile to finish schedules the next page, 0.3 s later, through
        // SpawnStartRowTask with motion 0.
        if (tilesLeft == 0)
            Timer.schedule(new SpawnStartRowTask(this), 0.3f);
    }

    public void onTileFadedRight(Tile tile) {
        tilesLeft--;
        tile.remove();
        // Motion 5 makes the new tiles enter moving right, the reverse of a forward page change.
        if (tilesLeft == 0)
            Timer.schedule(new SpawnLaterRowTask(this), 0.3f);
    }

    public boolean startLevel(int lvl) {
        boolean result = false;
        // Levels 12 and up are refused while app.state is 0: code 1010 is sent, level and the
        // select screen are left as they are, and false tells the caller not to load. For example,
        // lvl 11 loads and lvl 12 does not.
        if (lvl >= 12 && this.app.state == 0) {
            this.app.sendMessage(1010);
        } else {
            level = lvl;
            selectBox.remove();
            quitButton.remove();
            restartButton.remove();
            for (int t = 0; t < 24; t++) {
                tiles[t].remove();
            }
            result = true;
        }
        return result;
    }

    public void showLevelLoading() {
        overlay = new LoadingScreen(this, 2);
        stage.addActor(overlay);
    }

    public void showLevelSelectLoading() {
        overlay = new LoadingScreen(this, 1);
        stage.addActor(overlay);
    }

    public boolean advanceLevel() {
        boolean result = true;
        // Applies the same lock as startLevel to the next level, so from level 11 it is refused
        // while app.state is 0, and the result panel stays up.
        if (app.state == 0 && level + 1 >= 12) {
            result = false;
            app.sendMessage(1010);
        } else {
            removeResult();
            level = level + 1;
            showLevelLoading();
        }
        return result;
    }

    public void returnToMenu() {
        removeResult();
        enterMenu(false);
    }

    @Override
    public void render(float delta) {
        this.delta = delta;
        Gdx.graphics.getGL20().glClearColor(1, 1, 1, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Only draw runs and stage.act is never called, so actors advance their animations inside
        // draw using the stored delta.
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    public void sendMessage(int code) {
        app.sendMessage(code);
    }

    @Override
    public void startLoading() {

        phase = 0;

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void enterMenu(boolean fromStart) {
        phase = 1;

        if (fromStart) {
            // The claw is added only on the first entry, so coming back to the menu does not add a
            // second one.
            claw = new PieceGroup(this, app.atlas.findRegion("garra"));
            stage.addActor(claw);
        }

        // The logo and start button are added last, so they draw above the other menu buttons.
        logo = new FadeActor(app.atlas.findRegion("logo"), this);
        startButton = new MenuButton(this, MenuButton.START_GAME);
        quitButton = new MenuButton(this, MenuButton.TOGGLE_FX);
        menuButton = new MenuButton(this, MenuButton.TOGGLE_SOUND);
        helpButton = new MenuButton(this, MenuButton.MAS_JUEGOS);
        reviewButton = new MenuButton(this, MenuButton.REVIEW);
        stage.addActor(helpButton);
        stage.addActor(reviewButton);
        stage.addActor(quitButton);
        stage.addActor(menuButton);
        stage.addActor(logo);
        stage.addActor(startButton);
    }

    @Override
    public MainGame getGame() {
        return app;
    }

    @Override
    public float getDelta() {
        return delta;
    }

    @Override
    public void showLevelSelect() {
        // Reset before spawnTiles counts the new tiles up to 24.
        tilesLeft = 0;
        selectBox = new LogoActor(app.atlas.findRegion("select"));
        quitButton = new MenuButton(this, MenuButton.BACK);
        restartButton = new MenuButton(this, MenuButton.NEXT);
        stage.addActor(selectBox);
        stage.addActor(quitButton);
        stage.addActor(restartButton);

        if (app.page == 0)
            quitButton.setVisible(false);

        if (app.page == 4)
            restartButton.setVisible(false);

        // Motion 0 makes the tiles slide in leftwards from 70 px right of their places.
        spawnTiles(0);
    }

    @Override
    public void show() {
    }

    @Override
    public void dispose() {
    }
}
