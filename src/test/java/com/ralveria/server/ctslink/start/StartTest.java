package com.ralveria.server.ctslink.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The README's start command (issue 4, job 1): from the launcher intent to the main screen, one
 * PNG per screen. Not a Robolectric test itself: Start runs its own Robolectric session.
 */
public class StartTest {

    @Test
    public void startReachesTheMainScreenAndSavesEveryScreen() throws Exception {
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
}
