package vhc.caaars.btt4r;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs MainActivity in Robolectric and prints each row that its list shows.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {

    /**
     * Rows are read by child index, which follows adapter order while the list is not scrolled;
     * only rows shown on screen are printed.
     */
    @Test
    public void start() {
        RecyclerView mods = MainActivityTest.start();
        for (int i = 0; i < mods.getChildCount(); i++) {
            // The liked state is taken from the shown icon, not from storage.
            boolean liked = MainActivityTest.likeIcon(mods.getChildAt(i)) == R.drawable.ic_liked_image;
            System.out.println(MainActivityTest.text(mods.getChildAt(i), R.id.mod_element_title) + " | "
                + MainActivityTest.text(mods.getChildAt(i), R.id.mod_element_description) + " | "
                + (liked ? "liked" : "not liked"));
        }
    }
}
