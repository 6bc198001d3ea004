/*
 * Opens the system folder picker from one button, and when a folder comes back it keeps read and
 * write access to it across restarts, stores it in MainActivity's static documentProviderUri and
 * closes this screen.
 */
package lormevik.textgram;

import android.content.Intent;
import android.os.Bundle;

import lormevik.textgram.databinding.ActivityOldContentBinding;

/**
 * Lets the user pick the folder where an earlier version kept designs and images. The folder, with
 * a persisted permission, becomes MainActivity.documentProviderUri.
 */
public class OldContentActivity extends TextgramActivity {
    /**
     * Request code that ties the picker's answer to onActivityResult; results carrying any other
     * code are passed over.
     */
    static final int PICK_FOLDER = 5102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOldContentBinding binding = ActivityOldContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.viewOldContentBtn.setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), PICK_FOLDER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the screen open and documentProviderUri
        // unchanged.
        if (requestCode == PICK_FOLDER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The mask keeps only the read and write grant bits of the result's flags, which is
            // the form takePersistableUriPermission takes.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            MainActivity.documentProviderUri = data.getData();
            finish();
        }
    }
}
