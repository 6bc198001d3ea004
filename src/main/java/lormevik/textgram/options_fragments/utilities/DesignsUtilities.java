/*
 * Saves the shared canvas as a design folder on external storage and loads templates back onto it.
 * saveDesign writes an icon JPEG and exports the canvas to JSON. It then copies each file path
 * found in that JSON into the folder's contents directory and rewrites the path to a "[this]"
 * reference before writing the configuration file. loadTemplate reads a JSON configuration from a
 * template directory and applies the canvas size, background, blur, filter, frame and text
 * settings to the first text component. If anything in that path throws, it falls back to an XML
 * config read with getXMLField. loadRandomTemplate picks a random folder under the assets'
 * templates directory and caches the folder list in a static field.
 */
package lormevik.textgram.options_fragments.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.SuperCanvas;
import alnero.supercanvas.datastructs.Size;
import alnero.supercanvas.datastructs.SuperBitmap;
import alnero.supercanvas.datastructs.SuperTypeface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.utilities.El7rUtilities;

import org.json.JSONObject;

public class DesignsUtilities {
    /**
     * Save a design to a file.
     */
    public static void updateDesign(Context context, SuperCanvas superCanvas, String template_directory_name) {
        // A null icon makes saveDesign export the canvas as the icon, and the given name writes
        // into the existing folder again.
        saveDesign(context, superCanvas, null, template_directory_name);
    }

    /**
     * Save the current design to the file system.
     *
     * @param superCanvas   Exported as icon when no custom icon is given
     * @param template_name If null, the new name will be generated
     */
    public static void saveDesign(Context context, SuperCanvas superCanvas,
                                  Bitmap icon, String template_name) {
        // The icon comes from the superCanvas parameter, while the JSON below comes from the
        // static CreateActivity.superCanvas.
        Bitmap bitmap;

        // If does not have a custom icon, export the current design
        if (icon == null) {
            bitmap = superCanvas.exportBitmap();
        }
        // Else, use the custom icon
        else {
            bitmap = icon;
        }

        Bitmap.createScaledBitmap(bitmap, 1080, 1920, false);


        // Generate a new design name if none is given
        if (template_name == null) {
            // With no name given, the folder gets a name such as "design_" followed by the current
            // milliseconds.
            template_name = "design_" + System.currentTimeMillis();
        }


        // Create new dir
        File newDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/" + template_name);
        // mkdirs creates both the hidden ".textgram" folder and the design folder under the app's
        // Documents directory, and leaves existing folders in place.
        newDir.mkdirs();


        // Create no media file
        try {
            (new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/.nomedia")).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Files referenced by the design are copied into this "contents" subfolder, so the folder
        // holds everything it needs.
        File contentsDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/" + template_name + "/contents");
        contentsDir.mkdirs();

        // Write bitmap to file
        FileOutputStream fos;
        try {
            // Written at JPEG quality 100; a failure is only logged, and the configuration is
            // still saved.
            fos = new FileOutputStream(newDir + File.separator + "icon.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception error) {
            Log.e("error", " in saveBitmap()-> bitMAp.compress: " + error.toString());
        }

        try {
            //create blank configuration file
            File configurationFile = new File(newDir + File.separator + "configuration.textgram");
            // Created empty here, and filled only after all paths have been rewritten.
            configurationFile.createNewFile();

            JSONObject configJsonObject = CreateActivity.superCanvas.exportCanvas(newDir);

            String content = configJsonObject.toString();

            // Copy referenced files into the design's contents folder
            Pattern pattern = Pattern.compile("\"(.*?)\"");
            // Find all quoted strings
            // using pattern.matcher()
            Matcher matcher = pattern.matcher(content);
            // The matcher works on the original string, so the later reassignments of content do
            // not disturb the loop. Keys are matched too, but they contain none of the markers
            // below.
            while (matcher.find()) {
                String URLFound = matcher.group(1);
                // A quoted string counts as a file reference if it contains any of these markers
                // or extensions.
                if (URLFound.contains("textgram_cache") || URLFound.contains("/storage")
                        || URLFound.contains(".jpg") || URLFound.contains(".png")
                        || URLFound.contains(".ttf") || URLFound.contains(".otf")
                        || URLFound.contains(".svg")) {
                    // Removing backslashes undoes the JSON escapes before slashes, so
                    // "\/storage\/a.png" becomes "/storage/a.png".
                    URLFound = URLFound.replace("\\", "");
                    String[] pathParts = URLFound.split("/");
                    String fileName, fileExt;
                    // Both variables take the last dot-separated part, so "font.ttf" gives the
                    // extension "ttf". fileName is overwritten below by the temp-file name.
                    if (pathParts[pathParts.length - 1].contains(".")) {
                        String[] nameParts = pathParts[pathParts.length - 1].split("\\.");
                        fileName = nameParts[nameParts.length - 1];
                        fileExt = nameParts[nameParts.length - 1];
                    } else {
                        fileName = pathParts[pathParts.length - 1];
                        fileExt = pathParts[pathParts.length - 1];
                    }
                    // Paths with this prefix are read from the app's bundled assets; all other
                    // paths are copied as plain files.
                    if (URLFound.contains("[assets]/")) {
                        // The name starts with the millis and a random 1 to 99, and createTempFile
                        // ends it so that no other file in the folder has it.
                        fileName = File.createTempFile(System.currentTimeMillis() + "" + (new Random().nextInt(99) + 1), "." + fileExt, contentsDir).getName();
                        // Copy from assets to disk
                        El7rUtilities.copyFileFromAssetsToStorage(context, URLFound.replace("[assets]/", ""),
                                contentsDir.getAbsolutePath() + "/" + fileName);

                        // Replace old path with new path on content
                        content = content.replace(matcher.group(1), "[this]\\/" + fileName);
                    } else {
                        // In this case the random part, from 1 to 99, comes before the
                        // milliseconds, and the extension is kept so the copy has the same type.
                        fileName = File.createTempFile((new Random().nextInt(99) + 1) + "" + System.currentTimeMillis(), "." + fileExt, contentsDir).getName();
                        String path = contentsDir.getAbsolutePath() + "/" + fileName;
                        File src = new File(URLFound);
                        File dst = new File(path);
                        El7rUtilities.copyFile(src, dst);

                        // Replace old path with new path on content
                        content = content.replace(matcher.group(1), "[this]\\/" + fileName);
                    }
                }
            }

            // The JSON is written only after all paths are rewritten, and the file is opened only
            // then. Any exception shows its message in a toast instead of "Saved".
            fos = new FileOutputStream(configurationFile);
            OutputStreamWriter win = new OutputStreamWriter(fos);
            win.append(content);
            win.close();
            fos.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and filled once by loadRandomTemplate, then reused for every later call in the same
     * process.
     */
    public static String[] templatesFoldersList = null;

    public static void loadDefaultTemplate(CreateActivity context) {
        // Loading the default template is the same as loading a random one.
        loadRandomTemplate(context);
    }

    public static void loadRandomTemplate(CreateActivity context) {
        try {
            if (templatesFoldersList == null) {
                templatesFoldersList = context.getAssets().list("templates");
            }
            Random rand = new Random();
            // With an empty list, nextInt throws IllegalArgumentException, which the IOException
            // catch below does not handle.
            int index = rand.nextInt(templatesFoldersList.length);
            // Uses the same "[assets]/" marker that saveDesign treats as a bundled asset path.
            String templateDirPath = "[assets]/" + "templates/" + templatesFoldersList[index];
            Log.e("loading", templateDirPath);

            // Try to load json
            loadTemplate(context, templateDirPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void loadTemplate(CreateActivity context, String templateIconPath) {
        // Accepts either an icon path or a directory path; "t/a/icon.jpg" becomes "t/a", which
        // gives "t/a/configuration.json" and "t/a/config.xml".
        String templateDirPath = templateIconPath.replace("/icon.jpg", "");
        String templateJsonPath = templateDirPath + "/configuration.json";
        String templateXMLPath = templateDirPath + "/config.xml";
        try {
            String templateJsonStr = El7rUtilities.getStringFromFile(context, templateJsonPath);
            JSONObject jo = new JSONObject(templateJsonStr);

            SuperCanvas superCanvas = CreateActivity.superCanvas;

            // Canvas size
            if (jo.has("canvas_width") && jo.has("canvas_height")) {
                int width = jo.getInt("canvas_width");
                int height = jo.getInt("canvas_height");
                superCanvas.resizeCanvas(new Size(width, height));
            }

            // background image
            if (jo.has("background_path")) {
                String path = jo.getString("background_path");
                superCanvas.setBackgroundImage(new SuperBitmap(context, path));
            }

            // blur background
            boolean blur_background = jo.has("background_blur") && jo.getBoolean("background_blur");
            // A missing key counts as false, so each load resets the blur.
            superCanvas.setBackgroundBlur(blur_background);


            // add filter if exists
            if (jo.has("filter_path")) {
                String path = jo.getString("filter_path");
                superCanvas.setFilterImage(new SuperBitmap(context, path));
            } else { // else, remove previous filter image
                // Filter and frame are cleared when a template has none, so they do not carry over
                // from an earlier design; the background is left as it is.
                superCanvas.setFilterImage(null);
            }

            // add frame if exists
            if (jo.has("frame_path")) {
                String path = jo.getString("frame_path");

                superCanvas.setFrameImage(new SuperBitmap(context, path));
            } else { // else, remove previous frame image
                superCanvas.setFrameImage(null);
            }


            // Only the first ComponentTextView among the children gets the text settings; with
            // none, the text keys are ignored.
            ComponentTextView tv = null;
            // Get text component
            for (ComponentView c : superCanvas.getChildren()) {
                if (c instanceof ComponentTextView) {
                    tv = (ComponentTextView) c;
                    break;
                }
            }

            if (tv != null) {
                if (jo.has("text_color")) {
                    tv.setTextColor(Color.parseColor(jo.getString("text_color")));
                }
                if (jo.has("text_size")) {
                    tv.setTextSize(jo.getInt("text_size"));
                }
                if (jo.has("text_rotation_angle")) {
                    tv.setRotationAngle(jo.getInt("text_rotation_angle"));
                }
                if (jo.has("text_shadow_color")) {
                    // Shadow and stroke are each enabled only when their colour key is present,
                    // and turned off otherwise.
                    tv.setShadowEnabled(true);
                    tv.setShadowColor(Color.parseColor(jo.getString("text_shadow_color")));
                } else {
                    tv.setShadowEnabled(false);
                }
                if (jo.has("text_stroke_color")) {
                    tv.setStrokeEnabled(true);
                    tv.setStrokeColor(Color.parseColor(jo.getString("text_stroke_color")));
                } else {
                    tv.setStrokeEnabled(false);
                }
                if (jo.has("font_path")) {
                    tv.setTypeface(new SuperTypeface(context, jo.getString("font_path")));
                }
                if (jo.has("text_position_x") && jo.has("text_position_y")) {
                    // Position and size go through fixToSize, while text_size and
                    // text_rotation_angle are applied as stored.
                    int x = superCanvas.fixToSize(jo.getInt("text_position_x"));
                    int y = superCanvas.fixToSize(jo.getInt("text_position_y"));
                    tv.setPosition(new Point(x, y));
                }
                if (jo.has("text_width") && jo.has("text_height")) {
                    int width = superCanvas.fixToSize(jo.getInt("text_width"));
                    int height = superCanvas.fixToSize(jo.getInt("text_height"));
                    tv.setSize(new Size(width, height));
                }
                if (jo.has("text_align")) {
                    tv.setTextAlign(jo.getInt("text_align"));
                }
            }
        } catch (Exception jsonEx) {
            // Fall back to the XML template format
            try {
                // Any exception in the JSON path, such as a missing file, bad JSON or a bad colour
                // string, leads here; settings applied before the failure stay in place.
                SuperCanvas superCanvas = CreateActivity.superCanvas;
                String templateXMLStr = El7rUtilities.getStringFromFile(context, templateXMLPath);

                // The XML format always gets a 1080 by 1920 canvas with no blur, no frame and the
                // filter disabled.
                superCanvas.resizeCanvas(new Size(1080, 1920));

                String backgroundURL = getXMLField(context, templateXMLStr, "background");

                // Blur
                superCanvas.setBackgroundBlur(false);

                // Background image
                superCanvas.setBackgroundImage(new SuperBitmap(context, backgroundURL));

                // Frame
                superCanvas.setFrameImage(null);

                // Filter
                superCanvas.setFilterEnabled(false);


                ComponentTextView tv = null;
                // Get text component
                for (ComponentView c : superCanvas.getChildren()) {
                    if (c instanceof ComponentTextView) {
                        tv = (ComponentTextView) c;
                        break;
                    }
                }

                if (tv != null) {
                    // Text color
                    tv.setTextColor(Color.parseColor(getXMLField(context, templateXMLStr, "textcolor")));
                    // Text position
                    int textX = superCanvas.fixToSize(Integer.parseInt(getXMLField(context, templateXMLStr, "padding_left")));
                    int textY = superCanvas.fixToSize(Integer.parseInt(getXMLField(context, templateXMLStr, "padding_top")));
                    tv.setPosition(new Point(textX, textY));

                    // The width is 612 minus the left and right padding, so paddings of 50 and 62
                    // give 500 before fixToSize. The height uses top and bottom in the same way.
                    int textWidth = 612 - (Integer.parseInt(getXMLField(context, templateXMLStr, "padding_right"))
                            + Integer.parseInt(getXMLField(context, templateXMLStr, "padding_left")));
                    int textHeight = 612 - (Integer.parseInt(getXMLField(context, templateXMLStr, "padding_top"))
                            + Integer.parseInt(getXMLField(context, templateXMLStr, "padding_bottom")));
                    int textWidthDp = superCanvas.fixToSize(textWidth);
                    int textHeightDp = superCanvas.fixToSize(textHeight);
                    tv.setSize(new Size(textWidthDp, textHeightDp));

                    // Text size
                    tv.setTextSize(superCanvas.fixToSize(Integer.parseInt(getXMLField(context, templateXMLStr, "textsize"))));

                    // Rotation angle
                    tv.setRotationAngle(Integer.parseInt(getXMLField(context, templateXMLStr, "rotation")));
                }

            } catch (Exception xmlEx) {
                xmlEx.printStackTrace();
            }

            // The JSON error is printed only after the XML attempt, whether or not that attempt
            // succeeded.
            jsonEx.printStackTrace();
        }
    }


    /**
     * Reads line by line and matches only when the opening tag, the value and the closing tag fill
     * a whole line, so "<textsize>40</textsize>" gives "40". The last matching line wins, and null
     * is returned if no line matches, which makes the callers' parseInt or parseColor throw.
     */
    public static String getXMLField(Context context, String templateXMLStr, String value) {
        BufferedReader reader = new BufferedReader(new StringReader(templateXMLStr));

        String line;
        String result = null;
        try {
            while ((line = reader.readLine()) != null) { // while there is content on the current line
                if (line.matches("<" + value + ">.*</" + value + ">")) {
                    result = line.replace("<" + value + ">", "").replace("</" + value + ">", "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


}
