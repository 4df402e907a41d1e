package com.bravofen.game;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;

/**
 * Screen for the menu, level select and play. phase selects the back-key action: 1 menu, 2 level
 * select, 3 playing.
 */
public class GameScreen implements Screen, GameHost {

    private Stage stage;
    public com.bravofen.sexypuzzle.GridCursor position = new com.bravofen.sexypuzzle.GridCursor(20, 250);
    public int tilesLeft;
    public Tile[] tiles;
    public boolean busy;
    private LoadingScreen overlay;
    public int phase;
    private PieceGroup claw;
    private FadeActor logo;
    private MenuButton backButton, menuButton, nextButton, restartButton,
            quitButton, helpButton, endButton;
    private LogoActor selectBox;
    public PuzzleBoard board;
    private ScoreActor scoreLabel;
    private ResultActor resultActor;
    public float delta;
    public MainGame app;
    private int level;

    public GameScreen(MainGame swp) {
        app = swp;
        busy = false;
        stage = new GameStage(this, 800, 480, false, swp.getBatch());
        overlay = new LoadingScreen(this, 0);
        stage.a(overlay);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
    }

    public void onBackKey() {

        app.sendMessage(2);

        switch (phase) {
            case 1:
                quitGame();
                break;
            case 2:
                restart();
                break;
            case 3:
                startNewGame();
                break;
            default:
                break;
        }
    }

    public void quitGame() {
        app.sendMessage(1004);
    }

    public void restart() {
        startLevel(0);

        enterMenu(false);
    }

    public void startNewGame() {
        app.sendMessage(0);
        resetUi();
        enableAll();
    }

    public int getLevel() {
        return level;
    }

    public void sendScore() {
        Message msg = new Message();
        msg.what = 1011;
        msg.arg1 = level;
        app.host.send(msg);
    }

    /**
     * counter selects the page of 24 levels, from 0 to 4. Every tile fades out left, and the last
     * one to finish schedules the next page.
     */
    public void raiseDifficulty() {
        if (app.counter < 4)
            app.counter++;
        updateButtons();
        for (int i = 0; i < 24; i++) {
            tiles[i].startDrop();
        }
    }

    public void lowerDifficulty() {
        if (app.counter > 0)
            app.counter--;
        updateButtons();
        for (int i = 0; i < 24; i++) {
            tiles[i].startReveal();
        }
    }

    public void updateButtons() {
        switch (app.counter) {
            case 0:
                quitButton.a(false);
                break;
            case 4:
                restartButton.a(false);
                break;
            default:
                quitButton.a(true);
                restartButton.a(true);
                break;
        }
    }

    public void onFail() {
        app.sendMessage(4);
        scoreLabel.addFail();
        stage.a(new FailBanner(this));
    }

    public void showResult() {
        app.sendMessage(7);
        menuButton.a();
        nextButton.a();
        restartButton.a();
        quitButton.a();
        helpButton.a();
        int score = scoreLabel.getScore();
        int fails = scoreLabel.getFails();
        scoreLabel.a();
        resultActor = new ResultActor(this, score, fails);
        stage.a(resultActor);
        app.sendMessage(0);
    }

    public void buildLevelUi() {
        nextButton = new MenuButton(this, 43);
        menuButton = new MenuButton(this, 40);
        restartButton = new MenuButton(this, 41);
        if (level < 120) {
            quitButton = new MenuButton(this, 42);
            stage.a(quitButton);
        }

        stage.a(nextButton);
        stage.a(menuButton);
        stage.a(restartButton);
    }

    public void retry() {
        removeResult();
        showEndOverlay();
    }

    public void resetUi() {
        if (resultActor != null) {
            removeResult();
        } else {
            board.disposeTextures();
            board.a();
            menuButton.a();
            nextButton.a();
            restartButton.a();
            quitButton.a();
            helpButton.a();
            scoreLabel.a();
        }
    }

    public void removeResult() {
        resultActor.a();
        menuButton.a();
        nextButton.a();
        restartButton.a();
        quitButton.a();
        board.disposeTextures();
        board.a();
        resultActor = null;
    }

    @Override
    public void setReady() {
        app.sendMessage(1);
        busy = false;
        board = new PuzzleBoard(this, level);
        stage.a(new ReadyActor(this));
    }

    public void buildHud() {
        menuButton = new MenuButton(this, 10);
        nextButton = new MenuButton(this, 11);
        restartButton = new MenuButton(this, 12);
        quitButton = new MenuButton(this, 13);
        helpButton = new MenuButton(this, 20);

        stage.a(board);
        stage.a(nextButton);
        stage.a(quitButton);
        stage.a(menuButton);
        stage.a(restartButton);
        stage.a(helpButton);

        scoreLabel = new ScoreActor(this);
        stage.a(scoreLabel);
    }

    public void hideHud() {
        backButton.a();
        quitButton.a();
        menuButton.a();
        helpButton.a();
        endButton.a();
        logo.startFade();
    }

    final void spawnTiles(int motion) {
        // Tags start at counter*24+1, so page 2 shows levels 49 to 72.
        int tag = app.counter * 24 + 1;

        tiles = new Tile[24];
        for (int i = 0; i < 24; i++) {
            tiles[i] = new Tile(this, 1, motion, tag + i);
            stage.a(tiles[i]);
            // tilesLeft counts up per tile and is cleared in enableAll, not here; the fade
            // callbacks count it back to zero.
            tilesLeft++;
        }
        phase = 2;
    }

    public void onTileFadedLeft(Tile gt) {
        tilesLeft--;
        gt.a();
        // The next page is spawned only after the last tile has faded, with a 0.3 s pause.
        if (tilesLeft == 0)
            Timer.schedule(new SpawnStartRowTask(this), 0.3f);
    }

    public void onTileFadedRight(Tile gt) {
        tilesLeft--;
        gt.a();
        if (tilesLeft == 0)
            Timer.schedule(new SpawnLaterRowTask(this), 0.3f);
    }

    public boolean startLevel(int lvl) {
        boolean result = false;
        // With app.state 0, levels 12 and above are not started; message 1010 is sent instead and
        // false is returned, so the tile clears its busy flag.
        if (lvl >= 12 && this.app.state == 0) {
            this.app.sendMessage(1010);
        } else {
            level = lvl;
            selectBox.a();
            quitButton.a();
            restartButton.a();
            for (int t = 0; t < 24; t++) {
                tiles[t].a();
            }
            result = true;
        }
        return result;
    }

    public void showEndOverlay() {
        overlay = new LoadingScreen(this, 2);
        stage.a(overlay);
    }

    public void showIntroOverlay() {
        overlay = new LoadingScreen(this, 1);
        stage.a(overlay);
    }

    public boolean advanceLevel() {
        boolean result = true;
        // Same level-12 limit as startLevel, checked against the next level.
        if (app.state == 0 && level + 1 >= 12) {
            result = false;
            app.sendMessage(1010);
        } else {
            removeResult();
            level = level + 1;
            showEndOverlay();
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
        // The stage is cleared to white every frame before drawing.
        Gdx.graphics.getGL20().glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        this.stage.a();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void b() {
    }

    public void setAppState(int state) {
        app.sendMessage(state);
    }

    @Override
    public void loadResources() {

        phase = 0;

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void enterMenu(boolean isPlaceholder) {
        phase = 1;

        if (isPlaceholder) {
            claw = new PieceGroup(this, app.atlas.a("garra"));
            stage.a(claw);
        }

        logo = new FadeActor(app.atlas.a("logo"), this);
        backButton = new MenuButton(this, 1);
        quitButton = new MenuButton(this, 2);
        menuButton = new MenuButton(this, 3);
        helpButton = new MenuButton(this, 6);
        endButton = new MenuButton(this, 7);
        stage.a(helpButton);
        stage.a(endButton);
        stage.a(quitButton);
        stage.a(menuButton);
        stage.a(logo);
        stage.a(backButton);
    }

    @Override
    public MainGame getGame() {
        return app;
    }

    @Override
    public float getDelta() {
        return delta;
    }

    /**
     * Opens level select: resets the tile count, adds the page buttons and spawns the first page
     * sliding in.
     */
    @Override
    public void enableAll() {
        tilesLeft = 0;
        selectBox = new LogoActor(app.atlas.a("select"));
        quitButton = new MenuButton(this, 31);
        restartButton = new MenuButton(this, 30);
        stage.a(selectBox);
        stage.a(quitButton);
        stage.a(restartButton);

        // The page-back button is disabled on the first page and the page-forward button on the
        // last.
        if (app.counter == 0)
            quitButton.a(false);

        if (app.counter == 4)
            restartButton.a(false);

        spawnTiles(0);
    }

    @Override
    public void a() {
    }
}
