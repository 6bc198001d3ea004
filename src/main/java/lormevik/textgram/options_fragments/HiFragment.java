/*
 * Builds the editor's main options panel: buttons that add a text box or a gallery image, a
 * randomize button shown only in template mode, and a canvas-size menu. Every action goes through
 * the hosting CreateActivity, and its static superCanvas is the canvas that gets resized.
 * Listeners are attached in onActivityCreated on the view inflated in onCreateView, so
 * onCreateView must run first. refresh here only defers to OptionsFragment.
 */
package lormevik.textgram.options_fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import alnero.supercanvas.datastructs.Size;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.utilities.DesignsUtilities;
import lormevik.textgram.utilities.InputFilterMinMax;

public class HiFragment extends OptionsFragment {

    /**
     * Root layout inflated in onCreateView; it is null until then, so every findViewById on it
     * must come after inflation.
     */
    View view;
    View canvasSizeBtn = null;

    ArrayAdapter<String> dataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both add buttons cast the activity to CreateActivity, so this fragment only works when
        // hosted by that activity; with any other host the click throws ClassCastException.
        this.view.findViewById(R.id.options_hi_add_textbox_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateActivity) requireActivity()).addTextBox();
            }
        });

        this.view.findViewById(R.id.options_hi_add_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateActivity) requireActivity()).addBitmapFromGallery();
            }
        });

        final View randomizeBtn = this.view.findViewById(R.id.options_hi_randomize);

        // Visibility is decided once, when the activity is created; a later change to activityMode
        // has no effect until this method runs again.
        if(((CreateActivity) requireActivity()).activityMode.contains("template_mode")){
            // Show the randomize button
            randomizeBtn.setVisibility(View.VISIBLE);
        } else{
            randomizeBtn.setVisibility(View.GONE);
        }

        randomizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Spins the button one full turn around its vertical axis over 500 ms, and the
                // template is loaded only when the spin ends.
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
                anim.setDuration(500);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Posting with zero delay queues the load on the current thread's looper,
                        // so it runs after onAnimationEnd has returned instead of inside the
                        // animator callback.
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                // getActivity() is read when the posted runnable runs, not when
                                // the button was tapped.
                                DesignsUtilities.loadRandomTemplate((CreateActivity) getActivity());
                            }
                        }, 0);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                anim.start();
            }
        });

        canvasSizeBtn = this.view.findViewById(R.id.options_hi_canvas_size);
        canvasSizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(requireActivity(), view);
                popup.getMenuInflater();
                // The switch below matches on the item ids 0 to 6; the counter i only sets the
                // display order, from 0 for Instagram Feed to 6 for the custom entry.
                int i = 0;
                popup.getMenu().add(0, 0, i++, "Instagram Feed");
                popup.getMenu().add(0, 1, i++, "Story");
                popup.getMenu().add(0, 2, i++, "IG highlights");
                popup.getMenu().add(0, 3, i++, "Pinterest");
                popup.getMenu().add(0, 4, i++, "Facebook Feed");
                popup.getMenu().add(0, 5, i++, "Twitter");
                popup.getMenu().add(0, 6, i++, R.string.custom_canvas_size);

                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ((CreateActivity) requireActivity()).thumbIV.setVisibility(View.INVISIBLE);
                        // The thumbnail is hidden for every choice, the custom one included,
                        // before the switch runs.
                        switch (item.getItemId()) {
                            case 0:
                                // Each preset is a fixed size in width by height order; for
                                // example, Story gives 1080 wide by 1920 high.
                                CreateActivity.superCanvas.resizeCanvas(new Size(1080, 1080));
                                break;
                            case 1:
                                CreateActivity.superCanvas.resizeCanvas(new Size(1080, 1920));
                                break;
                            case 2:
                                CreateActivity.superCanvas.resizeCanvas(new Size(2000, 2000));
                                break;
                            case 3:
                                CreateActivity.superCanvas.resizeCanvas(new Size(735, 1102));
                                break;
                            case 4:
                                CreateActivity.superCanvas.resizeCanvas(new Size(1200, 628));
                                break;
                            case 5:
                                CreateActivity.superCanvas.resizeCanvas(new Size(1200, 675));
                                break;
                            case 6:
                                // custom
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HiFragment.this.requireActivity());

                                LayoutInflater inflater = requireActivity().getLayoutInflater();
                                // The dialog layout is inflated with no parent, so no container
                                // supplies its layout params; AlertDialog takes it over through
                                // setView.
                                View dialogView = inflater.inflate(R.layout.dialog_canvas_size, null);
                                dialogBuilder.setView(dialogView);
                                final AlertDialog alertDialog = dialogBuilder.create();

                                final EditText widthET = dialogView.findViewById(R.id.canvas_size_width_et);
                                final EditText heightET = dialogView.findViewById(R.id.canvas_size_height_et);

                                try {
                                    // The fields start with the current canvas size, so pressing
                                    // update without editing resizes to the same dimensions.
                                    widthET.setText("" + CreateActivity.superCanvas.getCanvasSize().getWidth());
                                    heightET.setText("" + CreateActivity.superCanvas.getCanvasSize().getHeight());

                                    String min = "0";
                                    String max = "4555";

                                    // InputFilterMinMax with "0" and "4555" limits what can be
                                    // typed; the narrower range is enforced on update below.
                                    widthET.setFilters(new InputFilter[]{new InputFilterMinMax(min, max)});
                                    heightET.setFilters(new InputFilter[]{new InputFilterMinMax(min, max)});


                                    dialogView.findViewById(R.id.canvas_size_update).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (widthET.getText().length() > 0 &&
                                                    heightET.getText().length() > 0) {
                                                try {
                                                    int width = Integer.parseInt(widthET.getText().toString());
                                                    int height = Integer.parseInt(heightET.getText().toString());
                                                    // A size is applied only when both sides are from
                                                    // 100 to 3999. For example, 1080 by 1350 resizes,
                                                    // while 50 by 1350 or 4200 by 1000 is dropped
                                                    // silently.
                                                    if (height > 99 &&
                                                            width > 99 &&
                                                            height < 4000 &&
                                                            width < 4000
                                                    )
                                                        CreateActivity.superCanvas.resizeCanvas(new Size(width, height));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // The dialog closes whether or not a resize happened,
                                            // including when a field is empty or parsing fails.
                                            alertDialog.cancel();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                alertDialog.show();
                                break;
                        }

                        // refresh runs right after any choice; for the custom entry that is before
                        // the user has confirmed a size in the dialog.
                        refresh();
                        // Returning false reports the click to PopupMenu as not consumed.
                        return false;
                    }
                });
            }
        });

        // The first refresh runs once every listener is attached.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_options_hi, container, false);
        return view;
    }

}
