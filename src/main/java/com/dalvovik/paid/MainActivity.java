package com.dalvovik.paid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: the layout hosts the fragments.Main rows and slider, with a search button above.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    // The search button's android:onClick: SeeMoreActivity's search mode
    public void search(View view) {
        Intent intent = new Intent(this, SeeMoreActivity.class);
        intent.putExtra("key", "search");
        startActivity(intent);
    }
}
