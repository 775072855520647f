/*
 * Rebuilds a viewing history from a comma-separated id string in the "History" preferences. Each
 * stored id is matched against the supplied list by series id. Loading happens only in the
 * constructor, so a History object does not see preference changes made after it was created. Ids
 * with no match are dropped, and the result keeps the stored order.
 */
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
  
  public History(Context context, ArrayList<Freemic> raw_collection) {
    this.raw_collection = raw_collection;
    this.context = context;
    this.prefs = context.getSharedPreferences("History", Context.MODE_PRIVATE);
    loadHistory();
  }
  
  // History is stored as comma-separated series ids
  private void loadHistory() {
    String history = this.prefs.getString("history", "");
    // When nothing is stored, history_collection stays null, so callers of getHistory_collection
    // must handle null.
    if (!history.equals("")) {
      // For example, "12,7" becomes {"12","7"}, while "12" becomes a one-element array.
      if (history.contains(",")) {
        this.id_collection = history.split(",");
      } else {
        this.id_collection = new String[] { history };
      } 
      this.history_collection = new ArrayList<>();
      for (String id : this.id_collection) {
        for (Freemic freemic : this.raw_collection) {
          if (id.equals(freemic.getSeries_id())) {
            this.history_collection.add(freemic);
            // Stopping at the first match adds at most one item for each stored id.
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
