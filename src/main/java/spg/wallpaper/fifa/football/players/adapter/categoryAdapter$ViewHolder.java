package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import spg.wallpaper.fifa.football.players.R;

/**
 * Holds one category row inflated from R.layout.row_category.
 */
public class categoryAdapter$ViewHolder extends RecyclerView.ViewHolder {
    ImageView imageview;
    TextView playername;
    /**
     * Shown at bind time and hidden by the Glide listener once the image loads or fails.
     */
    public ProgressBar itemprogress;
    final categoryAdapter adapter;

    private ImageView newimage;

    public categoryAdapter$ViewHolder(categoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageview = itemView.findViewById(R.id.img_player);
        playername = itemView.findViewById(R.id.player_name);
        itemprogress = itemView.findViewById(R.id.progress_horizontal);
    }
}
