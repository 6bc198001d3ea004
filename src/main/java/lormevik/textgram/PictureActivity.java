package lormevik.textgram;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;

import lormevik.textgram.databinding.ActivityPictureBinding;

/**
 * One exported image from the home screen (its URI is the intent's data): shown, shared or deleted.
 */
public class PictureActivity extends TextgramActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPictureBinding binding = ActivityPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Uri uri = getIntent().getData();
        // A picture of the app's own folder is a file; one of the old content folder a document.
        final boolean isFile = "file".equals(uri.getScheme());
        binding.pictureIv.setImageURI(uri);

        binding.pictureShare.setOnClickListener(v -> {
            Uri shared = isFile ? FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath())) : uri;
            startActivity(new Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, shared)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        });

        // The home screen lists anew when it comes back, without the deleted picture.
        binding.pictureDelete.setOnClickListener(v -> {
            (isFile ? DocumentFile.fromFile(new File(uri.getPath())) : DocumentFile.fromSingleUri(this, uri)).delete();
            finish();
        });
    }
}
