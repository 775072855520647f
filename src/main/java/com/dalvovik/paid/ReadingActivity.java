package com.dalvovik.paid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.paid.adapters.ReadingAdapter;
import com.dalvovik.paid.api.Series;

/**
 * Shows the pages of one episode in order. "content" holds them comma-separated: page URLs, or
 * with "download" true the paths of downloaded files.
 */
public class ReadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        RecyclerView recyclerView = findViewById(R.id.reading_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Series.getData splits the pages on commas, as for an episode of episodes.json
        Series pages = new Series(null, getIntent().getStringExtra("content"));
        recyclerView.setAdapter(new ReadingAdapter(this, pages.getData(), getIntent().getBooleanExtra("download", false)));
    }
}
