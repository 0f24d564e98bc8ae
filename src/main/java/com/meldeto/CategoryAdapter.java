/*
 * Feeds a ListView of categories: each row shows a name with a fixed suffix and the image at the
 * same position, and a tap opens the matching screen. The constructor stores its arguments and
 * opens the poem database straight away. Building the adapter therefore fails if the database
 * cannot be created or opened. Row 0 is routed differently from all other rows.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrilio.R;
import com.dorrilio.SubCatActivity;
import com.dorrilio.SubCatAttitudeActivity;
import com.database.PoemDatabase;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    ArrayList<String> names;
    /**
     * All rows share one holder field. getView overwrites it on each call, so it only describes
     * the row built most recently.
     */
    CategoryViewHolder holder;
    Activity activity;
    LayoutInflater inflater = null;
    PoemDatabase database;
    int layoutId;
    int positionTable;
    int mode;
    String nameTable;
    ArrayList<Integer> images;

    public CategoryAdapter(Activity act, ArrayList<String> names,
                           int mode, int positionTable, String nameTable, int layoutId, ArrayList<Integer> images) {
        this.names = names;
        this.activity = act;
        this.mode = mode;
        this.positionTable = positionTable;
        this.nameTable = nameTable;
        this.images = images;
        this.layoutId = layoutId;
        // The database is opened before the inflater is fetched. An exception here leaves the
        // adapter unconstructed.
        openDatabase(activity);
        inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * An IOException from createDatabase is wrapped in an Error, which ordinary Exception handlers
     * do not catch. An SQLException from openDatabase is rethrown unchanged.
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
        // The row count comes from names alone, so images needs at least this many entries.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // The position also serves as the row id.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is always inflated; convertView is never reused
        View rowView = null;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.category_item, null);
            holder = new CategoryViewHolder();
            holder.layout = (LinearLayout) rowView.findViewById(R.id.ln_maincover_cat);
            holder.title = (TextView) rowView.findViewById(R.id.txtttmainitemm_cat);
            holder.image=(ImageView)rowView.findViewById(R.id.imageView1_catlist_cat);
            rowView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        Log.d("adppp","AAA  +"+names.get(position));
        // Each title shows the category name followed by the fixed Hindi suffix.
        holder.title.setText(names.get(position)+" शायरी");
        holder.image.setBackgroundResource(images.get(position));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 0 opens a separate screen that receives only the image. Every other row
                // opens SubCatActivity with pos shifted down by one, so row 1 sends pos 0 and row
                // 15 sends pos 14.
                if(position==0){
                    Intent intent = new Intent(activity, SubCatAttitudeActivity.class);
                    intent.putExtra("image", images.get(position));
                    activity.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(activity, SubCatActivity.class);
                    intent.putExtra("pos", position - 1);
                    intent.putExtra("cat_name", names.get(position));
                    intent.putExtra("image", images.get(position));
                    activity.startActivity(intent);
                }
            }
        });
        return rowView;
    }

    /**
     * Holds the three views of one row and is stored as that row's tag.
     */
    private class CategoryViewHolder {
        LinearLayout layout;
        TextView title;
        ImageView image;
    }
}
