/*
 * Base for the options panels. It holds the list view, dialogs and adapters that subclasses fill
 * in, plus helpers that show an adapter in a pop-up dialog and animate a list swap. Subclasses
 * assign rv and override refresh, which does nothing here. showFontsDialog and showMoreDialog both
 * store their pop-up in the public dialog field, so a later call replaces the earlier reference
 * and item handlers can dismiss whichever one is current. Adapters are switched into a "more" mode
 * while a dialog shows them and switched back when it is dismissed.
 */
package lormevik.textgram.options_fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lormevik.textgram.R;
import lormevik.textgram.StoreActivity;
import lormevik.textgram.adapters.FontsAdapter;
import lormevik.textgram.adapters.ImagesAdapter;

public class OptionsFragment extends Fragment {
    RecyclerView rv, showMoreRV = null;
    public Dialog dialog;
    Dialog showMoreDialog = null;
    public RecyclerView moreDialogRV;
    public View moreDialogBackBtn;
    View backBtn, showMoreBackBtn;
    /**
     * Y of rv saved by the first portrait animateRV call; 0 means it has not been saved yet.
     */
    float rvInitialY = 0f;
    public ImagesAdapter subAdapter;

    /**
     * Set by showMoreDialog and cleared when its dialog is closed by the hide or store button or
     * dismissed in any other way.
     */
    public boolean isMoreActive = false;

    /**
     * Display the fonts list in a dialog
     *
     * @param adapter: FontsAdapter
     */
    public void showFontsDialog(final FontsAdapter adapter,
                                final FontsAdapter systemFontsAdapter) {
        // A new Dialog is built on each call and replaces the reference in dialog.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_fonts_more);

        final RecyclerView dialogRV =
                dialog.findViewById(R.id.popup_images_more_rv);

        dialogRV.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // Set before either radio can put the adapter in the list; the dismiss listener turns it
        // off again.
        adapter.setInMore(true);

        dialog.findViewById(R.id.fragment_images_more_hide).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

        dialog.findViewById(R.id.fragment_images_more_store).
                setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StoreActivity.class));
                dialog.dismiss();
            }
        });

        dialog.show();

        // Runs however the dialog closes, including the hide and store buttons and the back key,
        // and notifies the adapter so it rebinds with the flag cleared.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.setInMore(false);
                adapter.notifyDataSetChanged();
            }
        });

        RadioButton tgRadio = dialog.findViewById(R.id.fonts_radio_tg);
        RadioButton sysRadio = dialog.findViewById(R.id.fonts_radio_sys);

        // The two radios switch the one grid between the app's fonts and the system fonts; only
        // the listener of the radio being checked sets an adapter.
        tgRadio.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    dialogRV.setAdapter(adapter);
                }
            }
        });

        sysRadio.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    systemFontsAdapter.setInMore(true);
                    dialogRV.setAdapter(systemFontsAdapter);
                }
            }
        });


        // Done after both listeners are attached, so checking it fires the listener and the dialog
        // opens showing the app fonts adapter.
        tgRadio.setChecked(true);
    }

    /**
     * Show more dialog. Used by Templates fragment
     *
     * @param adapter: ImagesAdapter
     */
    public void showMoreDialog(final ImagesAdapter adapter) {
        // Marks the dialog as open and puts the optional subAdapter into "more" mode before the
        // dialog and its list are built.
        isMoreActive = true;

        if(subAdapter != null) {
            subAdapter.setInMore(true);
        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_images_more);

        moreDialogBackBtn = dialog.findViewById(R.id.popup_images_back_btn);
        moreDialogRV = dialog.findViewById(R.id.popup_images_more_rv);

        adapter.setInMore(true);
        moreDialogRV.setAdapter(adapter);

        dialog.findViewById(R.id.fragment_images_more_hide).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        isMoreActive = false;

                        if(subAdapter != null) {
                            subAdapter.setInMore(true);
                        }
                    }
                });

        dialog.findViewById(R.id.fragment_images_more_store).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), StoreActivity.class));
                        dialog.dismiss();
                        isMoreActive = false;

                        if(subAdapter != null) {
                            subAdapter.setInMore(false);
                        }
                    }
                });

        dialog.show();

        // Clears more mode on both adapters, notifies them and clears isMoreActive, whichever path
        // closed the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.setInMore(false);
                adapter.notifyDataSetChanged();
                isMoreActive = false;

                if(subAdapter != null) {
                    subAdapter.setInMore(false);
                    subAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs listener while rv is hidden partway through the animation, so callers can swap rv's
     * adapter out of sight. In landscape it runs at once with no animation.
     */
    public void animateRV(final Runnable listener) {
        int orientation = getActivity().getResources()
                .getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(rvInitialY == 0f && rv != null) {
                rvInitialY = rv.getY();
            }

            AnimatorSet animation = new AnimatorSet();

            // Target is half the height above the current Y, using integer division: at y = 400
            // with height 301 it moves to 400 − 150 = 250.
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(rv, "y", rv.getY() -
                    rv.getHeight() / 2);
            slideUp.setDuration(100);
            slideUp.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The callback runs here, after the slide-up and fade-out end, so rv is fully
                    // transparent when its content changes.
                    if(listener != null) {
                        listener.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Built with a single value, so it animates from wherever rv is when it starts back to
            // the Y read here, e.g. from 250 back to 400.
            ObjectAnimator slideBack = ObjectAnimator.ofFloat(rv, "y", rv.getY());
            slideBack.setDuration(200);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rv, "alpha", 1f, 0f);
            fadeOut.setDuration(100);

            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rv, "alpha", 0f, 1f);
            fadeIn.setDuration(200);

            // The fade-out runs with the slide-up. The fade-in and slide-back start only after
            // slideUp ends, for 300 ms in total.
            animation.play(fadeOut).with(slideUp);
            animation.play(fadeIn).after(slideUp).with(slideBack);

            animation.start();
        } else {
            if(listener != null) {
                listener.run();
            }
        }
    }

    /**
     * Hook that subclasses override to rebuild their controls; it is empty here, so their
     * super.refresh() calls add nothing.
     */
    public void refresh() {
    }
}
