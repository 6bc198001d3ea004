package lormevik.textgram.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import alnero.supercanvas.ComponentTextView;

import lormevik.textgram.databinding.FragmentEditTextBinding;

/**
 * A dialog for editing the text of one text box. It opens holding the box's text, and the update
 * button writes the edited text back to the box and closes the dialog.
 */
public class EditTextFragment extends DialogFragment {

    private ComponentTextView componentTextView;

    /**
     * Sets the text box to edit; call it before show. The box is not kept across a recreation of
     * the dialog, after which update only closes it.
     */
    public void setComponentTextView(ComponentTextView componentTextView) {
        this.componentTextView = componentTextView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final FragmentEditTextBinding binding = FragmentEditTextBinding.inflate(inflater, container, false);
        if (componentTextView != null) {
            binding.editTextEt.setText(componentTextView.getText());
        }
        binding.editTextUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (componentTextView != null) {
                    componentTextView.setText(binding.editTextEt.getText().toString());
                }
                dismiss();
            }
        });
        return binding.getRoot();
    }

    /** Opens as wide as a phone's dialog, not only as wide as the narrowest of its views. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
