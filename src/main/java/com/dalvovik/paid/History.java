package com.dalvovik.paid;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvovik.paid.api.Freemic;

import java.util.ArrayList;

public class History {
  Context context;
  
  ArrayList<Freemic> history_collection;
  
  String[] id_collection;
  
  SharedPreferences prefs;
  
  ArrayList<Freemic> raw_collection;
  
  public History(Context paramContext, ArrayList<Freemic> paramArrayList) {
    this.raw_collection = paramArrayList;
    this.context = paramContext;
    this.prefs = paramContext.getSharedPreferences("History", 0);
    loadHistory();
  }
  
  // History is stored as comma-separated series ids
  private void loadHistory() {
    String str = this.prefs.getString("history", "");
    // With nothing stored, history_collection stays null and the getter returns null.
    if (!str.equals("")) {
      String[] arrayOfString;
      if (str.contains(",")) {
        // split drops trailing empty strings, so a trailing comma adds no empty id.
        this.id_collection = str.split(",");
      } else {
        arrayOfString = new String[1];
        this.id_collection = arrayOfString;
        arrayOfString[0] = str;
      } 
      this.history_collection = new ArrayList<Freemic>();
      arrayOfString = this.id_collection;
      int i = arrayOfString.length;
      // Results follow the stored id order; ids not in raw_collection are dropped, and break keeps
      // only the first match per id.
      for (int j = 0; j < i; j++) {
        str = arrayOfString[j];
        for (Freemic freemic : this.raw_collection) {
          if (str.equals(freemic.getSeries_id())) {
            this.history_collection.add(freemic);
            break;
          } 
        } 
      } 
    } 
  }
  
  public ArrayList<Freemic> getHistory_collection() {
    return this.history_collection;
  }
}
