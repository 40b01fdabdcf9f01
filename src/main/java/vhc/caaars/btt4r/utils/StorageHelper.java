package vhc.caaars.btt4r.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import vhc.caaars.btt4r.models.Mod;

/**
 * Keeps the liked mods on the device, as a JSON array of their addon filenames
 */
public class StorageHelper {

    private static final String PREFERENCES_NAME = "mods_storage";
    private static final String LIKED_MODS_KEY = "liked_mods";

    /**
     * Reads the liked mods
     * @param context Context
     * @return liked mods, each with its addon filename
     */
    public static ArrayList<Mod> getLikedMods(Context context) {
        ArrayList<Mod> likedMods = new ArrayList<>();
        try {
            // A missing key reads as an empty array; stored text that is not a JSON array gives an
            // empty list.
            JSONArray jsonArray = new JSONArray(getPreferences(context).getString(LIKED_MODS_KEY, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                Mod mod = new Mod();
                mod.setAddonFilename(jsonArray.getString(i));
                mod.setLiked(true);
                likedMods.add(mod);
            }
        } catch (JSONException e) {

        }

        return likedMods;
    }

    /**
     * Keeps the mod's liked state: adds the mod to the liked mods when liked, drops it when not
     * @param context Context
     * @param mod mod with its new liked state
     */
    public static void saveModLiked(Context context, Mod mod) {
        // Rebuilds the array without the mod's filename and then appends it if liked, so a
        // filename is kept at most once. Example: ["a","b"] and liking "a" gives ["b","a"].
        JSONArray jsonArray = new JSONArray();
        for (Mod likedMod : getLikedMods(context)) {
            if (!likedMod.getAddonFilename().equals(mod.getAddonFilename())) {
                jsonArray.put(likedMod.getAddonFilename());
            }
        }
        if (mod.isLiked()) {
            jsonArray.put(mod.getAddonFilename());
        }
        // apply writes to disk later, but the in-memory preferences change at once, so the next
        // getLikedMods already sees it.
        getPreferences(context).edit().putString(LIKED_MODS_KEY, jsonArray.toString()).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
