/*
 * Tests the text-to-picture screen opened by the home screen's rlllll_counter5 button. Its spinner
 * picks a category, and the next control steps through that category's items. The font, size and
 * colour panels restyle the poem TextView. Share writes that view as a PNG served through the file
 * provider. Each test reuses the intent the home button records, so the screen gets the same
 * extras the app gives it.
 */
package com.dorrilio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CreatePhotoTest extends AppTest {

    Intent fromHome() {
        MainActivity home = home();
        home.findViewById(R.id.rlllll_counter5).performClick();
        return next(home);
    }

    /** The poem line between the two emoji lines, after checking that both are emoji lines. */
    static String poemLine(CreatePhotoActivity photo) {
        // Splitting on newlines gives three parts only when neither the poem nor the emoji lines
        // contain a line break of their own.
        String[] lines = text(photo, R.id.txt_detail).split("\n");
        assertEquals(3, lines.length);
        assertTrue(photo.emojiStrings.contains(lines[0]));
        assertTrue(photo.emojiStrings.contains(lines[2]));
        return lines[1];
    }

    @Test
    public void spinnerPicksTheCategoryAndNextStepsToItsLastItem() throws Exception {
        Intent intent = fromHome();
        // Only create() runs here, with no setup and no settle, so the view still shows its layout
        // text; the full start that follows replaces it with a loaded item.
        CreatePhotoActivity created = Robolectric.buildActivity(CreatePhotoActivity.class, intent).create().get();
        assertEquals("Abcddd ghjgjjgdfsfdgfdgfdgfdgdgdgfd", text(created, R.id.txt_detail));

        CreatePhotoActivity photo = start(intent);
        assertEquals("ज़िंदगी एक सफ़र है, हर मोड़ पर कुछ सिखा जाती है।", poemLine(photo));
        Spinner spinner = photo.findViewById(R.id.spinner);
        // Spinner position 0 shows the attitude string array, and position 15 shows the list whose
        // first text HomeListsTest also finds on home row 15. Calling settle after each selection
        // lets the reload finish before the text is read.
        spinner.setSelection(0);
        settle();
        assertEquals(photo.getResources().getStringArray(R.array.attitude_list)[0], poemLine(photo));
        spinner.setSelection(15);
        settle();
        assertEquals("जन्मदिन की ढेरों बधाई, हर ख्वाहिश पूरी हो।", poemLine(photo));
        View next = photo.findViewById(R.id.txt_emoji);
        // One tap moves to the second item, and two more end on the third, the item the test's
        // name treats as the category's last.
        next.performClick();
        assertEquals("केक की मिठास सी हो आपकी पूरी ज़िंदगी।", poemLine(photo));
        next.performClick();
        next.performClick();
        assertEquals("सालगिरह आपकी, दुआएँ हमारी, खुशियाँ बेशुमार।", poemLine(photo));
    }

    @Test
    public void fontSizeAndColourPanelsStyleTheText() throws Exception {
        CreatePhotoActivity photo = start(fromHome());
        TextView poem = photo.findViewById(R.id.txt_detail);

        View fonts = photo.findViewById(R.id.rl_textfonts);
        photo.findViewById(R.id.txt_font).performClick();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The eight entries map in order to the activity's four loaded typefaces, then four system
        // typefaces. assertSame requires that exact object to be applied.
        int[] entries = {R.id.txt_fonts1, R.id.txt_fonts2, R.id.txt_fonts3, R.id.txt_fonts4,
                R.id.txt_fonts5, R.id.txt_fonts6, R.id.txt_fonts7, R.id.txt_fonts8};
        Typeface[] faces = {photo.lightFont, photo.massFont, photo.animeFont, photo.hemiFont,
                Typeface.SERIF, Typeface.DEFAULT_BOLD, Typeface.MONOSPACE, Typeface.SANS_SERIF};
        for (int i = 0; i < entries.length; i++) {
            photo.findViewById(entries[i]).performClick();
            assertSame(faces[i], poem.getTypeface());
        }
        photo.findViewById(R.id.img_close_fontsize).performClick();
        assertEquals(View.GONE, fonts.getVisibility());

        View size = photo.findViewById(R.id.rl_textsize);
        photo.findViewById(R.id.txt_textsize).performClick();
        assertEquals(View.VISIBLE, size.getVisibility());
        ((SeekBar) photo.findViewById(R.id.seekbar_textsize)).setProgress(30);
        // getTextSize returns pixels, so dividing by scaledDensity gives back the seekbar value in
        // sp; progress 30 is 30sp.
        assertEquals(30f, poem.getTextSize() / photo.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        photo.findViewById(R.id.img_close_textsize).performClick();
        assertEquals(View.GONE, size.getVisibility());

        int[] colours = photo.getResources().getIntArray(R.array.color_list);
        View panel = photo.findViewById(R.id.backgroud_main);
        GridView grid = photo.findViewById(R.id.grid_background);
        photo.findViewById(R.id.txt_background).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(colours.length, grid.getAdapter().getCount());
        // The background and text-colour buttons share one panel and grid over R.array.color_list.
        // Cell 2 sets the background; after switching modes, cell 4 changes only the text colour
        // and leaves the background at colour 2.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ln_grid_item).performClick();
        assertEquals(colours[2], ((ColorDrawable) poem.getBackground()).getColor());
        photo.findViewById(R.id.img_close_background).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        photo.findViewById(R.id.txt_textcolor).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        grid.getAdapter().getView(4, null, grid).findViewById(R.id.ln_grid_item).performClick();
        assertEquals(colours[4], poem.getCurrentTextColor());
        assertEquals(colours[2], ((ColorDrawable) poem.getBackground()).getColor());
    }

    /**
     * NATIVE graphics mode makes drawing and PNG encoding produce real pixels, which the pixel
     * count below relies on.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void shareSendsThePictureOfTheTextThroughTheFileProvider() throws Exception {
        CreatePhotoActivity photo = start(fromHome());
        TextView poem = photo.findViewById(R.id.txt_detail);
        photo.findViewById(R.id.txt_share).performClick();
        Intent share = next(photo);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dorrilio.fileprovider/images/shared_image.png", uri.toString());

        Bitmap png = BitmapFactory.decodeStream(photo.getContentResolver().openInputStream(uri));
        assertEquals(poem.getWidth(), png.getWidth());
        assertEquals(poem.getHeight(), png.getHeight());
        int inked = 0;
        // Counts the non-white pixels over the whole bitmap. A capture of an all-white view would
        // count zero, so more than 100 shows the text was drawn.
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                if (png.getPixel(x, y) != Color.WHITE) {
                    inked++;
                }
            }
        }
        assertTrue(inked > 100);
    }
}
