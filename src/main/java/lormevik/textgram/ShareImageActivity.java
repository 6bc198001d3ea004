/*
 * Receives images that other apps share and offers to paste them into the editor. onCreate accepts
 * ACTION_SEND or ACTION_SEND_MULTIPLE with an image type, and handleSendImage shows the first
 * image and wires four buttons. Each button opens CreateActivity with "template_mode" or
 * "canvas_mode" and the image path as "paste_bg" or "paste_image". The path is resolved at click
 * time by URIToPath, falling back to writing the displayed bitmap to a file.
 */
package lormevik.textgram;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lormevik.textgram.utilities.El7rUtilities;
import lormevik.textgram.utilities.URIToPath;

public class ShareImageActivity extends TextgramActivity {
    ImageView iv;
    TextView textTV;
    View pasteTemplateBg;
    View pasteTemplateImage;
    View pasteCanvasBg;
    View pasteCanvasImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        iv = findViewById(R.id.paste_image_iv);
        textTV = findViewById(R.id.paste_image_tv);
        pasteTemplateBg    = findViewById(R.id.paste_image_in_template_as_background);
        pasteTemplateImage = findViewById(R.id.paste_image_in_template_as_image);
        pasteCanvasBg      = findViewById(R.id.paste_image_in_canvas_as_background);
        pasteCanvasImage   = findViewById(R.id.paste_image_in_canvas_as_image);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Plain text sent to this activity is accepted but does nothing here.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle the first of multiple images being sent
            }
        }
    }

    public void handleSendImage(Intent intent) {
        // A single send carries one URI; a multiple send carries a list, and only its first entry
        // is used.
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri == null) {
            ArrayList<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            // For a missing or empty list imageUri stays null, and the buttons get no listeners.
            if (uriList != null && uriList.size()>0) {
                imageUri = uriList.get(0);
            }
        }

        if (imageUri != null){
            iv.setImageURI(imageUri);
            // A final copy is needed so the anonymous listeners can capture it.
            final Uri finalImageUri = imageUri;

            pasteTemplateBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent(ShareImageActivity.this, CreateActivity.class);
                    newIntent.putExtra("mode", "template_mode");
                    // The path is resolved only when this button is tapped, not when the image
                    // arrives.
                    newIntent.putExtra("paste_bg", getRealPathFromURI(ShareImageActivity.this, finalImageUri));
                    startActivity(newIntent);
                    // Finishing removes this screen, so Back from the editor does not return here.
                    finish();
                }
            });

            pasteTemplateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent(ShareImageActivity.this, CreateActivity.class);
                    newIntent.putExtra("mode", "template_mode");
                    newIntent.putExtra("paste_image", getRealPathFromURI(ShareImageActivity.this, finalImageUri));
                    startActivity(newIntent);
                    finish();
                }
            });

            pasteCanvasBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent(ShareImageActivity.this, CreateActivity.class);
                    newIntent.putExtra("mode", "canvas_mode");
                    newIntent.putExtra("paste_bg", getRealPathFromURI(ShareImageActivity.this, finalImageUri));
                    startActivity(newIntent);
                    finish();
                }
            });
            
            pasteCanvasImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent(ShareImageActivity.this, CreateActivity.class);
                    newIntent.putExtra("mode", "canvas_mode");
                    newIntent.putExtra("paste_image", getRealPathFromURI(ShareImageActivity.this, finalImageUri));
                    startActivity(newIntent);
                    finish();
                }
            });
        }
    }

    /**
     * If URIToPath throws, it falls back to the bitmap shown in iv, which requires setImageURI to
     * have produced a BitmapDrawable, and writes it to a file with bitmap2file. A null result from
     * URIToPath is returned as it is.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        String path;
        try {
            path = URIToPath.getPath(context, contentUri);
        } catch (Exception e) {
            Bitmap bitmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
            path = El7rUtilities.bitmap2file(bitmap, context).getAbsolutePath();
        }
        return path;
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





} // end of ShareImageActivity
