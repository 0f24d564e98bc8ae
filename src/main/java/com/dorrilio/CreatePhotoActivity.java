/*
 * Lets the user style a shayari text view and share it as a PNG image. onCreate finds the views,
 * fills the category spinner and the emoji list, and attaches a listener to each toolbar button.
 * Choosing a category loads its texts, the first from a string-array resource and the rest from
 * PoemDatabase, and shows the first text between two random emoji lines; the emoji button then
 * steps forward through them. The colour, font and size panels open with slideUp, which disables
 * the six toolbar buttons until slideDown enables them again. Share draws the text view into a
 * bitmap, writes it to the cache directory and sends it through a FileProvider content URI.
 */
package com.dorrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.database.PoemDatabase;
import com.models.Attitude;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class CreatePhotoActivity extends AppCompatActivity {

    TextView fontText,poemText,shareText,backgroundText,textColorText,textSizeText,emojiText;
    RelativeLayout backgroundLayout,fontsLayout,textSizeLayout;
    ImageView closeBackgroundButton;
    GridView backgroundGrid;
    /**
     * Colour ints from R.array.color_list, filled near the end of onCreate and handed to both
     * swatch adapters, so background and text colour offer the same palette.
     */
    ArrayList<Integer> colors;
    Animation slideDownAnimation, slideUpAnimation;
    /**
     * Text and emoji lines from the launching intent; they are shown only until a category
     * selection replaces the display.
     */
    String poemTexts,startText,endText;
    PoemDatabase poemDatabase;
    ArrayList<String> pendingTexts = new ArrayList<>();
    ArrayList<String> pendingNames = new ArrayList<>();
    /**
     * Texts of the current category, replaced on each spinner selection and read by attitudeIndex,
     * so it must hold at least one item whenever a category is shown.
     */
    ArrayList<Attitude> attitudes = new ArrayList<>();
    ArrayList<Attitude> selectedAttitudes = new ArrayList<>();
    /**
     * Index in attitudes of the text on screen; reset to 0 on each category change and only ever
     * increased by the emoji button.
     */
    int attitudeIndex = 0;
    Random random = new Random();
    /**
     * Inclusive bounds for random emoji-line picks: nextInt((14 - 0) + 1) + 0 gives 0..14, so only
     * the first 15 of the 30 entries in emojiStrings can appear.
     */
    int minIndex = 0;
    int maxIndex = 14;
    ArrayList<String> emojiStrings=new ArrayList<>();
    Spinner categorySpinner;
    ArrayList<String> shayariTexts=new ArrayList<>();
    ArrayList<Integer> indexList = new ArrayList<>();
    /**
     * Set once, in setupFonts and, for massFont, in onCreate, so each font click reuses one
     * Typeface object.
     */
    Typeface lightFont,boldFont,animeFont,hemiFont,serifFont,monospaceFont,sansSerifFont,massFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_photo_activity);
        StartAppAd.disableSplash();

        // Loaded before setupFonts runs, because setupFonts gives this typeface to the second font
        // button; createFromAsset throws if the asset file is absent.
        massFont=Typeface.createFromAsset(getAssets(),"2mass.otf");
        categorySpinner=(Spinner)findViewById(R.id.spinner);
        // Sixteen labels. The listener serves position 0 from resources and maps positions 1..15
        // to database categories 0..14.
        String text[]={"एटीट्यूड शायरी", "शुभकामनाएँ शायरी"
                , "दोस्ती शायरी","मजेदार शायरी",
                "भगवन शायरी", "प्रेरणा स्त्रोत शायरी",
                "जीवन शायरी", "मोहब्बत शायरी", "यादें शायरी",
                "अन्य शायरी","राजनीति शायरी", "प्रेम शायरी", "दर्द शायरी",
                "शराब शायरी", "बेवफा शायरी","जन्मदिन शायरी"};


        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_item, text);
        dataAdapter.setDropDownViewResource(R.layout.drop_down_spinner_item);
        categorySpinner.setAdapter(dataAdapter);

        Intent intent=getIntent();
        // getStringExtra returns null for an absent key, and the concatenation below then shows
        // the word null in that place.
        poemTexts=intent.getStringExtra("texts");
        startText=intent.getStringExtra("Start_em");
        endText=intent.getStringExtra("end_em");
        fontText=(TextView)findViewById(R.id.txt_font);
        shareText=(TextView)findViewById(R.id.txt_share);
        poemText=(TextView)findViewById(R.id.txt_detail);
        emojiText=(TextView)findViewById(R.id.txt_emoji);
        backgroundText=(TextView)findViewById(R.id.txt_background);
        textColorText=(TextView)findViewById(R.id.txt_textcolor);
        textSizeText=(TextView)findViewById(R.id.txt_textsize);
        backgroundLayout=(RelativeLayout)findViewById(R.id.backgroud_main);
        textSizeLayout=(RelativeLayout)findViewById(R.id.rl_textsize);
        closeBackgroundButton=(ImageView)findViewById(R.id.img_close_background);

        poemText.setTypeface(massFont);
        poemText.setText(startText+poemTexts+endText);

        slideDownAnimation= AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideUpAnimation= AnimationUtils.loadAnimation(this, R.anim.slide_up);

        backgroundGrid=(GridView)findViewById(R.id.grid_background);
        // Copied into colors only after the listeners are attached, which is in time because the
        // swatch adapters are built only when a panel button is clicked.
        int [] backgroundColors = getResources().getIntArray(R.array.color_list);
        // Both setup methods attach listeners to fields assigned by the findViewById calls above
        // (textSizeText, textSizeLayout, fontText), so they must run after them.
        setupTextSize();
        setupFonts();
        initEmojiStrings();
        // Preselects position 6, which the listener turns into database category 5; the spinner
        // reports this initial selection once it lays out, replacing the intent text.
        categorySpinner.setSelection(6);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Builds and opens a new PoemDatabase on every selection, before any query.
                openDatabase();
                // The first category comes from resources, the others from the database
                if (position==0)
                {
                    loadAttitudes();
                }
                else {
                    // Offset by one because position 0 is the resource list; for example, position
                    // 3 reads database category 2.
                    attitudes=poemDatabase.getItems(position-1);
                    // selectedAttitudes keeps its own copy of the database result.
                    selectedAttitudes.clear();
                    selectedAttitudes.addAll(attitudes);
                }
                // The two picks are independent, so the top and bottom emoji lines can be the same
                // string.
                int startIndex=random.nextInt((maxIndex - minIndex) + 1) + minIndex;
                int emojiIndex=random.nextInt((maxIndex - minIndex) + 1) + minIndex;
                // Restarts at the category's first text; get(0) throws if the category produced no
                // items.
                attitudeIndex=0;
                // Each display has three lines: an emoji string, the text, and another emoji
                // string.
                poemText.setText(emojiStrings.get(startIndex)+"\n"
                        +attitudes.get(attitudeIndex).getText()+"\n"
                        +emojiStrings.get(emojiIndex));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        emojiText=(TextView)findViewById(R.id.txt_emoji);
        emojiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only while a later text exists, so it stops on the last one without
                // wrapping; with 3 texts the index goes 0, 1, 2 and then stays at 2, and further
                // taps change nothing.
                if(attitudeIndex<attitudes.size()-1){
                    attitudeIndex++;
                    // Each step draws fresh emoji lines from the same 0..14 range as the spinner
                    // handler.
                    int startIndex=random.nextInt((maxIndex - minIndex) + 1) + minIndex;
                    int emojiIndex=random.nextInt((maxIndex - minIndex) + 1) + minIndex;
                   poemText.setText(emojiStrings.get(startIndex)+"\n"
                            +attitudes.get(attitudeIndex).getText()+"\n"
                            +emojiStrings.get(emojiIndex));
                }
            }
        });
        colors=new ArrayList<>();
        for(int i=0;i<backgroundColors.length;i++){
            colors.add(backgroundColors[i]);
        }
        backgroundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background and text-colour buttons open the same panel and grid; the adapter
                // installed next decides whether a swatch tap changes the background or the text
                // colour.
                slideUp(backgroundLayout);
                showBackgroundColors();
            }
        });

        textColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp(backgroundLayout);
                showTextColors();
            }
        });

        closeBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // slideDown enables the toolbar again; the panel is then hidden at once with GONE.
                slideDown(backgroundLayout);
                backgroundLayout.setVisibility(View.GONE);
            }
        });

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the view as currently styled, with its font, size, colours and text, at
                // its on-screen size.
                Bitmap screenShot = captureView(poemText);
                // saveBitmap returns null when writing fails; then nothing is shared and the user
                // is told.
                Uri uri = saveBitmap(screenShot);
                if (uri == null) {
                    Toast.makeText(CreatePhotoActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                    return;
                }
                shareImage(uri);
            }
        });
    }

    /**
     * Appends 30 decorative lines in two blocks of 15, so it must run only once; onCreate calls it
     * before attaching the spinner listener, so the list is filled when the listener first reads
     * it.
     */
    private void initEmojiStrings()
    {
        emojiStrings.add("\uD83C\uDF37\uD83C\uDF40\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF3B\uD83C\uDF34\uD83C\uDF39\uD83C\uDF39");
        emojiStrings.add("\uD83D\uDE0A\uD83D\uDE0D\uD83D\uDE18\u2764\uFE0F\uFE0F\uD83D\uDC6B\uD83D\uDE0A\uD83D\uDE0E");
        emojiStrings.add("\uD83D\uDE00\uD83D\uDE02\uD83D\uDE1C\uD83D\uDE1D\uD83E\uDD40\uD83C\uDF39☘\uD83C\uDF37\uD83C\uDF3A\uD83D\uDE03");
        emojiStrings.add("\uD83E\uDD40\uD83C\uDF39\uD83C\uDF37\uD83C\uDF1E☘\uD83C\uDF05\uD83C\uDF32\uD83C\uDF34\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDFDC\uD83C\uDF37☘\uD83D\uDC4D\uD83D\uDC4D\uD83D\uDC49\uD83D\uDEB4⛷\uD83C\uDF39\uD83C\uDF3A");
        emojiStrings.add("\uD83C\uDF37☘\uD83C\uDF2E\uD83C\uDF3A\uD83C\uDF39\u270C\uFE0F☄\uD83C\uDFDC\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF39\uD83D\uDC9C\uD83D\uDC9A\u2764\uFE0F\uFE0F\uD83D\uDC96\uD83D\uDE0D\uD83C\uDF3A\uD83C\uDF39\uD83C\uDF37");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF39\uD83D\uDE25\uD83D\uDE30\uD83D\uDE15\uD83D\uDE10\uD83D\uDE33\uD83D\uDE1E\uD83C\uDF39\uD83C\uDF37");
        emojiStrings.add("\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF2E\uD83E\uDDC0\uD83C\uDF79\uD83D\uDE00\uD83C\uDF37☘\uD83C\uDF1E\uD83C\uDF3A\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF3B\uD83D\uDC4D✊✋\uD83D\uDC50\uD83C\uDFE9\uD83C\uDFEB\uD83C\uDF39\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF3B\uD83C\uDFE9\u2764\uFE0F\uFE0F\uD83D\uDC93\uD83D\uDE0D\u2764\uFE0F\uFE0F\uD83D\uDC93\uD83D\uDE0D\uD83C\uDF39\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF40\uD83C\uDF3B\uD83D\uDE13\uD83D\uDE25\uD83D\uDE30\uD83D\uDE22\uD83D\uDE2D\uD83D\uDE2A\uD83C\uDF40\uD83C\uDF3B");
        emojiStrings.add("\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF77\uD83C\uDF78\uD83C\uDF7B\uD83C\uDF5F\uD83C\uDF62\uD83C\uDF77\uD83C\uDF41\uD83C\uDF3A\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF3C\uD83C\uDF37\uD83C\uDF39\uD83C\uDF77\uD83D\uDE1F\uD83C\uDF7B\uD83C\uDF77\uD83C\uDF41\uD83C\uDF3A\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF37\uD83C\uDF79\uD83C\uDF54\uD83C\uDF5F\uD83C\uDF7F\uD83C\uDF70\uD83C\uDF82\uD83C\uDF37\uD83C\uDF39");

        emojiStrings.add("\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF3B\uD83C\uDF34\uD83C\uDF39\uD83C\uDF37\uD83C\uDF40\uD83C\uDF3B");
        emojiStrings.add("\uD83D\uDE0A\uD83D\uDE0D\uD83D\uDE18\u2764\uFE0F\uFE0F\uD83D\uDC6B\uD83D\uDE0A\uD83D\uDE0E");
        emojiStrings.add("\uD83C\uDF39\uD83D\uDE02\uD83D\uDE1C\uD83D\uDE1D\uD83E\uDD40\uD83C\uDF39☘\uD83C\uDF37\uD83C\uDF3A\uD83D\uDE03\uD83D\uDE00");
        emojiStrings.add("\uD83E\uDD40\uD83C\uDF39\uD83C\uDF37\uD83C\uDF1E☘\uD83C\uDF05\uD83C\uDF32\uD83C\uDF34\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDFDC\uD83C\uDF37☘\uD83D\uDC4D\uD83D\uDC4D\uD83D\uDC49\uD83D\uDEB4⛷\uD83C\uDF39\uD83C\uDF3A");
        emojiStrings.add("\uD83C\uDF37☘\uD83C\uDF2E\uD83C\uDF3A\uD83C\uDF39\u270C\uFE0F☄\uD83C\uDFDC\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF39\uD83D\uDC9C\uD83D\uDC9A\u2764\uFE0F\uFE0F\uD83D\uDC96\uD83D\uDE0D\uD83C\uDF3A\uD83C\uDF39\uD83C\uDF37");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF39\uD83D\uDE25\uD83D\uDE30\uD83D\uDE15\uD83D\uDE10\uD83D\uDE33\uD83D\uDE1E\uD83C\uDF39\uD83C\uDF37");
        emojiStrings.add("\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF2E\uD83E\uDDC0\uD83C\uDF79\uD83D\uDE00\uD83C\uDF37☘\uD83C\uDF1E\uD83C\uDF3A\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF3B\uD83D\uDC4D✊✋\uD83D\uDC50\uD83C\uDFE9\uD83C\uDFEB\uD83C\uDF39\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF3B\uD83C\uDFE9\u2764\uFE0F\uFE0F\uD83D\uDC93\uD83D\uDE0D\u2764\uFE0F\uFE0F\uD83D\uDC93\uD83D\uDE0D\uD83C\uDF39\uD83E\uDD40");
        emojiStrings.add("\uD83C\uDF40\uD83C\uDF3B\uD83D\uDE13\uD83D\uDE25\uD83D\uDE30\uD83D\uDE22\uD83D\uDE2D\uD83D\uDE2A\uD83C\uDF40\uD83C\uDF3B");
        emojiStrings.add("\uD83C\uDF3A\uD83E\uDD40\uD83C\uDF77\uD83C\uDF78\uD83C\uDF7B\uD83C\uDF5F\uD83C\uDF62\uD83C\uDF77\uD83C\uDF41\uD83C\uDF3A\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF3C\uD83C\uDF37\uD83C\uDF39\uD83C\uDF77\uD83D\uDE1F\uD83C\uDF7B\uD83C\uDF77\uD83C\uDF41\uD83C\uDF3A\uD83C\uDF3C");
        emojiStrings.add("\uD83C\uDF39\uD83C\uDF37\uD83C\uDF79\uD83C\uDF54\uD83C\uDF5F\uD83C\uDF7F\uD83C\uDF70\uD83C\uDF82\uD83C\uDF37\uD83C\uDF39");

    }

    /**
     * Rebuilds attitudes in place from the attitude_list string array. Each id is the array
     * position as a string, favourite is "0" and category is empty.
     */
    private void loadAttitudes(){
        String[] attitudeTexts = getResources().getStringArray(R.array.attitude_list);
        attitudes.clear();
        for (int textIndex = 0; textIndex < attitudeTexts.length; textIndex++) {
            // Emoji indices cycle 0..16 by array index. For example, item 20 gets 20 % 17 = 3.
            Attitude attitude = new Attitude();
            attitude.setId(textIndex+ "");
            attitude.setEmojiIndex(textIndex % 17);
            attitude.setText(attitudeTexts[textIndex]);
            attitude.setFavorite("0");
            attitude.setCategory("");
            attitudes.add(attitude);

        }
    }
    /**
     * Loads three asset fonts and four built-in typefaces, previews each on its own button and
     * wires each button to apply that typeface to the poem text. fontText opens the panel and its
     * close icon hides it.
     */
    private void setupFonts(){
        fontsLayout=(RelativeLayout)findViewById(R.id.rl_textfonts);
        ImageView closeButton=(ImageView)findViewById(R.id.img_close_fontsize);
        TextView font1=(TextView)findViewById(R.id.txt_fonts1);
        TextView font2=(TextView)findViewById(R.id.txt_fonts2);
        TextView font3=(TextView)findViewById(R.id.txt_fonts3);
        TextView font4=(TextView)findViewById(R.id.txt_fonts4);
        TextView font5=(TextView)findViewById(R.id.txt_fonts5);
        TextView font6=(TextView)findViewById(R.id.txt_fonts6);
        TextView font7=(TextView)findViewById(R.id.txt_fonts7);
        TextView font8=(TextView)findViewById(R.id.txt_fonts8);

        lightFont=Typeface.createFromAsset(getAssets(),"MontserratLight.ttf");
        hemiFont=Typeface.createFromAsset(getAssets(),"hemiheadbdit.ttf");
        animeFont=Typeface.createFromAsset(getAssets(),"animeace_b.ttf");
        serifFont=Typeface.SERIF;
        boldFont=Typeface.DEFAULT_BOLD;
        monospaceFont=Typeface.MONOSPACE;
        sansSerifFont=Typeface.SANS_SERIF;
        font1.setTypeface(lightFont);
        font2.setTypeface(massFont);
        font3.setTypeface(animeFont);
        font4.setTypeface(hemiFont);
        font5.setTypeface(serifFont);
        font6.setTypeface(boldFont);
        font7.setTypeface(monospaceFont);
        font8.setTypeface(sansSerifFont);

        fontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp(fontsLayout);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown(fontsLayout);
                fontsLayout.setVisibility(View.GONE);
            }
        });
        // A font choice changes only the typeface; size and colours set from the other panels are
        // kept.
        font1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(lightFont);
            }
        });

        font2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(massFont);
            }
        });
        font3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(animeFont);
            }
        });

        font4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(hemiFont);
            }
        });

        font5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(serifFont);
            }
        });
        font6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(boldFont);
            }
        });
        font7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(monospaceFont);
            }
        });

        font8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poemText.setTypeface(sansSerifFont);
            }
        });

    }

    /**
     * Wires the text-size panel: textSizeText opens it, the close icon hides it, and the seek bar
     * sets the size directly.
     */
    private void setupTextSize(){
        textSizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp(textSizeLayout);
            }
        });
        ImageView closeTextSize=(ImageView)findViewById(R.id.img_close_textsize);
        closeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown(textSizeLayout);
                textSizeLayout.setVisibility(View.GONE);

            }
        });
        SeekBar textSizeSeekBar=(SeekBar)findViewById(R.id.seekbar_textsize);
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is used unchanged as the size in scaled pixels, because
                // setTextSize(float) uses SP; progress 24 gives 24sp and progress 0 gives size 0.
                // The seek bar's range comes from the layout.
                poemText.setTextSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * A new adapter is created each time the panel opens; both adapter types read the same colors
     * list.
     */
    private void showBackgroundColors() {
        BackgroundColorAdapter adapter=new BackgroundColorAdapter(this,colors);
        backgroundGrid.setAdapter(null);
        backgroundGrid.setAdapter(adapter);
    }
    private void showTextColors(){
        TextColorAdapter adapter=new TextColorAdapter(this,colors);
        backgroundGrid.setAdapter(null);
        backgroundGrid.setAdapter(adapter);
    }
    /**
     * Grid adapter whose swatch tap sets the poem view's background to that colour. It inflates
     * grid_background_item and reuses rows through a holder stored in the view tag.
     */
    public class BackgroundColorAdapter extends BaseAdapter {

        ArrayList<Integer> colors;
        LayoutInflater inflater = null;
        Activity activity;
        BackgroundSwatchHolder holder;

        public BackgroundColorAdapter(Activity a, ArrayList<Integer> colorsList) {
            colors = colorsList;
            activity = a;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return colors.size();
        }

        public Object getItem(int position) {
            return colors.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row brings its holder in the tag, so only new rows call findViewById. The
         * click listener is set again on every call because a recycled row may now show a
         * different position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.grid_background_item, null);
                holder = new BackgroundSwatchHolder();
                holder.swatch = (ImageView) vi.findViewById(R.id.imageView_background_item);
                holder.itemLayout=(LinearLayout)vi.findViewById(R.id.ln_grid_item);
                vi.setTag(holder);
            } else {
                holder = (BackgroundSwatchHolder) vi.getTag();
            }

            holder.swatch.setBackgroundColor(colors.get(position));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the colour when tapped, using the position captured for this row.
                    poemText.setBackgroundColor(colors.get(position));
                }
            });

            return vi;
        }

        private class BackgroundSwatchHolder{
            LinearLayout itemLayout;
            ImageView swatch;
        }
    }

    /**
     * Same structure as BackgroundColorAdapter, but a swatch tap sets the poem text colour.
     */
    public class TextColorAdapter extends BaseAdapter {

        ArrayList<Integer> colors;
        LayoutInflater inflater = null;
        Activity activity;
        TextSwatchHolder holder;

        public TextColorAdapter(Activity a, ArrayList<Integer> colorsList) {
            colors = colorsList;
            activity = a;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return colors.size();
        }

        public Object getItem(int position) {
            return colors.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.grid_background_item, null);
                holder = new TextColorAdapter.TextSwatchHolder();
                holder.swatch = (ImageView) vi.findViewById(R.id.imageView_background_item);
                holder.itemLayout=(LinearLayout)vi.findViewById(R.id.ln_grid_item);
                vi.setTag(holder);
            } else {
                holder = (TextColorAdapter.TextSwatchHolder) vi.getTag();
            }

            holder.swatch.setBackgroundColor(colors.get(position));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    poemText.setTextColor(colors.get(position));
                }
            });

            return vi;
        }

        private class TextSwatchHolder{
            LinearLayout itemLayout;
            ImageView swatch;
        }
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size; createBitmap throws
     * if the width or height is zero, so call this only after layout.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Writes the bitmap as PNG to images/shared_image.png in the cache directory, replacing the
     * previous share, and returns a content URI, or null after an IOException.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            // If the folder cannot be created, the FileOutputStream constructor throws
            // FileNotFoundException, an IOException, and the method returns null.
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            // getUriForFile needs a provider registered under this authority whose paths cover
            // this cache folder. Otherwise it throws IllegalArgumentException, which is not an
            // IOException and so is not caught here.
            uri = FileProvider.getUriForFile(this, "com.dorrilio.fileprovider", file);
        } catch (IOException e) {
            Log.d("ImageShare", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return uri;
    }

    /**
     * Offers the image to apps that accept image/png; the read-URI grant lets the receiving app
     * open the content URI without file access of its own.
     */
    private void shareImage(Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/png");
        startActivity(share);
    }

    /**
     * Makes the view visible and slides it up from its own height over 500 ms using an animation
     * built in code; it leaves the toolbar buttons as they are.
     */
    public void slideUp1(View view){
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0,0,view.getHeight(),0);
        animate.setDuration(500);
        view.startAnimation(animate);
    }

    /**
     * Counterpart of slideUp: enables all six toolbar buttons again and plays slide_down. It does
     * not hide the view, so callers set GONE themselves.
     */
    public void slideDown(View view){
        shareText.setClickable(true);
        backgroundText.setClickable(true);
        textColorText.setClickable(true);
        textSizeText.setClickable(true);
        fontText.setClickable(true);
        emojiText.setClickable(true);
        view.startAnimation(slideDownAnimation);
    }
    /**
     * Shows the panel and disables the six toolbar buttons, so no other panel or share can start
     * while this one is open; slideDown is the only method that enables them again.
     */
    public void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        shareText.setClickable(false);
        backgroundText.setClickable(false);
        textColorText.setClickable(false);
        textSizeText.setClickable(false);
        fontText.setClickable(false);
        emojiText.setClickable(false);
        view.startAnimation(slideUpAnimation);
    }


    /**
     * Moves the view down by its own height over 500 ms and leaves its visibility and the toolbar
     * state unchanged.
     */
    public void slideDown1(View view){

        TranslateAnimation animate = new TranslateAnimation(0,0,0,view.getHeight());
        animate.setDuration(500);
        view.startAnimation(animate);
    }

    /**
     * Creates the helper, runs createDatabase and then opens it. An IOException from
     * createDatabase becomes an Error with a fixed message, and a SQLException from openDatabase
     * is rethrown unchanged; either one ends the selection handler.
     */
    private void openDatabase() {
        try {
            poemDatabase = new PoemDatabase(this);
            poemDatabase.createDatabase();
        } catch (IOException e1) {
            throw new Error("Unable to create database");
        }

        try {
            poemDatabase.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }
}
