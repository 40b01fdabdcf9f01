package vhc.caaars.btt4r;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vhc.caaars.btt4r.models.Mod;
import vhc.caaars.btt4r.utils.StorageHelper;
import vhc.caaars.btt4r.utils.adapters.ModsRecyclerAdapter;
import vhc.caaars.btt4r.utils.assets.AssetsHelper;

/**
 * Shows the mods list, keeps likes and opens a mod's addon file in the app that handles it
 */
public class MainActivity extends Activity implements ModsRecyclerAdapter.ModsClickListener {

    private ModsRecyclerAdapter modsRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView modsRecycler = findViewById(R.id.mods_recycler);
        modsRecycler.setLayoutManager(new LinearLayoutManager(this));
        modsRecyclerAdapter = new ModsRecyclerAdapter(this, this);
        modsRecycler.setAdapter(modsRecyclerAdapter);
        // The adapter is filled only after it is attached; each mod's liked flag already comes
        // from storage, as AssetsHelperTest checks.
        modsRecyclerAdapter.updateMods(AssetsHelper.getModsFromAssets(this));
    }

    /**
     * Starts a view intent on the mod's addon file, readable through AssetsProvider
     * @param mod clicked mod
     */
    @Override
    public void onModClick(Mod mod) {
        Intent intent = new Intent(Intent.ACTION_VIEW, AssetsHelper.getAddonUri(mod.getAddonFilename()));
        // Lets the app that handles the intent read the content uri, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Keeps the mod's new liked state and redraws its row
     * @param mod mod whose liked flag the adapter has flipped
     * @param position row of the mod, or RecyclerView.NO_POSITION
     */
    @Override
    public void onModLikeClick(Mod mod, int position) {
        StorageHelper.saveModLiked(this, mod);
        // NO_POSITION means the row is no longer in the adapter; the liked state is still saved
        // and only the redraw is skipped.
        if (position != RecyclerView.NO_POSITION) {
            modsRecyclerAdapter.notifyItemChanged(position);
        }
    }
}
