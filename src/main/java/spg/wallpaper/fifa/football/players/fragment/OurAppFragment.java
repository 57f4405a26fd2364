/*
 * Lists the other apps from the asset our_apps.txt, parsed with Gson into OurAppResponseNew
 * entries and shown through OurAppsAdapter. A read failure is logged and leaves the list empty.
 * Every row opens the same store address in whatever handles ACTION_VIEW for it.
 */
package spg.wallpaper.fifa.football.players.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.adapter.OurAppsAdapter;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.helper.Common;
import spg.wallpaper.fifa.football.players.model.OurAppResponseNew;

/**
 * The other apps, read from the shipped list; a tap opens their store page.
 */
public class OurAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast relies on the layout's root being the ListView, which is also returned as the
        // fragment's view.
        ListView list = (ListView) inflater.inflate(R.layout.fragment_our_apps, container, false);
        ArrayList<OurAppResponseNew> apps = new ArrayList<>();
        try {
            apps.addAll(Arrays.asList(new Gson().fromJson(Common.readAsset(getActivity(), Constatnt.FileName.OUR_APPS), OurAppResponseNew[].class)));
        } catch (IOException e) {
            Log.e("OurAppFragment", "could not read " + Constatnt.FileName.OUR_APPS, e);
        }
        list.setAdapter(new OurAppsAdapter(getActivity(), apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is not used, so every row leads to the same developer page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constatnt.Url.OUR_APPS)));
            }
        });
        return list;
    }
}
