/*
 * Drives MainActivity under Robolectric and checks what its list does: one row per mod with texts,
 * image and like icon, likes kept in storage and read back by a fresh activity in the same test, a
 * row tap that opens a view intent whose content uri streams the asset's bytes, and row removal.
 * StartMainActivity reuses the static helpers.
 */
package vhc.caaars.btt4r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vhc.caaars.btt4r.utils.adapters.ModsRecyclerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsARowPerModWithTextsAndUnlikedIcon() {
        RecyclerView mods = start();
        // Counts the rows laid out; the assets hold three mods, so every mod must have a row.
        assertEquals(3, mods.getChildCount());
        assertEquals("Blue Truck", text(row(mods, 0), R.id.mod_element_title));
        assertEquals("A fast car for the track.", text(row(mods, 1), R.id.mod_element_description));
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(mods, 2)));
        assertNotNull(((ImageView) row(mods, 2).findViewById(R.id.mod_element_image)).getDrawable());
    }

    @Test
    public void likeTapShowsAndKeepsLikedStateAndSecondTapUndoesIt() {
        RecyclerView mods = start();
        tapLike(mods, 1);
        assertEquals(R.drawable.ic_liked_image, likeIcon(row(mods, 1)));
        // A new activity reads likes back from storage, so the liked icon here proves the tap was
        // saved and not just drawn.
        mods = start();
        assertEquals(R.drawable.ic_liked_image, likeIcon(row(mods, 1)));
        tapLike(mods, 1);
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(mods, 1)));
        // The second tap saved the unliked state, so yet another activity shows row 1 unliked
        // again.
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(start(), 1)));
    }

    @Test
    public void rowTapStartsViewIntentOnReadableAddonFile() throws Exception {
        RecyclerView mods = start();
        row(mods, 2).performClick();
        Intent intent = shadowOf((MainActivity) mods.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Masks the flags so only the read grant is checked, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("content://vhc.caaars.btt4r/flaws_yy/orange_kart.mcaddon", intent.getDataString());
        // Opening the uri through the resolver checks that the provider really serves the addon's
        // bytes, compared with the file read relative to the working directory.
        try (InputStream inputStream = mods.getContext().getContentResolver().openInputStream(intent.getData())) {
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/flaws_yy/orange_kart.mcaddon")),
                inputStream.readAllBytes());
        }
    }

    @Test
    public void removeModDropsThatRow() {
        RecyclerView mods = start();
        ((ModsRecyclerAdapter) mods.getAdapter()).removeMod(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mods.getChildCount());
        assertEquals("Green Racer", text(row(mods, 0), R.id.mod_element_title));
    }

    static RecyclerView start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.mods_recycler);
    }

    static View row(RecyclerView mods, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking
        // for an unbound position fails here with a NullPointerException.
        return mods.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tapLike(RecyclerView mods, int position) {
        row(mods, position).findViewById(R.id.button_like).performClick();
        // The click flips the mod's liked flag and asks for a rebind; idling the main looper lets
        // that rebind draw the new icon before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int likeIcon(View row) {
        // Compares icons by the drawable resource they were inflated from rather than by pixels.
        return shadowOf(((ImageButton) row.findViewById(R.id.button_like)).getDrawable()).getCreatedFromResId();
    }
}
