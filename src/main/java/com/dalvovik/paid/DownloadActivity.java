/*
 * Shows a one-column list of the folders found in the app's external files directory, labelling
 * each folder by looking up its name in a JSON map kept in the "Download" preferences. onCreate
 * must attach the layout manager to the RecyclerView before loadList runs, because loadList sets
 * the adapter on that same view. Tapping a folder opens SubfolderActivity with the folder's name
 * and id. The back button and the back key both go through finish, which adds a fade transition.
 */
package com.dalvovik.paid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvovik.paid.adapters.OfflineAdapter;
import com.dalvovik.paid.api.Download;
import com.dalvovik.paid.callBack.OnClickFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadActivity extends AppCompatActivity {
  private RecyclerView recyclerView;
  
  // Lists the downloaded folders, using the stored id -> name map for display names
  private void loadList() {
    ArrayList<Download> downloads = new ArrayList<>();
    // When the key is absent the default "{}" makes Gson return an empty map, so the lookups below
    // still have a map to read from.
    String raw = getSharedPreferences("Download", MODE_PRIVATE).getString("raw", "{}");
    HashMap<String, String> titles = new Gson().fromJson(raw, (new TypeToken<HashMap<String, String>>() {
          
        }).getType());
    File dir = new File(String.valueOf(getExternalFilesDir("")));
    if (dir.exists()) {
      String[] names = dir.list();
      if (names != null)
        for (String id : names) {
          // A folder with no entry in the map gets a null name but is still listed.
          String name = titles.get(id);
          downloads.add(new Download(id, name));
        }  
      // If no folders are found, no adapter is set and the list stays blank.
      if (downloads.size() > 0) {
        OfflineAdapter offlineAdapter = new OfflineAdapter(downloads, new OnClickFolder() {
              @Override
              public void click(String series_id, String name) {
                Intent intent = new Intent(DownloadActivity.this, SubfolderActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", series_id);
                DownloadActivity.this.startActivity(intent);
              }
            });
        this.recyclerView.setAdapter(offlineAdapter);
      } 
    } 
  }
  
  public void back(View view) {
    finish();
  }
  
  @Override
  public void onBackPressed() {
    finish();
  }
  
  @Override
  public void finish() {
    super.finish();
    // This runs after super.finish so that the fade replaces the default closing animation.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_download);
    this.recyclerView = findViewById(R.id.download_list_recycler);
    this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    loadList();
  }
}
