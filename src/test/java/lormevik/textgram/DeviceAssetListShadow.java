package lormevik.textgram;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * AssetManager.list as a device answers it: the names directly inside the folder, each
 * subfolder once. Robolectric's own answer also names every file of the subfolders
 * ("templates" gives "01/icon.jpg" ... instead of "01"). It extends the shadow Robolectric
 * picks for sdk 34 and later.
 */
@Implements(AssetManager.class)
public class DeviceAssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
