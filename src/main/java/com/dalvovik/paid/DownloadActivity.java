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
    ArrayList<Download> arrayList = new ArrayList<>();
    String raw = getSharedPreferences("Download", 0).getString("raw", "{}");
    // The TypeToken subclass keeps the generic map type past erasure, so Gson yields String keys
    // and values.
    HashMap<String, String> hashMap = (HashMap<String, String>)(new Gson()).fromJson(raw, (new TypeToken<HashMap<String, String>>() {
          
        }).getType());
    File file = new File(String.valueOf(getExternalFilesDir("")));
    if (file.exists()) {
      // list() returns null when the directory can't be read, which leaves the list empty.
      String[] names = file.list();
      if (names != null)
        for (String str1 : names) {
          // A folder with no entry in the map gets a null display name.
          String str2 = hashMap.get(str1);
          arrayList.add(new Download(str1, str2));
        }  
      // With no folders no adapter is set, so the list shows nothing.
      if (arrayList.size() > 0) {
        OfflineAdapter offlineAdapter = new OfflineAdapter(arrayList, new OnClickFolder() {
              @Override
              public void click(String str, String str1) {
                Intent intent = new Intent(DownloadActivity.this, SubfolderActivity.class);
                intent.putExtra("name", str1);
                intent.putExtra("id", str);
                DownloadActivity.this.startActivity(intent);
              }
            });
        this.recyclerView.setAdapter(offlineAdapter);
      } 
    } 
  }
  
  public void back(View paramView) {
    finish();
  }
  
  @Override
  public void onBackPressed() {
    finish();
  }
  
  @Override
  public void finish() {
    super.finish();
    // Called after super.finish() so this exit transition replaces the default one; both back
    // paths end here.
    overridePendingTransition(17432576, 17432577);
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_download);
    this.recyclerView = (RecyclerView)findViewById(R.id.download_list_recycler);
    this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    loadList();
  }
}
