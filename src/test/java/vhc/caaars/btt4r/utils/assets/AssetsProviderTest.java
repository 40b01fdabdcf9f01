/*
 * Reads content uris through the app's content resolver and checks that the assets provider
 * streams asset files unchanged, both at the top of the assets folder and in its files folder, and
 * gives nothing for a missing file.
 */
package vhc.caaars.btt4r.utils.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vhc.caaars.btt4r.utils.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesAssetFilesAtTopAndInFilesFolder() throws Exception {
        assertServes(AssetsProvider.generateContentUri("eternal_mo.json"), "eternal_mo.json");
        // getImageUri puts the file under flaws_yy, so the bytes must equal that folder's copy on
        // disk.
        assertServes(AssetsHelper.getImageUri("green_racer.png"), "flaws_yy/green_racer.png");
    }

    @Test
    public void missingFileGivesNoStreamAndNoText() throws Exception {
        Uri uri = AssetsHelper.getAddonUri("none.mcaddon");
        // For a missing file the resolver yields a null stream, and getTextFromUri turns that into
        // null rather than throwing.
        assertNull(resolver.openInputStream(uri));
        assertNull(FileHelper.getTextFromUri(RuntimeEnvironment.getApplication(), uri));
    }

    private void assertServes(Uri uri, String assetPath) throws Exception {
        try (InputStream inputStream = resolver.openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets", assetPath)), inputStream.readAllBytes());
        }
    }
}
