package vhc.caaars.btt4r.utils.assets;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import vhc.caaars.btt4r.models.Mod;
import vhc.caaars.btt4r.utils.FileHelper;
import vhc.caaars.btt4r.utils.StorageHelper;

/**
 * Provides helping methods for assets work
 */
public class AssetsHelper {

    public static final String ASSETS_FILES_FOLDER = "flaws_yy/";

    private static final String JSON_FILE_NAME = "eternal_mo.json";
    private static final String JSON_VIO_OBJECT = "vio_inner";
    private static final String JSON_ARRAY = "vio_list";

    // suffixes which identifies file with image, addon, mod name and mod description
    private static final String IMAGE_SUFFIX = "1";
    private static final String FILENAME_SUFFIX = "2";
    private static final String MOD_NAME_SUFFIX = "3";
    private static final String MOD_DESCRIPTION_SUFFIX = "4";

    /**
     * Reads mods list from assets, checks liked mods and sets liked
     * @param context Context
     * @return list of all available mods with liked mods marked
     */
    public static ArrayList<Mod> getModsFromAssets(Context context) {
        // If the JSON cannot be read or parsed, the result is an empty or partial list rather than
        // an exception.
        ArrayList<Mod> allMods = getModsFromJSONString(FileHelper.getTextFromUri(context, AssetsProvider.generateContentUri(JSON_FILE_NAME)));
        ArrayList<Mod> likedMods = StorageHelper.getLikedMods(context);

        // Liked mods are matched to all mods by addon filename, and the first match is marked. A
        // liked entry with no match is skipped, and a null addon filename on a liked entry would
        // throw here.
        for (int i = 0; i < likedMods.size(); i++) {
            Mod likedMod = likedMods.get(i);
            for (int j = 0; j < allMods.size(); j++) {
                Mod mod = allMods.get(j);
                if (likedMod.getAddonFilename().equals(mod.getAddonFilename())) {
                    mod.setLiked(true);
                    break;
                }
            }
        }

        return allMods;
    }

    /**
     * Generates content uri for a file in the assets files folder
     * @param fileName String, filename
     * @return content uri of the file
     */
    public static Uri getImageUri(String fileName) {
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + fileName);
    }

    public static Uri getAddonUri(String fileName) {
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + fileName);
    }

    /**
     * Parses JSON string with mods and iterating it to produce mod objects
     * @param jsonString string with mods
     * @return list of all available mods, without liked ones
     */
    private static ArrayList<Mod> getModsFromJSONString(String jsonString) {
        ArrayList<Mod> allMods = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // Expected shape: a root object with an inner object holding an array of mod objects.
            JSONArray jsonArray = jsonObject.getJSONObject(JSON_VIO_OBJECT).getJSONArray(JSON_ARRAY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonModObject = (JSONObject) jsonArray.get(i);
                Mod mod = new Mod();

                Iterator<String> iterator = jsonModObject.keys();

                // Each key is classified by its last character, for example "img1" is the image
                // and "x3" is the name. Any other ending is ignored, and a later key with the same
                // suffix overwrites an earlier one.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonModObject.getString(key);

                    // image filename
                    if (key.endsWith(IMAGE_SUFFIX)) {
                        mod.setImageFilename(value);
                    // addon filename
                    } else if (key.endsWith(FILENAME_SUFFIX)) {
                        mod.setAddonFilename(value);
                    // mod name
                    } else if (key.endsWith(MOD_NAME_SUFFIX)) {
                        // Names and descriptions may hold HTML, which is reduced to plain text.
                        mod.setName(Html.fromHtml(value).toString());
                    // mod description
                    } else if (key.endsWith(MOD_DESCRIPTION_SUFFIX)) {
                        mod.setDescription(Html.fromHtml(value).toString());
                    }
                }

                // A mod is added even if some fields were never found, so those fields keep Mod's
                // defaults.
                allMods.add(mod);
            }
        } catch (Exception e) {

        }

        return allMods;
    }
}
