/*
 * Runs the app's scripted start through Start.run, which takes an output folder and a list of
 * actions and must return 0, then checks what the run left. The first test checks only the folder.
 * The second sets the debuggable flag and a fixed location through system properties, captures
 * System.out during a long script, and cuts the captured text into per-action sections with
 * after(). Both tests change JVM-wide state, which restore puts back after every test.
 */
package com.ralveria.server.ctslink.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/**
 * The README's start command: from the launcher intent to the main screen, one
 * PNG per screen. Not a Robolectric test itself: Start runs its own Robolectric session.
 */
public class StartTest {
    private final PrintStream console = System.out;

    /**
     * JUnit runs this after each test even when an assertion failed, so a failed run leaves no
     * output captured and no properties set. Clearing a property that was never set does nothing.
     */
    @After
    public void restore() {
        System.setOut(console);
        System.clearProperty(Start.DEBUGGABLE);
        System.clearProperty("baidu.location.lon");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.district");
    }

    @Test
    public void startReachesTheMainScreenAndSavesEveryScreen() throws Exception {
        // A new temporary folder per run, so list() sees only this run's screenshots.
        File out = Files.createTempDirectory("start").toFile();
        assertEquals(0, Start.run(out.getPath(), "tap:同意"));
        String[] shots = out.list();
        Arrays.sort(shots);
        // First start: consent guide; agree: splash, then after its 3 s the main screen with the
        // first-run permission guide on it.
        assertEquals(Arrays.asList("01-AgreeGuideActivity.png", "02-SplashActivity.png", "03-MainActivity-dialog.png"),
                Arrays.asList(shots));
        for (String shot : shots) {
            BufferedImage image = ImageIO.read(new File(out, shot));
            assertNotNull(shot, image);
            assertEquals(720, image.getWidth());
            assertEquals(1280, image.getHeight());
            // Drawn, not blank: many colours on a sample of pixels.
            long colours = IntStream.range(0, 9000).map(i -> image.getRGB(i * 97 % 720, i * 97 / 720)).distinct().count();
            assertTrue(shot, colours > 5);
        }
    }

    /**
     * The user actions beyond taps, in one run of a debug build: a second location
     * prompt in the city chooser that reaches the app, pull to refresh, scrolling to the life
     * indexes, their pop-up card closed by Back, "don't ask again", a swipe between places,
     * a tap on the home's 15-day card (a gesture detector) that opens 15日预报, point taps on the
     * almanac calendar, activities started by name, typing, and airplane mode.
     */
    @Test
    public void userActionsReachTheApp() throws Exception {
        System.setProperty(Start.DEBUGGABLE, "true");
        System.setProperty("baidu.location.lon", "121.49");
        System.setProperty("baidu.location.lat", "31.232");
        System.setProperty("baidu.location.district", "黄浦区");
        // Written and read back as UTF-8, so the Chinese labels in the log match the literals
        // below.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Actions run in this order and several repeat. after() tells repeats apart by their count
        // from 0, so adding an earlier copy of an action shifts which section an assertion reads.
        int code = Start.run(Files.createTempDirectory("start").toString(), "tap:同意", "tap:我知道了", "deny",
                "tap:重新定位", "tap:权限申请", "deny", "tap:重新定位", "tap:权限申请", "grant",
                "pull", "scroll:down", "scroll:down", "tap:洗车", "back",
                "tap:@id/iv_share", "tap:权限申请", "deny-always", "tap:@id/iv_share", "back",
                "tap:@id/iv_add_city", "tap:添加城市", "tap:北京",
                "tap:明天", "tap:@id/forecast2", "tap:@id/calendar_view@0.5,0.5", "tap:@id/calendar_view@0.1,0.4", "back",
                "tap:天气", "swipe:right", "start:SettingActivity", "start:FeedBackActivity",
                "offline", "type:天气不准", "type:@id/et_contact=13800000000", "tap:提交", "online", "tap:提交");
        String out = printed.toString("UTF-8");
        // Put back and echoed before any check, so the whole log reaches the console even when a
        // check fails.
        System.setOut(console);
        System.out.print(out);
        assertEquals(0, code);
        // The second prompt in the chooser reaches the app: granted, the home shows the located place.
        assertTrue(after(out, "tap:权限申请", 1).contains("ACCESS_COARSE_LOCATION"));
        assertTrue(after(out, "pull", 0).contains("(下拉刷新)") && after(out, "pull", 0).contains("黄浦区"));
        assertTrue(after(out, "scroll:down", 1).contains("生活指数"));
        assertTrue(after(out, "tap:洗车", 0).contains("-dialog.png\n") && after(out, "tap:洗车", 0).contains("洗车："));
        assertFalse(after(out, "back", 0).contains("洗车："));
        assertTrue(after(out, "tap:@id/iv_share", 1).contains("请在设置页面开启权限"));
        assertTrue(after(out, "tap:北京", 0).contains("北京") && after(out, "swipe:right", 0).contains("黄浦区"));
        assertTrue(after(out, "tap:明天", 0).contains("降水概率") && !after(out, "tap:明天", 0).contains("@id/iv_share"));
        // Two days apart, at most one of them today's: one shows another day's almanac, or the toast.
        String card = after(out, "tap:@id/forecast2", 0);
        String first = after(out, "tap:@id/calendar_view@0.5,0.5", 0);
        assertTrue(picked(card, first) || picked(first, after(out, "tap:@id/calendar_view@0.1,0.4", 0)));
        assertTrue(after(out, "start:SettingActivity", 0).contains("设备信息"));
        assertTrue(after(out, "type:@id/et_contact=13800000000", 0).contains("天气不准\n  13800000000"));
        assertTrue(after(out, "tap:提交", 0).contains("[Toast] 网络不可用，请检查网络设置"));
        assertTrue(after(out, "tap:提交", 1).contains("[Toast] 提交成功"));
    }

    /**
     * True when now has the toast, or when the text from the first "  六\n" line onward differs
     * from before's. Without the toast both texts need that line, since indexOf gives -1 and
     * substring(-1) throws.
     */
    private static boolean picked(String before, String now) {
        return now.contains("[Toast] 仅可查看最近15天信息")
                || !now.substring(now.indexOf("  六\n")).equals(before.substring(before.indexOf("  六\n")));
    }

    /** What the run printed after the nth time (from 0) it did the action, up to the next action. */
    private static String after(String out, String action, int nth) {
        // The marker needs a newline on each side, so an action matches only a whole line. Each
        // pass searches from one past the last hit, so nth = 1 finds the second, and too few hits
        // fail with the action and nth as the message. For out "x\n> pull\nA\n> back" and pull, at
        // is 1 and the next marker is at 10, giving "\n> pull\nA" with the action line included.
        int at = -1;
        for (int i = 0; i <= nth; i++) {
            at = out.indexOf("\n> " + action + "\n", at + 1);
            assertTrue(action + " #" + nth, at >= 0);
        }
        int end = out.indexOf("\n> ", at + 1);
        return out.substring(at, end < 0 ? out.length() : end);
    }
}
