/*
 * Loads one level's JSON description and turns its header into the frog, the rails, the ball speed
 * and the engine settings that start a round. The constructor must run first, because loadJson
 * fills levelData, and createFrog, getRail and createEngineConfig all read its first element.
 * loadRails must run before countBalls, which measures the first stored rail. A level number maps
 * to a stage and to a slot within that stage, using levelsPerStage, which is shared by every
 * instance. The screen size in the static fields is also shared by every instance.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineConfig;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.frog.Frog;
import com.synovik.game.zuma.lib.json.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class Level
{
    /**
     * Shared by every Level; each constructor overwrites both from the current screen size, and
     * scaleToScreen reads screenWidth.
     */
    private static float             screenWidth = 0.0F;

    private static float             screenHeight = 0.0F;

    /**
     * Parsed level JSON; element 0 is the header map holding the "frog", "railtype" and "railN"
     * entries.
     */
    private List                     levelData;

    private int                      levelNumber= 0;

    private int                      stageNumber= 1;

    private int                      railType   = 0;

    private int                      lotus      = 0;

    private static int               levelsPerStage = 12;
    private int                      levelInStage  = 1;

    /**
     * Stays 0 until setYOffset sets it to 1010; getRail subtracts it only from points that take
     * the shifted-coordinate branch.
     */
    private int                      yOffset    = 0;

    private ArrayList<Rail> rails      = new ArrayList();

    public Level(int levelNumber)
    {
        screenWidth = GameSettings.designWidth;
        screenHeight = GameSettings.designHeight;
        this.levelNumber = levelNumber;
        // Level 25 gives (24 % 12) + 1 = 1 and stage 24 / 12 + 1 = 3, so the file read is
        // "data/lev3/level1.json".
        int levelInStage = (levelNumber - 1) % levelsPerStage + 1;
        String stagePath = "data/lev" + ((levelNumber - 1) / levelsPerStage + 1) + "/";
        String levelPath = stagePath + "level" + levelInStage;
        this.levelInStage = levelInStage;
        this.stageNumber = ((levelNumber - 1) / levelsPerStage + 1);
        loadJson(levelPath);
    }

    /**
     * Leaves levelNumber at 0, and stageNumber and levelInStage at 1, so createFrog takes its
     * unscaled branch and getMapPath names the first map of stage 1.
     */
    public Level(String levelPath) {
        screenWidth = GameSettings.designWidth;
        screenHeight = GameSettings.designHeight;
        loadJson(levelPath);
    }

    public final int getLevelNumber() {
        return levelNumber;
    }

    public final void setYOffset() {
        yOffset = 1010;
    }

    @SuppressWarnings("rawtypes")
	public final Frog createFrog()
    {
        Map frogMap = (Map)((Map)levelData.get(0)).get("frog");

        Frog frog = new Frog();

        // Only a lotus value of 1 enables it; any other value is stored but changes nothing on the
        // frog.
        if (frogMap.get("lotus") != null) {
            lotus = Integer.parseInt(frogMap.get("lotus").toString());

            if (lotus == 1) {
                frog.enableLotus();
            }

        }

        // Below 9999 the secondary position starts equal to the primary one; otherwise y is scaled
        // to the screen width and no secondary position is set here.
        if (levelNumber < 9999)
        {
            float x = Float.parseFloat(frogMap.get("x").toString());
            float y = Float.parseFloat(frogMap.get("y").toString());

            frog.setPosition(x, y);

            frog.setSecondaryPosition(x, y);
        } else {
            frog.setPosition(Float.parseFloat(frogMap.get("x").toString()), scaleToScreen(Float.parseFloat(frogMap.get("y").toString())));
        }

        // A y2 key needs x2 too and replaces the secondary position outright; x2 on its own is
        // instead scaled and used as an offset.
        if (frogMap.get("y2") != null) {
            frog.setSecondaryPosition(Float.parseFloat(frogMap.get("x2").toString()), Float.parseFloat(frogMap.get("y2").toString()));
        }
        else if (frogMap.get("x2") != null) {
            frog.setSecondaryOffset(scaleToScreen(Float.parseFloat(frogMap.get("x2").toString())));
        }

        return frog;
    }

    /**
     * With screenWidth 960, a value of 100 becomes 960 * 100 / 480 = 200; at a width of 480 values
     * pass through unchanged.
     */
    private static float scaleToScreen(float value) {
        return screenWidth * value / 480.0F;
    }

    public static float keepX(float factor) {
        return factor;
    }

    public static float keepY(float factor) {
        return factor;
    }

    @SuppressWarnings("rawtypes")
	public final Rail getRail(int railIndex)
    {
        Map header = (Map)levelData.get(0);

        // Reread on every call; without the key, railType keeps its last value, which is 0 on a
        // new Level.
        if (header.get("railtype") != null) {
            railType = Integer.parseInt(header.get("railtype").toString());
        }

        List railData = (List)header.get("rail" + railIndex);
        // Null ends loadRails, so with rail1 and rail2 present but rail3 missing, only two rails
        // load even if rail4 exists.
        if (railData == null) return null;

        Vector points = new Vector();
        for (int i = 0; i < railData.size(); i++)
        {
            Map pointMap = (Map)railData.get(i);
            double x = Float.parseFloat(pointMap.get("x").toString());
            double y = Float.parseFloat(pointMap.get("y").toString());
            // Out-of-range coordinates are stored shifted by alternating offsets
            if ((x > 10000.0D) || (x < -10000.0D))
            {
                // The offset pair added depends on whether the point's index is even or odd.
                if (i % 2 == 0) {
                    x += 335210.0D;
                    y += 528880.0D;
                } else {
                    x += 521330.0D;
                    y += 888520.0D;
                }

                y -= yOffset;
            }

            // Type 1 mirrors y about 480 and type 2 mirrors x about 800; other types leave the
            // point as it is here.
            switch (railType)
            {
                case 1:
                    y = 480.0D - y;
                    break;
                case 2:
                    x = 800.0D - x;
            }

            // Type 3 mirrors only the second rail vertically.
            if ((railType == 3) && 
                    (railIndex == 2))
            {
                y = 480.0D - y;
            }

            // Points without a z key get depth 0.
            double z = 0.0D;
            if (pointMap.get("z") != null)
                z = Float.parseFloat(pointMap.get("z").toString());
            double[] point = {
                x, y, z
            };

            points.addElement(point);
        }

        return new Rail(points);
    }

    public final ArrayList<Rail> loadRails(int levelNumber)
    {
        // Uses integer division: level 0 gives 1/35, and level 66 gives 1/46, which equals the
        // floor on the next line, so from there on the speed stays at the floor.
        Ball.speed = 1.0F / (35 + (levelNumber / 6));
        if (Ball.speed < 0.02173913F) Ball.speed = 0.02173913F;
        if ((levelNumber == 79) || (levelNumber == 56)) Ball.speed = 0.028571429F;

        // Starts at rail1 and adds to the instance list, which is returned as is.
        int i = 1;
        do
        {
            Rail rail = getRail(i++);
            if (rail == null) break;
            rails.add(rail);
        }
        while (true);
        return rails;
    }

    @SuppressWarnings({ "rawtypes" })
	private void loadJson(String levelPath)
    {
        try
        {
            // Lines are joined without separators; the parser therefore sees the file as a single
            // line.
            InputStream in = Gdx.files.internal(levelPath + ".json").read();
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder json = new StringBuilder();
            String contentLine= "";

            while ((contentLine = br.readLine()) != null)
            {
                json.append(contentLine);
            }

            in.close();

            levelData = JsonParser.parse(json.toString());

        }
        catch (Exception ex)
        {
            // On any failure the trace is printed and levelData keeps its previous value, which is
            // null for a new Level.
            ex.printStackTrace();
        }
    }

    public final String getMapPath() {
        // Level 25 yields "data/st3/m1.json".
        return "data/st" + stageNumber + "/m" + levelInStage + ".json";
    }

    public static void resetLevelsPerStage() {
        levelsPerStage = 12;
    }

    public static String getStageName(int number)
    {
        return String.valueOf((number - 1) / levelsPerStage + 1);
    }

    public static int getIndexInStage(int stage) {
        // Stage 12 gives 0 and stage 13 gives 1.
        return stage % levelsPerStage;
    }

    public static int getStageNumber(int level) {
        return (level - 1) / levelsPerStage + 1;
    }

    @SuppressWarnings({ "rawtypes" })
	public final EngineConfig createEngineConfig(int level, int pathCount, int railBalls, boolean special)
    {
        ((Map)levelData.get(0)).get("engine");
        
        EngineConfig engineConfig = new EngineConfig();

        // With railBalls 300 and (int)(1 / Rail.step) equal to 10, engineGap is 30, so a single
        // path gets a gap of (int)(30 * 0.28) = 8.
        int engineGap = railBalls / (int)(1.0F / Rail.step);

        if (special) {
            // Special rounds use the smallest gap factor and a ball count of 10000.
            engineConfig.setGap((int)(engineGap * 0.2F));
            engineConfig.setBallCount(10000);
        } else if (pathCount <= 1) {
            // Reaches the 260 cap at level 95.
            int ballCount = 70 + 2 * level;
            if (ballCount > 260) ballCount = 260;
            engineConfig.setGap((int)(engineGap * 0.28F));
            engineConfig.setBallCount(ballCount);
        } else {
            // Reaches the 80 cap at level 45.
            int ballCount = 35 + level;
            if (ballCount > 80) ballCount = 80;
            engineConfig.setGap((int)(engineGap * 0.22F));
            engineConfig.setBallCount(ballCount);
        }

        return engineConfig;
    }

    public final int countBalls()
    {
        // Needs loadRails to have stored at least one rail; the quotient is truncated toward zero.
        int railBalls = (int)(rails.get(0).getLength() / Ball.SIZE / (int)(1.0F / Rail.step));

        int approxBalls = 0;
        // A single rail multiplies by 33; more than one rail multiplies by 52 (26 + 26), whatever
        // the actual number of rails.
        if (rails.size() == 1)
            approxBalls = railBalls * 33;
        else
            approxBalls = railBalls * 26 + railBalls * 26;
        return approxBalls;
    }
}
