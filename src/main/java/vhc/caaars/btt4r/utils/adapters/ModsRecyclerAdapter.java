/*
 * Adapts a list of Mod objects into RecyclerView rows, binding each row's name, description, image
 * and a like icon. Row taps and like-button taps go to the ModsClickListener given at
 * construction. A like tap flips the mod's liked flag before the callback. The list is replaced by
 * updateMods or shortened by removeMod, each followed by the matching RecyclerView notification.
 */
package vhc.caaars.btt4r.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vhc.caaars.btt4r.R;
import vhc.caaars.btt4r.models.Mod;
import vhc.caaars.btt4r.utils.assets.AssetsHelper;

public class ModsRecyclerAdapter extends RecyclerView.Adapter<ModsRecyclerAdapter.ModsRecyclerHolder> {

    private final ModsClickListener modsClickListener;
    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first updateMods; updateMods keeps the
     * caller's list reference rather than copying it.
     */
    private ArrayList<Mod> mods = new ArrayList<>();

    public ModsRecyclerAdapter(Context context, ModsClickListener modsClickListener) {
        this.context = context;
        this.modsClickListener = modsClickListener;
    }

    public void updateMods(ArrayList<Mod> mods) {
        this.mods = mods;
        notifyDataSetChanged();
    }

    /**
     * Position must be within 0..size-1 or ArrayList.remove throws; notifyItemRemoved lets
     * RecyclerView animate only that row instead of rebinding all.
     */
    public void removeMod(int position) {
        mods.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ModsRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModsRecyclerHolder(
            LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_mod_element, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ModsRecyclerHolder holder, int position) {
        holder.bind(mods.get(position));
    }

    @Override
    public int getItemCount() {
        return mods.size();
    }

    /**
     * View holder class
     */
    class ModsRecyclerHolder extends RecyclerView.ViewHolder {

        private final ImageView modImage;
        private final TextView modTitle;
        private final TextView modDescription;
        private final ImageButton likeButton;

        public ModsRecyclerHolder(@NonNull View itemView) {
            super(itemView);

            modImage = itemView.findViewById(R.id.mod_element_image);
            modTitle = itemView.findViewById(R.id.mod_element_title);
            modDescription = itemView.findViewById(R.id.mod_element_description);
            // The like button sits inside an included layout, so it is looked up from the
            // include's root view.
            View includeLayout = itemView.findViewById(R.id.mod_element_like_button_include);
            likeButton = includeLayout.findViewById(R.id.button_like);
        }

        public void bind(Mod mod) {
            modTitle.setText(mod.getName());
            modDescription.setText(mod.getDescription());
            modImage.setImageURI(AssetsHelper.getImageUri(mod.getImageFilename()));
            // Both branches set the icon, because a recycled holder still shows the drawable from
            // its previous row.
            if (mod.isLiked()) {
                likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_image));
            } else {
                likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unliked_image));
            }


            // Listeners are set on every bind so they capture this row's mod rather than one from
            // a recycled row.
            itemView.setOnClickListener(view -> modsClickListener.onModClick(mod));

            likeButton.setOnClickListener(view -> {
                // The flag is toggled before the callback, so an unliked mod reaches
                // onModLikeClick with isLiked() already true; the icon itself only changes on the
                // next bind.
                mod.setLiked(!mod.isLiked());
                modsClickListener.onModLikeClick(mod, getAdapterPosition());
            });
        }
    }

    public interface ModsClickListener {
        void onModClick(Mod mod);
        void onModLikeClick(Mod mod, int position);
    }
}
