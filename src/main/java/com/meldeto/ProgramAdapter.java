/*
 * Fills a ListView with Attitude items, each row showing the item's text beside one image shared
 * by every row. In mode 1 the text is led by a start string chosen by the item's emoji index.
 * Tapping a row opens SmsDetail with the whole item list, the tapped position, the table position
 * and both string lists, so the detail screen receives the same items and knows which one was
 * tapped. Like CategoryAdapter, it opens the poem database in its constructor.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrilio.R;
import com.dorrilio.SmsDetail;
import com.database.PoemDatabase;
import com.models.Attitude;

import java.io.IOException;
import java.util.ArrayList;

public class ProgramAdapter extends BaseAdapter {
    ArrayList<Attitude> items;
    /**
     * All rows share one holder field, which getView overwrites on each call.
     */
    ProgramViewHolder holder;
    Activity activity;
    LayoutInflater inflater = null;
    PoemDatabase database;
    int sortOrder;
    int positionTable;
    int mode;
    int imageRes;
    String categoryName;
    int groupId;
    String groupKey;
    Typeface typeface;
    /**
     * Both lists are passed on to SmsDetail as they are. When mode is 1, startStrings is also
     * indexed by each item's emoji index.
     */
    ArrayList<String> startStrings,endStrings;

    public ProgramAdapter(Activity act, ArrayList<Attitude> items,
                          int sortOrder, int groupId, String groupKey, int positionTable, int imageRes, int mode, ArrayList<String> startStrings, ArrayList<String> endStrings,String categoryName) {
        this.items = items;
        this.activity = act;
        this.sortOrder = sortOrder;
        this.groupId = groupId;
        this.groupKey = groupKey;
        this.positionTable = positionTable;
        this.imageRes = imageRes;
        this.mode = mode;
        this.startStrings =startStrings;
        this.endStrings =endStrings;
        this.categoryName=categoryName;
        // The typeface is loaded from assets once here and reused for every row. If the asset file
        // is missing, createFromAsset throws and construction stops.
        typeface=Typeface.createFromAsset(act.getAssets(),"MontserratLight.ttf");
        openDatabase(activity);
        inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Handles failures the same way as CategoryAdapter: an IOException becomes an Error, and an
     * SQLException is rethrown.
     */
    private void openDatabase(Activity act) {
        try {
            database = new PoemDatabase(act);
            database.createDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            database.openDatabase();
        } catch (SQLException sqle) {

            throw sqle;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is always inflated; convertView is never reused
        View rowView = null;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.program_item, null);
            holder = new ProgramViewHolder();
            holder.layout = (LinearLayout) rowView.findViewById(R.id.ln_maincover);
            holder.title = (TextView) rowView.findViewById(R.id.txtttmainitemm);
            holder.image=(ImageView)rowView.findViewById(R.id.imageView1_catlist);
            // The typeface is applied as the row is built, before any text is set.
            holder.title.setTypeface(typeface);
            rowView.setTag(holder);
        } else {
            holder = (ProgramViewHolder) convertView.getTag();
        }
        Log.d("adppp", "AAA  +" + items.get(position));
        // Mode 1 prefixes the text with the item's start string
        if (mode == 1){
            // getEmojiIndex must be a valid index into startStrings, or get throws.
            holder.title.setText(startStrings.get(items.get(position).getEmojiIndex()) + items.get(position).getText());
        }else{
            // Any mode other than 1 shows the bare text. Concatenating with "" makes a null text
            // show as the word null.
            holder.title.setText(""+items.get(position).getText());
        }
        // Every row shows the same image resource, imageRes.
        holder.image.setBackgroundResource(imageRes);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SmsDetail.class);
                for(int p=0;p<items.size();p++) {
                    Log.d("valllviewadp "+p,"AA "+items.get(p));

                }
                // putParcelableArrayListExtra needs Attitude to be Parcelable. The whole list is
                // sent rather than just the tapped item, and pos marks which entry was tapped.
                intent.putParcelableArrayListExtra("sentitynew",items);
                intent.putExtra("cat_name", categoryName);
                intent.putExtra("pos",position);
                intent.putExtra("positiontable", positionTable);
                intent.putExtra("start_str",startStrings);
                intent.putExtra("end_str",endStrings);
                // With request code 1, any result SmsDetail sets comes back to the hosting
                // activity's onActivityResult with requestCode 1.
                activity.startActivityForResult(intent,1);
            }
        });
        return rowView;
    }

    /**
     * Holds the three views of one row and is stored as that row's tag.
     */
    private class ProgramViewHolder {
        LinearLayout layout;
        TextView title;
        ImageView image;
    }
}
