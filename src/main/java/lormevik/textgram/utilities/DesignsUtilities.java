/*
 * Saves the current canvas as a design folder and loads templates back onto the shared canvas.
 * saveDesign writes icon.jpg, then scans the canvas JSON export for quoted tokens that look like
 * file paths. It copies each such file into a contents folder, rewrites the token as a [this]\/
 * name and writes the result to configuration.textgram. loadRandomTemplate picks a folder under
 * assets/templates and passes it to loadTemplate. loadTemplate applies configuration.json to the
 * static CreateActivity.superCanvas and its first text component, and falls back to config.xml,
 * read through getXMLField, when the JSON step throws.
 */
package lormevik.textgram.utilities;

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

import org.json.JSONObject;

public class DesignsUtilities {

    /**
     * Filled from the templates asset folder on the first loadRandomTemplate call and reused after
     * that. Being static, it lasts as long as the process.
     */
    public static String[] templatesFoldersList;

    /**
     * Passing an existing folder name writes the new icon, copies and configuration into that same
     * folder.
     */
    public static void updateDesign(Context context, SuperCanvas canvas, String designFolderName) {
        saveDesign(context, canvas, null, designFolderName);
    }

    /**
     * A null bmp is exported from canvas. A null designFolderName makes a fresh folder named
     * design_ plus the current millis.
     */
    public static void saveDesign(Context context, SuperCanvas canvas, Bitmap bmp, String designFolderName) {
        if (bmp == null) {
            bmp = canvas.exportBitmap();
        }
        Bitmap lowResBitmap = Bitmap.createScaledBitmap(bmp, 400, 400, false);
        Log.e("saved_design", "checkpoint 1");
        String folderName;
        if (designFolderName == null) {
            folderName = "design_" + System.currentTimeMillis();
        } else {
            folderName = designFolderName;
        }
        // Designs live in a .textgram folder under the app's external Documents directory, one
        // subfolder each. mkdirs creates the whole chain and does nothing if it already exists.
        File designFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/" + folderName);
        designFolder.mkdirs();
        // An empty .nomedia file in .textgram keeps the media scanner from listing the saved
        // images. createNewFile leaves an existing one alone.
        File noMediaFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/.nomedia");
        try {
            noMediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File contentsFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram/" + folderName + "/contents");
        contentsFolder.mkdirs();
        Log.e("saved_design", "checkpoint 2");

        try {
            // The icon is the full-size bitmap as JPEG at quality 100. A failure here is only
            // logged and the save goes on.
            FileOutputStream fileOutputStream = new FileOutputStream(designFolder + File.separator + "icon.jpg");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception exception) {
            Log.e("error", " in saveBitmap()-> bitMAp.compress: " + exception.toString());
        }

        Log.e("saved_design", "checkpoint 3");

        try {
            File configurationFile = new File(designFolder + File.separator + "configuration.textgram");
            configurationFile.createNewFile();

            // The configuration comes from CreateActivity.superCanvas, not from the canvas
            // argument, which only supplies the icon when bmp is null.
            JSONObject canvasExport = CreateActivity.superCanvas.exportCanvas(designFolder);

            String configuration = canvasExport.toString();

            Log.e("saved_design", "canvasExport: " + configuration);

            // Every quoted token in the JSON text, keys and values alike, is a candidate. The lazy
            // match stops each token at the next quote.
            Pattern pattern = Pattern.compile("\"(.*?)\"");

            Matcher matcher = pattern.matcher(configuration);

            // copy every referenced file into the design's contents folder and point the export at the copy
            while (matcher.find()) {
                // Only tokens that contain a cache or storage path, or a media or font extension,
                // are treated as files to copy.
                String value = matcher.group(1);
                if (value.contains("textgram_cache") || value.contains("/storage") || value.contains(".jpg") || value.contains(".png") || value.contains(".ttf") || value.contains(".otf") || value.contains(".svg")) {
                    // JSONObject.toString writes slashes as \/, so backslashes are removed to get
                    // a usable path, e.g. /storage/x/bg.png.
                    value = value.replace("\\", "");
                    Log.e("saved_design", "checkpoint 4");
                    String extension;

                    // Only the extension: "bg.photo.png" gives "png". With no dot, the whole last
                    // segment is used, so "font" gives a name ending in ".font".
                    String[] pathSegments = value.split("/");

                    if (pathSegments[pathSegments.length - 1].contains(".")) {
                        String[] nameParts = pathSegments[pathSegments.length - 1].split("\\.");
                        extension = nameParts[nameParts.length - 1];
                    } else {
                        extension = pathSegments[pathSegments.length - 1];
                    }
                    Log.e("saved_design", "checkpoint 5");
                    // An [assets]/ prefix marks a file packaged in the app's assets, which has to
                    // be copied out of the assets rather than from storage.
                    if (value.contains("[assets]/")) {
                        Log.e("saved_design", "checkpoint 6");
                        // nextInt(99) + 1 gives a number from 1 to 99.
                        int randomNumber = new Random().nextInt(99) + 1;
                        // The name starts with the millis and the random number, and
                        // createTempFile ends it so that no other file in the folder has it.
                        String fileName = File.createTempFile(System.currentTimeMillis() + "" + randomNumber, "." + extension, contentsFolder).getName();

                        Log.e("saved_design", "at [assets]/ fileName: " + fileName);

                        El7rUtilities.copyFileFromAssetsToStorage(context, value.replace("[assets]/", ""), contentsFolder.getAbsolutePath() + "/" + fileName);
                        // Every occurrence of the token in configuration becomes [this]\/ plus the
                        // copy's name. The matcher keeps walking the original text, so these edits
                        // don't shift it.
                        configuration = configuration.replace(matcher.group(1), "[this]\\/" + fileName);
                    } else {
                        Log.e("saved_design", "checkpoint 7");
                        int randomNumber = new Random().nextInt(99) + 1;
                        // The same naming, with the random number first. createTempFile makes the
                        // empty target file that copyFile then writes to.
                        String fileName = File.createTempFile(randomNumber + "" + System.currentTimeMillis(), "." + extension, contentsFolder).getName();
                        String targetPath = contentsFolder.getAbsolutePath() + File.separator + fileName;
                        Log.e("saved_design", "checkpoint 7: at else fileName: " + fileName);
                        Log.e("saved_design", "checkpoint 7: match: " + value);
                        Log.e("saved_design", "checkpoint 7: targetPath: " + targetPath);
                        El7rUtilities.copyFile(new File(value.replace("file://", "")), new File(targetPath));
                        configuration = configuration.replace(matcher.group(1), "[this]\\/" + fileName);
                    }
                }
            }

            // The file is opened only now, so a failed copy above leaves it as it was and
            // leaves nothing open.
            FileOutputStream fOut = new FileOutputStream(configurationFile);
            OutputStreamWriter designWriter = new OutputStreamWriter(fOut);
            designWriter.append(configuration);

            designWriter.close();
            fOut.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception from the copies, the export or the write ends up here. icon.jpg and
            // any files copied so far stay on disk.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("saved_design", "error: " + e.getMessage());
        }
    }

    public static void loadDefaultTemplate(CreateActivity context) {
        loadRandomTemplate(context);
    }

    public static void loadRandomTemplate(CreateActivity context) {
        try {
            // Assets can't change while the app runs, so the listing is read only once.
            if (templatesFoldersList == null) {
                templatesFoldersList = context.getAssets().list("templates");
            }
            int listSize = templatesFoldersList.length;
            Random random = new Random();
            // With an empty templates folder, nextInt(0) throws IllegalArgumentException. The
            // IOException catch does not take it, so it reaches the caller.
            int randomNumber = random.nextInt(listSize);
            // The path keeps the [assets]/ prefix, the same form saveDesign checks for.
            String folderPath = "[assets]/templates/" + templatesFoldersList[randomNumber];
            Log.e("loading", folderPath);
            loadTemplate(context, folderPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a folder path or the path of its icon.jpg, whose trailing /icon.jpg is cut off. All
     * settings go to the static CreateActivity.superCanvas, so that canvas must exist first.
     */
    public static void loadTemplate(CreateActivity context, String designFolderPath) {
        SuperCanvas superCanvas;
        ComponentTextView textComponent;
        Log.e("TEMPLATE", "AT loadTemplate 2");
        String folderPath = designFolderPath.replace("/icon.jpg", "");
        String configFilePath = folderPath + "/configuration.json";
        try {
            // Any exception from here on switches to the XML branch, for example a missing file,
            // bad JSON or an unparsable color. Settings already applied before the failure are
            // kept.
            String jsonString = El7rUtilities.getStringFromFile(context, configFilePath);

            JSONObject configJson = new JSONObject(jsonString);

            superCanvas = CreateActivity.superCanvas;

            // The canvas is resized only when both dimensions are present. With one missing, it
            // keeps its current size.
            if (configJson.has("canvas_width") && configJson.has("canvas_height")) {
                int canvasWidth = configJson.getInt("canvas_width");
                int canvasHeight = configJson.getInt("canvas_height");
                superCanvas.resizeCanvas(new Size(canvasWidth, canvasHeight));
            }

            if (configJson.has("background_path")) {
                superCanvas.setBackgroundImage(new SuperBitmap(context, configJson.getString("background_path")));
            }

            // A missing background_blur key counts as false, so blur is always set and never
            // carried over from the previous design.
            boolean isBackgroundBlurred = configJson.has("background_blur") && configJson.getBoolean("background_blur");

            superCanvas.setBackgroundBlur(isBackgroundBlurred);

            // A filter path sets the image and enables the filter. Without one, only the image is
            // cleared and the enabled flag is left as it was.
            if (configJson.has("filter_path")) {
                superCanvas.setFilterImage(new SuperBitmap(context, configJson.getString("filter_path")));
                superCanvas.setFilterEnabled(true);
            } else {
                superCanvas.setFilterImage(null);
            }

            if (configJson.has("frame_path")) {
                superCanvas.setFrameImage(new SuperBitmap(context, configJson.getString("frame_path")));
            } else {
                superCanvas.setFrameImage(null);
            }

            textComponent = null;

            // Only the first text component gets the text settings. With none, the method stops
            // after the canvas settings.
            for (ComponentView currentComponent : superCanvas.getChildren()) {
                if (currentComponent instanceof ComponentTextView) {
                    textComponent = (ComponentTextView) currentComponent;
                    break;
                }
            }


            if (textComponent == null) {
                return;
            }


            if (configJson.has("text_color")) {
                // Color.parseColor accepts forms like #RRGGBB, #AARRGGBB or a color name. Anything
                // else throws IllegalArgumentException, which sends control to the XML branch.
                textComponent.setTextColor(Color.parseColor(configJson.getString("text_color")));
            }

            if (configJson.has("text_size")) {
                // text_size and text_rotation_angle are applied as read, while position and size
                // go through fixToSize below.
                textComponent.setTextSize(configJson.getInt("text_size"));
            }

            if (configJson.has("text_rotation_angle")) {
                textComponent.setRotationAngle(configJson.getInt("text_rotation_angle"));
            }

            // Shadow and stroke follow the presence of their color key, so a template without one
            // turns off any shadow or stroke left from before.
            if (configJson.has("text_shadow_color")) {
                textComponent.setShadowEnabled(true);
                textComponent.setShadowColor(Color.parseColor(configJson.getString("text_shadow_color")));
            } else {
                textComponent.setShadowEnabled(false);
            }

            if (configJson.has("text_stroke_color")) {
                textComponent.setStrokeEnabled(true);
                textComponent.setStrokeColor(Color.parseColor(configJson.getString("text_stroke_color")));
            } else {
                textComponent.setStrokeEnabled(false);
            }

            if (configJson.has("font_path")) {
                textComponent.setTypeface(new SuperTypeface(context, configJson.getString("font_path")));
            }

            if (configJson.has("text_position_x") && configJson.has("text_position_y")) {
                int x = configJson.getInt("text_position_x");
                int y = configJson.getInt("text_position_y");
                x = superCanvas.fixToSize(x);
                y = superCanvas.fixToSize(y);
                textComponent.setPosition(new Point(x, y));
            }

            if (configJson.has("text_width") && configJson.has("text_height")) {
                int width = configJson.getInt("text_width");
                int height = configJson.getInt("text_height");
                width = superCanvas.fixToSize(width);
                height = superCanvas.fixToSize(height);
                textComponent.setSize(new Size(width, height));
            }

            if (configJson.has("text_align")) {
                textComponent.setTextAlign(configJson.getInt("text_align"));
            }
            return;
        } catch (Exception e) {
            // fall back to the older XML template format
            String xmlConfigFilePath = folderPath + "/config.xml";
            try {
                // The XML format always uses a 1080 by 1920 canvas, with no blur, no frame and the
                // filter disabled, whatever was set before.
                superCanvas = CreateActivity.superCanvas;
                String xmlConfiguration = El7rUtilities.getStringFromFile(context, xmlConfigFilePath);
                superCanvas.resizeCanvas(new Size(1080, 1920));
                String backgroundPath = getXMLField(context, xmlConfiguration, "background");
                superCanvas.setBackgroundBlur(false);
                superCanvas.setBackgroundImage(new SuperBitmap(context, backgroundPath));
                superCanvas.setFrameImage(null);
                superCanvas.setFilterEnabled(false);

                textComponent = null;

                for (ComponentView currentComponent : superCanvas.getChildren()) {
                    if (currentComponent instanceof ComponentTextView) {
                        textComponent = (ComponentTextView) currentComponent;
                        break;
                    }
                }


                // A null field from getXMLField makes Color.parseColor or Integer.parseInt throw,
                // and the settings made so far stay in place.
                if (textComponent != null) {
                    String textColor = getXMLField(context, xmlConfiguration, "textcolor");
                    textComponent.setTextColor(Color.parseColor(textColor));

                    int x = Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_left"));
                    int y = Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_top"));
                    x = superCanvas.fixToSize(x);
                    y = superCanvas.fixToSize(y);
                    textComponent.setPosition(new Point(x, y));

                    // Width is 612 minus the left and right padding, so left 50 and right 62 give
                    // 500 before fixToSize. Height is 612 minus the top and bottom padding in the
                    // same way.
                    int width = 612 - (Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_right")) + Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_left")));
                    int height = 612 - (Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_top")) + Integer.parseInt(getXMLField(context, xmlConfiguration, "padding_bottom")));
                    width = superCanvas.fixToSize(width);
                    height = superCanvas.fixToSize(height);
                    textComponent.setSize(new Size(width, height));

                    int textSize = Integer.parseInt(getXMLField(context, xmlConfiguration, "textsize"));
                    // Unlike in the JSON branch, the text size here goes through fixToSize.
                    textComponent.setTextSize(superCanvas.fixToSize(textSize));

                    int rotation = Integer.parseInt(getXMLField(context, xmlConfiguration, "rotation"));
                    textComponent.setRotationAngle(rotation);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The JSON failure is printed whether or not the XML load worked.
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between <name> and </name> when they make up the whole line, with no
     * indentation; e.g. <textsize>48</textsize> gives 48. The last matching line wins, and null
     * means no line matched. elementName is placed inside a regex, so regex characters in it
     * change the match.
     */
    public static String getXMLField(Context context, String fileContent, String elementName) {
        BufferedReader bufferReader = new BufferedReader(new StringReader(fileContent));
        String returnVal = null;
        try {
            String line;
            while ((line = bufferReader.readLine()) != null) {
                if (line.matches("<" + elementName + ">.*</" + elementName + ">")) {
                    returnVal = line.replace("<" + elementName + ">", "").replace("</" + elementName + ">", "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnVal;
    }
}
