/*
 * Lists the entries of one downloaded series folder and opens the chosen entry in ReadingActivity.
 * onCreate shows the "name" extra as the title. loadDownloadedList then reads the folder named by
 * the "id" extra under the app's external files directory and fills a one-column list through
 * OfflineAdapter.
 */
package com.dalvovik.paid;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.adapters.OfflineAdapter;
import com.dalvovik.paid.api.Download;
import com.dalvovik.paid.api.GetName;
import com.dalvovik.paid.callBack.OnClickFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SubfolderActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subfolder);
        recyclerView = findViewById(R.id.subfolder_list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        title = findViewById(R.id.subfolder_title_tv);

        String name = getIntent().getStringExtra("name");
        title.setText(name);
        loadDownloadedList();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Entries are sorted by name as strings, so "10" comes before "2". If the folder is missing or
     * empty, no adapter is set and the list stays blank.
     */
    private void loadDownloadedList() {

        ArrayList<Download> downloads = new ArrayList<>();
        String id = getIntent().getStringExtra("id");
        File dir = new File(getExternalFilesDir("") + "/" + id);


        if (dir.exists()) {
            File[] fileNames = dir.listFiles();


            if (fileNames != null && fileNames.length > 1) {
                Arrays.sort(fileNames, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
            if (fileNames != null)
                for (File name : fileNames) {
                    downloads.add(new Download(id, name.getName()));
                }


            if (downloads.size() > 0) {

                OfflineAdapter adapter = new OfflineAdapter(downloads, new OnClickFolder() {
                    @Override
                    public void click(String series_id, String name) {
                        File file = new File(getExternalFilesDir("") + "/" + id + "/" + name);

                        if (file.exists()) {
                            String[] files = file.list();

                            if (files != null) {
                                String content = "";

                                for (int i = 0; i < files.length; i++) {
                                    String generatedFileName = GetName.getFakeName(String.valueOf(i));
                                    content += getExternalFilesDir("") + "/" + id + "/" + name + "/" + generatedFileName + ",";
                                }

                                Intent intent = new Intent(SubfolderActivity.this, ReadingActivity.class);
                                intent.putExtra("content", content);
                                intent.putExtra("download", true);
                                startActivity(intent);

                                Log.d("Folder...", content);
                            }


                        }

                    }
                });
                recyclerView.setAdapter(adapter);
            }

        }


    }

    public void back(View view) {
        finish();
    }

    /**
     * Both the back key and back(View) call finish(), so either way out ends with a fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
