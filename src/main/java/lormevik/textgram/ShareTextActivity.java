/*
 * Receives plain text shared by another app with ACTION_SEND, shows it, and offers to open it in
 * CreateActivity in "template_mode" or "canvas_mode" under the "text" extra, then finishes. Any
 * other intent, or a send without text, leaves the screen empty and its buttons inactive.
 */
package lormevik.textgram;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ShareTextActivity extends TextgramActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_text);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a send whose type is exactly "text/plain" is handled.
        if (Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
            final String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Without EXTRA_TEXT the text view and both buttons stay unset.
            if (sharedText != null) {
                ((TextView) findViewById(R.id.share_tv)).setText(sharedText);
                findViewById(R.id.share_template_mode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(ShareTextActivity.this, CreateActivity.class);
                        newIntent.putExtra("mode", "template_mode");
                        // The shared text is passed on unchanged.
                        newIntent.putExtra("text", sharedText);
                        startActivity(newIntent);
                        // Finishing means Back from the editor skips this screen.
                        finish();
                    }
                });
                findViewById(R.id.share_canvas_mode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(ShareTextActivity.this, CreateActivity.class);
                        newIntent.putExtra("mode", "canvas_mode");
                        newIntent.putExtra("text", sharedText);
                        startActivity(newIntent);
                        finish();
                    }
                });
            }
        }
    }

    /***************************************************************************************************
     * Lifecycle methods
     */
    /**
     * Whenever this activity is visible to user
     */
    @Override
    protected void onResume() {
        super.onResume();
    } // end of onResume()



} // end of ShareTextActivity
