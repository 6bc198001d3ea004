/*
 * Lets the user choose how the selected canvas text box is filled: a plain color, a two-color
 * gradient or an image pattern. onCreateView inflates the layout and keeps it in view, then
 * onResume looks up the child views and calls refresh, so onCreateView has to run first. refresh
 * wires the mode popup and reopens whichever mode the selected text box reports through
 * getColorType. Each load method rewrites the switch label and icon, shows either the gradient
 * area or the list, and installs listeners. Those listeners read the selected component from
 * CreateActivity.superCanvas at click time and change it only when it is a ComponentTextView.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ColorsAdapter;
import lormevik.textgram.adapters.ImagesAdapter;
import lormevik.textgram.utilities.El7rColorPicker;
import lormevik.textgram.utilities.El7rImagePicker;

public class TextColorFragment extends OptionsFragment{

    /**
     * Root inflated in onCreateView; every findViewById in this class searches it, so it is null
     * until onCreateView has run.
     */
    View view;

    /**
     * List shared by plain and pattern modes; each of those load methods gives it a fresh adapter,
     * and gradient mode hides it.
     */
    RecyclerView rv;

    TextView switchAreaTV;

    /**
     * gradientArea holds the gradient controls and is visible only in gradient mode; switchArea
     * opens the mode popup.
     */
    View gradientArea, switchArea;

    ImageView switchAreaIV;

    /**
     * Set to "plain", "gradient" or "pattern" by the matching load method.
     */
    String mode = "plain";

    /**
     * Starting colors for the gradient buttons and for the pickers those buttons open;
     * loadGradient overwrites both with the selected text box's gradient colors, so blue and red
     * are used only when the selection is not a text box.
     */
    int colorOneInitial = Color.BLUE, colorTwoInitial = Color.RED;

    @Override
    public void onResume() {
        super.onResume();

        // Views are looked up on every resume, after onCreateView has set view and before refresh
        // reads them.
        rv = view.findViewById(R.id.fragment_images_rv);
        gradientArea = view.findViewById(R.id.text_color_gradient_area);
        switchArea = view.findViewById(R.id.text_color_switch);
        switchAreaTV = view.findViewById(R.id.text_color_switch_tv);
        switchAreaIV = view.findViewById(R.id.text_color_switch_iv);

        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        // Popup item ids 0, 1 and 2 are matched in the click switch below to plain, gradient and
        // pattern; the listener is installed again on each refresh.
        switchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(requireActivity(), v);
                popupMenu.getMenuInflater();
                popupMenu.getMenu().add(0,0,0,R.string.color_plain);
                popupMenu.getMenu().add(0,1,1,R.string.gradient);
                popupMenu.getMenu().add(0,2,2,R.string.pattern);
                // The item listener is attached after show, which is enough because items can only
                // be clicked once the popup is on screen.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case 0: loadPlain(); break;
                            case 1: loadGradient(); break;
                            case 2: loadPattern(); break;
                        }
                        return false;
                    }
                });
            }
        });

        // With no activity or a selection that is not a text box, no mode is loaded and the views
        // keep whatever state they had.
        if(getActivity()!=null) {
            ComponentView component = CreateActivity.superCanvas.getSelectedComponent();
            if(component instanceof ComponentTextView) {
                String colorType = ((ComponentTextView) component).getColorType();
                // An unrecognised color type falls back to plain, so a value such as "solid" loads
                // the color list.
                switch (colorType){
                    case "plain": loadPlain(); break;
                    case "gradient": loadGradient(); break;
                    case "pattern": loadPattern(); break;
                    default: loadPlain();
                }
            }
        }
    }

    /**
     * Pattern mode lists the "patterns" images; position 0 is treated as the gallery entry and
     * opens the image picker, while every other position builds a SuperBitmap from the adapter's
     * value at that position.
     */
    public void loadPattern(){
        mode = "pattern";

        switchAreaTV.setText(R.string.pattern);
        switchAreaIV.setImageResource(R.drawable.pattern);
        final ImagesAdapter adapter = new ImagesAdapter(getActivity(),"patterns");

        gradientArea.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

        adapter.showItem("gallery");

        adapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The result listener is set before showImagePicker is called, and it reads the
                // selection when the result returns, so the pattern goes to whichever text box is
                // selected then; a null bitmap is ignored.
                if(position==0){
                    ((CreateActivity)requireActivity()).getEl7rImagePicker()
                            .setOnResultsReturnedListener(new El7rImagePicker.OnResultReturnedListener() {
                        @Override
                        public void success(SuperBitmap bitmap) {
                            if (bitmap != null) {
                                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                                if(componentView instanceof ComponentTextView)
                                    ((ComponentTextView)componentView).setTextPattern(bitmap);
                            }
                        }
                    });
                    ((CreateActivity)getActivity()).showImagePicker();
                }
                else{
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if(componentView instanceof ComponentTextView){
                        SuperBitmap bitmap = new SuperBitmap(getActivity(),adapter.getItemValue(position));
                        ((ComponentTextView)componentView).setTextPattern(bitmap);
                    }
                }
            }
        });

        // The adapter is attached after its click listener is set, replacing whatever list plain
        // mode had shown.
        rv.setAdapter(adapter);
    }

    /**
     * Gradient mode hides the list and shows two color buttons, a swap button, a type spinner and
     * an apply button; picking or swapping colors only changes the buttons, and the text box
     * changes only on apply.
     */
    public void loadGradient(){
        mode = "gradient";

        switchAreaTV.setText(R.string.gradient);
        switchAreaIV.setImageResource(R.drawable.gradient);

        gradientArea.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);

        final Button colorOneBtn = view.findViewById(R.id.text_color_gr_color_one);
        final Button colorTwoBtn = view.findViewById(R.id.text_color_gr_color_two);
        final Spinner gradientTypeSpinner = view.findViewById(R.id.text_color_gradient_type_spinner);

        ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();

        if(componentView instanceof ComponentTextView){

            ComponentTextView textBox = (ComponentTextView) componentView;

            // Seeding from the text box makes the buttons show its current gradient; if its type
            // is none of the three strings, the spinner keeps its previous selection.
            colorOneInitial= textBox.getTextGradientColorOne();
            colorTwoInitial= textBox.getTextGradientColorTwo();

            switch (textBox.getTextGradientType()){
                case "linear":
                    gradientTypeSpinner.setSelection(0); break;
                case "radial":
                    gradientTypeSpinner.setSelection(1); break;
                case "angle":
                    gradientTypeSpinner.setSelection(2); break;
            }

        }

        // Button backgrounds hold the working colors: the swap and apply handlers read them back
        // as ColorDrawable, so they must stay plain color backgrounds.
        colorOneBtn.setBackgroundColor(colorOneInitial);
        colorTwoBtn.setBackgroundColor(colorTwoInitial);

        colorOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on colorOneInitial, not on the button's current color, and its
                // result only recolors the button.
                El7rColorPicker colorPicker = new El7rColorPicker(getActivity(),
                        colorOneInitial);
                colorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                    @Override
                    public void onColorPickedListener(int color) {
                        colorOneBtn.setBackgroundColor(color);
                    }
                });
                colorPicker.show();
            }
        });

        colorTwoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first button for the second color.
                El7rColorPicker colorPicker = new El7rColorPicker(getActivity(),
                        colorTwoInitial);
                colorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                    @Override
                    public void onColorPickedListener(int color) {
                        colorTwoBtn.setBackgroundColor(color);
                    }
                });
                colorPicker.show();
            }
        });

        view.findViewById(R.id.text_color_gr_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping exchanges the two button colors, e.g. blue and red become red and blue;
                // nothing reaches the text box until apply.
                int colorOne = ((ColorDrawable)colorOneBtn.getBackground()).getColor();
                int colorTwo = ((ColorDrawable)colorTwoBtn.getBackground()).getColor();

                colorOneBtn.setBackgroundColor(colorTwo);
                colorTwoBtn.setBackgroundColor(colorOne);
            }
        });

        view.findViewById(R.id.text_color_gradient_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if(componentView instanceof ComponentTextView){

                    ComponentTextView textBox = (ComponentTextView) componentView;

                    // Spinner positions 0 to 2 map to the same strings loadGradient reads back;
                    // "gradient" stays when no case matches, e.g. position -1 when nothing is
                    // selected.
                    String gradientType = "gradient";
                    switch (gradientTypeSpinner.getSelectedItemPosition()){
                        case 0: gradientType = "linear"; break;
                        case 1: gradientType = "radial"; break;
                        case 2: gradientType = "angle"; break;
                    }

                    int colorOne = ((ColorDrawable)colorOneBtn.getBackground()).getColor();
                    int colorTwo = ((ColorDrawable)colorTwoBtn.getBackground()).getColor();

                    // Both colors and the type go to the text box in one call, using the selection
                    // current at click time.
                    textBox.setTextGradientColor(colorOne,colorTwo,gradientType);
                }
            }
        });
    }

    /**
     * Plain mode lists colors from ColorsAdapter: values containing "#" are parsed and applied at
     * once, and the "picker" entry opens a color picker.
     */
    public void loadPlain(){
        mode = "plain";

        switchAreaTV.setText(R.string.color_plain);
        switchAreaIV.setImageResource(R.drawable.plain);
        final ColorsAdapter colorsAdapter = new ColorsAdapter(getActivity());

        gradientArea.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

        rv.setAdapter(colorsAdapter);

        colorsAdapter.setOnItemClickListener(new ColorsAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                String color = colorsAdapter.getItemValue(position);
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", e.g. "#FF0000" is opaque red;
                // a malformed string throws IllegalArgumentException.
                if(color.contains("#")){
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if(componentView instanceof ComponentTextView){
                        ((ComponentTextView) componentView).
                                setTextColor(Color.parseColor(color));
                    }
                }
                else if(color == "picker"){
                    // The picker opens on the text box's current color, or on white when the
                    // selection is not a text box.
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    int colorToSet = Color.WHITE;
                    if(componentView instanceof ComponentTextView){
                        colorToSet = ((ComponentTextView) componentView).getTextColor();
                    }
                    El7rColorPicker colorPicker = new El7rColorPicker(getActivity(),
                            colorToSet);
                    colorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPickedListener(int color) {
                            ComponentView componentView =
                                    CreateActivity.superCanvas.getSelectedComponent();
                            if(componentView instanceof ComponentTextView){
                                ((ComponentTextView) componentView).setTextColor(color);
                                // After applying the picked color, the item_color_iv view found
                                // under the fragment root is tinted with it using MULTIPLY.
                                ImageView preview = view.findViewById(R.id.item_color_iv);
                                preview.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    });
                    colorPicker.show();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_options_text_color,container,false);
        return view;
    }
}
