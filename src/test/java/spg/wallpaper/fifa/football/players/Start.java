package spg.wallpaper.fifa.football.players;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import spg.wallpaper.fifa.football.players.activity.MainDrawerActivity;
import stubs.ContentHosts;

/**
 * The app's start on its host, Robolectric: the content hosts' stand-in serves the app's URLs,
 * MainDrawerActivity starts as the launcher starts it, and what its screen holds is printed. Not a
 * test: it asserts nothing, and only the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try (ContentHosts hosts = new ContentHosts()) {
            MainDrawerActivity activity = Host.startApp();
            System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            ListView drawer = activity.findViewById(R.id.list_slidermenu);
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                TextView row = drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.drawer_title);
                System.out.println("Drawer row " + i + ": " + row.getText());
            }
            RecyclerView home = activity.findViewById(R.id.category_list);
            for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
                home.scrollToPosition(i);
                Host.idle(50);
                View row = home.findViewHolderForAdapterPosition(i).itemView;
                TextView name = row.findViewById(R.id.player_name);
                System.out.println("Home row " + i + ": " + (name != null ? name.getText() : "(native ad)"));
            }
        }
    }
}
