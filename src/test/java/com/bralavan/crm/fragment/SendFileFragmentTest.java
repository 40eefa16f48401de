/*
 * Opens the file-transfer tab and checks its grid of picked files. A PDF header is written to the
 * app's files directory. Tapping the lone "add" tile starts a chooser, and the file's URI is
 * returned to it as the result. The file then takes position 0, and tapping it starts a view
 * Intent for its path. A long press takes the file out again.
 */
package com.bralavan.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J08: the file transfer tab: a picked file joins the grid before the "add" tile, opens, and goes on a long press. */
public class SendFileFragmentTest extends AppTest {

    @Test
    public void pickedFileShowsOpensAndIsRemoved() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "合同.pdf");
        // Only the PDF header bytes are written, which is enough content for a file that gets
        // picked and opened.
        Files.write(file.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_transfer).performClick();
        waitFor(() -> true);
        final RecyclerView grid = main.findViewById(R.id.recy_file);
        waitFor(() -> grid.getChildCount() == 1);

        // At this point child 0 is the "add" tile, and its chooser wraps an ACTION_GET_CONTENT
        // Intent as EXTRA_INTENT.
        grid.getChildAt(0).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> grid.getChildCount() == 2);

        // Child 0 is now the picked file, because new files are placed before the "add" tile.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file.getAbsolutePath(), open.getData().getPath());

        grid.getChildAt(0).performLongClick();
        // After the long press only the "add" tile is left.
        waitFor(() -> grid.getChildCount() == 1);
    }
}
