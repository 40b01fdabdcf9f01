/*
 * Checks that the mods read from the assets keep the file's order and that a like saved in storage
 * comes back marked on a later read.
 */
package vhc.caaars.btt4r.utils.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vhc.caaars.btt4r.models.Mod;
import vhc.caaars.btt4r.utils.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class AssetsHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsEveryModInFileOrderAndMarksLikedOnes() {
        ArrayList<Mod> mods = AssetsHelper.getModsFromAssets(context);

        assertEquals(3, mods.size());
        assertEquals("Blue Truck", mods.get(0).getName());
        assertEquals("orange_kart.mcaddon", mods.get(2).getAddonFilename());

        mods.get(1).setLiked(true);
        StorageHelper.saveModLiked(context, mods.get(1));
        // Likes are stored by addon filename, so after saving mod 1 a fresh read marks only that
        // mod liked and leaves the other two unliked.
        mods = AssetsHelper.getModsFromAssets(context);
        assertTrue(mods.get(1).isLiked());
        assertFalse(mods.get(0).isLiked() || mods.get(2).isLiked());
    }
}
