/*
 * Shows one message at a time from a list passed in the starting intent, with buttons and
 * horizontal flings to step through it, plus share, copy, favorite, text-size and background
 * controls. The field position is the shared cursor. The previous and next buttons and
 * SwipeListener each move it by one within bounds, refresh the counter, text, author and star
 * icon, and feed the pageViews counter that shows a full-screen ad on every tenth move.
 * updateStory renders the current entry, optionally wrapped in start and end strings chosen by its
 * emoji index, and picks a random cross-promotion line. Display choices live in two preference
 * files: text color and size in "colors", emoji mode and background type in "My_Pref", the latter
 * re-read in onResume.
 */
package com.dorrilio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.PoemDatabase;
import com.models.Attitude;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Message detail view with swipe navigation.
 * User can switch the background and swipe left/right to navigate.
 */
@TargetApi(11)
public class SmsDetail extends AppCompatActivity implements OnClickListener {

	TextView storyText, authorText, counterText, moreTextView, adsText;
	ImageView exploreImage;
	ImageButton copyButton, favButton, switchButton, prevButton, nextButton, shareButton;
	ScrollView detailScroll;
	Typeface typeface;
	RelativeLayout storyMainLayout, smsMainCover, detailScrollLayout, adsLayout;
	LinearLayout navigationLayout;
	/**
	 * position is the index of the shown entry in stories and must stay within
	 * 0..stories.size()-1; tablePosition is passed unchanged to the database favorite calls.
	 */
	int textSize, position, tablePosition, textColor;
	String favFlag, catName;
	PoemDatabase dbHelper;
	private Animation showAnimation, hideAnimation;
	private GestureDetector gestureDetector;
	PopupWindow popupWindow;
	/**
	 * Filled in onCreate with the strings "0" to "n-1", one per entry.
	 */
	ArrayList<String> indexList = new ArrayList<String>();
	/**
	 * Parallel lists: the entry at adIndex in adTexts is shown, and the one at the same index in
	 * adUrls is opened on tap.
	 */
	ArrayList<String> adTexts, adUrls;
	ArrayList<Attitude> stories;
	/**
	 * Parallel lists indexed by each entry's emoji index, giving the text placed before and after
	 * the message.
	 */
	ArrayList<String> startStrings, endStrings;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	View.OnTouchListener touchListener;

	/**
	 * pageViews counts moves between entries from buttons and flings together; at 10 it shows an
	 * interstitial and resets to 0.
	 */
	int pageViews = 0, interstitialCount = 0;

	/**
	 * sizeLabels and sizeValues are matched by index, so the popup's row number picks the size,
	 * e.g. row 1 "Tiny" gives 12.
	 */
	final String[] sizeLabels = { "Default", "Tiny", "Small", "Medium", "Large" };
	final int[] sizeValues = { 16, 12, 14, 17, 19 };
	final String[] fontNames = { "Adorable", "Aspire", "Astigma", "Boomerang",
			"Calligrapher", "Kids", "San", "Serief", "Monospace", "Default" };

	/**
	 * emojiFlag is 1 when messages are wrapped in start/end strings; it starts at 0, and onResume
	 * replaces it with the stored "isemoji" value, default 1.
	 */
	int emojiFlag = 0, backgroundType = 0;
	/**
	 * adIndex is drawn from adRangeMin..adRangeMax inclusive; with 0 and 6 that gives seven
	 * values, one for each of the seven promotion texts and URLs, so the range must change
	 * whenever the lists do.
	 */
	int adRangeMin = 0, adRangeMax = 6, adIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storydetail);
		typeface = Typeface.createFromAsset(getAssets(), "MontserratLight.ttf");
		moreTextView = (TextView) findViewById(R.id.txtmoree);
		authorText = (TextView) findViewById(R.id.txtauthordetail);
		detailScroll = (ScrollView) findViewById(R.id.scroll_detmainn);

		// Ad cross-promotion data
		adTexts = new ArrayList<String>();
		adUrls = new ArrayList<String>();

		adTexts.add("2021 Love Messages");
		adTexts.add("Status,Shayari,Jokes 2021");
		adTexts.add("Latest Hindi Jokes 2021");
		adTexts.add("Health Tips 1000");
		adTexts.add("Naam Se Bhavishya 2021");
		adTexts.add("Hanuman Chalisa Audio");
		adTexts.add("Diary With Lock : Secret Diary");

		adUrls.add("https://play.google.com/store/apps/details?id=com.example.lovesms");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.statusjokes");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.hindijokes");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.healthtips");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.bhavishya");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.hanumanchalisa");
		adUrls.add("https://play.google.com/store/apps/details?id=com.example.diary");

		AdView adView = (AdView) this.findViewById(R.id.adViewnn);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		SharedPreferences colorPrefs = getSharedPreferences("colors", MODE_PRIVATE);
		prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);

		// Opens the database before any favorite click can reach dbHelper.
		initDatabase();

		// A stored color of 0 means none was set, which is checked below; the size falls back to
		// 16 sp.
		textColor = colorPrefs.getInt("text", 0);
		counterText = (TextView) findViewById(R.id.txt_counter);
		textSize = colorPrefs.getInt("textsize", 16);
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_sideon);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_sideoff);

		storyText = (TextView) findViewById(R.id.txt_story_detail);
		prevButton = (ImageButton) findViewById(R.id.imgbutto_prev);
		nextButton = (ImageButton) findViewById(R.id.imgbutt_next);
		shareButton = (ImageButton) findViewById(R.id.imgbtn_st_share);
		copyButton = (ImageButton) findViewById(R.id.imgbtn_st_copy);
		favButton = (ImageButton) findViewById(R.id.imgbtn_st_fav);
		switchButton = (ImageButton) findViewById(R.id.imgbtn_st_switch);
		exploreImage = (ImageView) findViewById(R.id.imgexploresss);
		smsMainCover = (RelativeLayout) findViewById(R.id.sms_main_cover);
		storyMainLayout = (RelativeLayout) findViewById(R.id.storymain_coversss);
		detailScrollLayout = (RelativeLayout) findViewById(R.id.rl_detail_scroll);
		navigationLayout = (LinearLayout) findViewById(R.id.ln_navigation);
		adsText = (TextView) findViewById(R.id.txt_showadrs);
		adsLayout = (RelativeLayout) findViewById(R.id.rl_showadrs);

		// Both setup calls rely on the views looked up above: setupGestures attaches listeners to
		// the two cover layouts, and setupSizePopup sizes storyText when a row is picked.
		setupGestures();
		setupSizePopup();

		// Toggles the size popup under the "more" label, so a second tap dismisses it.
		moreTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(moreTextView);
				}
			}
		});

		Intent intent = getIntent();
		// Reads the starting index, table number, entry list and the parallel start/end string
		// lists; getExtras() must be non-null and the index must fall inside stories, or the lines
		// below throw.
		position = intent.getExtras().getInt("pos");
		tablePosition = intent.getExtras().getInt("positiontable");
		stories = intent.getParcelableArrayListExtra("sentitynew");
		startStrings = intent.getStringArrayListExtra("start_str");
		endStrings = intent.getStringArrayListExtra("end_str");
		catName = intent.getStringExtra("cat_name");

		// The counter is one-based, e.g. position 0 of 25 entries shows "1/25".
		counterText.setText((position + 1) + "/" + stories.size());
		// Favorite is a string flag where "1" means favorite and any other value means not.
		favFlag = stories.get(position).getFavorite();

		if (favFlag.equals("1")) {
			favButton.setImageResource(R.drawable.star_pressed);
		} else {
			favButton.setImageResource(R.drawable.star);
		}

		for (int i = 0; i < stories.size(); i++) {
			Log.d("valll " + i, "AA " + stories.get(i).getLabel());
		}

		// The stored color is applied only when set; applyBackground, run from onResume, sets the
		// text color again afterwards.
		if (textColor != 0) {
			storyText.setTextColor(textColor);
		}

		storyText.setTypeface(typeface);
		storyText.setTextSize(textSize);

		for (int i = 0; i < stories.size(); i++) {
			indexList.add("" + i);
		}

		// Rendered here while emojiFlag is still 0, so without start/end strings; onResume, which
		// follows onCreate, renders again with the stored flag.
		updateStory(position, emojiFlag);

		authorText.setText("" + stories.get(position).getAuthor());

		adsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the URL that matches the promotion text on screen, since both use the
				// adIndex set by the last updateStory call.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + adUrls.get(adIndex)));
				startActivity(browserIntent);
			}
		});

		switchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("SwitchBack", "AA " + backgroundType);
				// The stored value, not the field, decides the toggle, with a default of 1. A
				// stored 1 switches to 0 (wood background, black text), and anything else switches
				// to 1; the new value is saved for onResume.
				backgroundType = prefs.getInt("background_type", 1);
				if (backgroundType == 1) {
					backgroundType = 0;
					applyBackground(0);
				} else {
					backgroundType = 1;
					applyBackground(1);
				}

				SharedPreferences prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("background_type", backgroundType);
				editor.apply();
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				// Shared text is always the wrapped form: start string, then the message before
				// the first "Read more", then end string, whatever the emoji setting shows on
				// screen.
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						startStrings.get(stories.get(position).getEmojiIndex())
						+ stories.get(position).getText().split("Read more")[0]
						+ endStrings.get(stories.get(position).getEmojiIndex()));
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			}
		});

		copyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Copies the same wrapped text as the share button; the toast appears even if the
				// clipboard call threw, because copyToClipboard drops exceptions.
				copyToClipboard(startStrings.get(stories.get(position).getEmojiIndex())
						+ stories.get(position).getText().split("Read more")[0]
						+ endStrings.get(stories.get(position).getEmojiIndex()));
				Toast.makeText(getApplicationContext(), "Copy", Toast.LENGTH_LONG).show();
			}
		});

		prevButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Does nothing at the first entry; otherwise it steps back with the hide animation
				// and scrolls the text to the top.
				if (position > 0) {
					position--;
					smsMainCover.startAnimation(hideAnimation);
					counterText.setText((position + 1) + "/" + stories.size());
					updateStory(position, emojiFlag);
					authorText.setText("" + stories.get(position).getAuthor());
					favFlag = stories.get(position).getFavorite();
					detailScroll.fullScroll(ScrollView.FOCUS_UP);

					// Example: nine earlier moves plus this one make 10, so the interstitial shows
					// and the count restarts at 0.
					pageViews++;
					if (pageViews == 10) {
						StartAppAd.showAd(SmsDetail.this);
						pageViews = 0;
					}
					if (favFlag.equals("1")) {
						favButton.setImageResource(R.drawable.star_pressed);
					} else {
						favButton.setImageResource(R.drawable.star);
					}
				}
			}
		});

		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirrors the previous button: it stops at the last entry and plays the show
				// animation when moving forward.
				if (position < stories.size() - 1) {
					position++;
					smsMainCover.startAnimation(showAnimation);
					counterText.setText((position + 1) + "/" + stories.size());
					updateStory(position, emojiFlag);
					authorText.setText("" + stories.get(position).getAuthor());
					favFlag = stories.get(position).getFavorite();
					detailScroll.fullScroll(ScrollView.FOCUS_UP);

					pageViews++;
					if (pageViews == 10) {
						interstitialCount = 0;
						StartAppAd.showAd(SmsDetail.this);
						pageViews = 0;
					}
					if (favFlag.equals("1")) {
						favButton.setImageResource(R.drawable.star_pressed);
					} else {
						favButton.setImageResource(R.drawable.star);
					}
				}
			}
		});

		exploreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		favButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the flag fresh from the entry, so the toggle follows changes made by
				// earlier clicks.
				favFlag = stories.get(position).getFavorite();
				if (favFlag.equals("1")) {
					stories.get(position).setFavorite("0");
					favButton.setImageResource(R.drawable.star);
					// The database row is found by the entry id and tablePosition, and the
					// in-memory flag is flipped alongside it so the star and the list agree.
					dbHelper.removeFavorite(stories.get(position).getId(), tablePosition);
				} else {
					stories.get(position).setFavorite("1");
					dbHelper.addFavorite(stories.get(position).getId(), tablePosition);
					favButton.setImageResource(R.drawable.star_pressed);
				}
			}
		});
	}

	/**
	 * Below API 11 only the legacy text clipboard exists; later versions take a ClipData labelled
	 * "Copy". Any exception is dropped, so callers get no sign of failure.
	 */
	@SuppressLint("NewApi")
	public void copyToClipboard(String text) {
		try {
			final int sdk = Build.VERSION.SDK_INT;
			if (sdk < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copy", text);
				clipboard.setPrimaryClip(clip);
			}
		} catch (Exception e) {
			// Exception ignored
		}
	}

	/**
	 * A createDatabase failure becomes an Error thrown out of onCreate; an open failure's
	 * SQLException propagates unchanged.
	 */
	private void initDatabase() {
		try {
			dbHelper = new PoemDatabase(this);
			dbHelper.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	private void setupGestures() {
		// One touch listener on both cover layouts forwards every event to a GestureDetector
		// running SwipeListener.
		gestureDetector = new GestureDetector(SmsDetail.this, new SwipeListener());
		touchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		// The empty click handler makes each layout clickable, so the view accepts the touch
		// stream from the first down event. Because the touch listener returns the detector's
		// result, which is false here, the view's own handling still runs, and later move and up
		// events keep reaching the detector.
		storyMainLayout.setOnClickListener(this);
		storyMainLayout.setOnTouchListener(touchListener);
		smsMainCover.setOnClickListener(this);
		smsMainCover.setOnTouchListener(touchListener);
	}

	/**
	 * The "more" popup: a list of sizeLabels; a pick sets the story text to the matching
	 * sizeValues size and stores it as "textsize" in the "colors" preferences.
	 */
	private void setupSizePopup() {
		// Builds the list once; the popup wraps its content and is shown or dismissed by the
		// "more" label.
		ListView sizeList = new ListView(this);
		sizeList.setBackgroundColor(getResources().getColor(R.color.white));
		sizeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sizeLabels));
		popupWindow = new PopupWindow(sizeList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
				// Applies and stores the pick, e.g. row 4 "Large" sets 19 sp, then closes the
				// popup.
				textSize = sizeValues[which];
				storyText.setTextSize(textSize);
				getSharedPreferences("colors", MODE_PRIVATE).edit().putInt("textsize", textSize).apply();
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Shared empty handler for the two cover layouts, registered in setupGestures.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Each handled item starts a view intent, a share chooser or the settings screen; the item is
	 * still passed to the superclass, and its result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_moreapp2:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example_publisher_two"));
			startActivity(browserIntent);
			break;
		case R.id.action_rate:
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorrilio"));
			startActivity(browserIntent);
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		// Both share items send the same invitation text.
		case R.id.action_share2:
			Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
			shareIntent2.setType("text/plain");
			shareIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			shareIntent2.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
			shareIntent2.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app \nIt is a best app for read and share shayari.\nYou should also try\n https://play.google.com/store/apps/details?id=com.dorrilio");
			startActivity(Intent.createChooser(shareIntent2, "Share via"));
			break;
		case R.id.action_share:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app \nIt is a best app for read and share shayari.\nYou should also try\n https://play.google.com/store/apps/details?id=com.dorrilio");
			startActivity(Intent.createChooser(shareIntent, "Share via"));
			break;
		case R.id.action_moreapp:
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example_publisher"));
			startActivity(browserIntent);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Type 1 gives a gray cover, a white scroll area, a light blue navigation bar and
	 * primary-color text; any other value gives the wood drawable with transparent areas and black
	 * text. The parameter shadows the field of the same name.
	 */
	private void applyBackground(int backgroundType) {
		if (backgroundType == 1) {
			storyMainLayout.setBackgroundResource(R.color.Gray);
			detailScrollLayout.setBackgroundColor(getResources().getColor(R.color.white));
			navigationLayout.setBackgroundColor(getResources().getColor(R.color.blue_light));
			storyText.setTextColor(getResources().getColor(R.color.colorPrimary));
		} else {
			storyMainLayout.setBackgroundResource(R.drawable.wood);
			detailScrollLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
			navigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
			storyText.setTextColor(getResources().getColor(R.color.black));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads emoji mode and background type, both defaulting to 1, each time the activity
		// returns to the front, then redraws the current entry and background.
		SharedPreferences prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);
		emojiFlag = prefs.getInt("isemoji", 1);
		backgroundType = prefs.getInt("background_type", 1);
		updateStory(position, emojiFlag);
		applyBackground(backgroundType);
	}

	/**
	 * The parameters shadow the fields, and callers pass the fields themselves. The text keeps
	 * only what precedes the first "Read more", or the whole text when that phrase is absent. An
	 * exception in either step is printed and leaves that view's previous text in place.
	 */
	private void updateStory(int position, int emojiFlag) {
		try {
			// With emoji mode on, the text is wrapped in its start/end strings
			if (emojiFlag == 1) {
				storyText.setText(startStrings.get(stories.get(position).getEmojiIndex())
						+ stories.get(position).getText().split("Read more")[0]
						+ endStrings.get(stories.get(position).getEmojiIndex()));
			} else {
				storyText.setText(""
						+ (stories.get(position).getText().split("Read more")[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Show a random cross-promotion entry
			Random randomGenerator = new Random();
			// nextInt(6 - 0 + 1) yields 0 to 6, e.g. a draw of 3 shows the fourth promotion text.
			adIndex = randomGenerator.nextInt(adRangeMax - adRangeMin + 1) + adRangeMin;
			adsText.setText(adTexts.get(adIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fling handler for the cover layouts. A leftward fling moves to the next entry and a
	 * rightward one to the previous, with the same counter, text, author, ad-count and star
	 * updates as the buttons, but without scrolling the text to the top.
	 */
	class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Flings that drift more than 250 pixels vertically change nothing.
				if (Math.abs(e1.getY() - e2.getY()) > 250) {
					return false;
				}

				// Moving to the next entry needs the finger to travel more than 120 pixels
				// leftward at over 200 pixels per second horizontally; e.g. going from x 500 to x
				// 300 at 900 px/s qualifies.
				if (e1.getX() - e2.getX() > 120
						&& Math.abs(velocityX) > 200) {
					if (position < stories.size() - 1) {
						position++;
						smsMainCover.startAnimation(showAnimation);
						counterText.setText((position + 1) + "/"
								+ stories.size());
						updateStory(position, emojiFlag);
						authorText.setText("" + stories.get(position).getAuthor());
						favFlag = stories.get(position).getFavorite();

						pageViews++;
						if (pageViews == 10) {
							interstitialCount = 0;
							StartAppAd.showAd(SmsDetail.this);
							pageViews = 0;
						}

						if (favFlag.equals("1")) {
							favButton.setImageResource(R.drawable.star_pressed);
						} else {
							favButton.setImageResource(R.drawable.star);
						}
					}
				} else if (e2.getX() - e1.getX() > 120
						&& Math.abs(velocityX) > 200) {
					// A rightward fling within the same limits steps back, unless the first entry
					// is already shown.
					if (position > 0) {
						position--;
						smsMainCover.startAnimation(hideAnimation);
						counterText
								.setText((position + 1) + "/" + stories.size());
						updateStory(position, emojiFlag);
						authorText.setText("" + stories.get(position).getAuthor());
						favFlag = stories.get(position).getFavorite();

						pageViews++;
						if (pageViews == 10) {
							StartAppAd.showAd(SmsDetail.this);
							pageViews = 0;
						}
						if (favFlag.equals("1")) {
							favButton.setImageResource(R.drawable.star_pressed);
						} else {
							favButton.setImageResource(R.drawable.star);
						}
					}
				}
			} catch (Exception e) {
				// Exception ignored
			}
			// Returns false in every case, including after a move or a caught exception.
			return false;
		}

	}

}
