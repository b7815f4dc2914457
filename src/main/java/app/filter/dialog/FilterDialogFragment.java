/*
 * Shows one filter section, chosen by the dialog_type argument, and reports the picked option
 * positions through OnFilterSelectedListener. onCreate reads the type and the starting index for
 * that one section from the arguments. onCreateView binds the views, and onViewCreated checks the
 * starting buttons, attaches this fragment as the change listener and makes the matching container
 * visible. Each change stores the checked button's child position in the matching index field.
 * Pressing OK passes all five indexes plus dialogType to filterListener and then dismisses the
 * dialog.
 */
package app.filter.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.app.search.hd.image.downloader.R;

public class FilterDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener{

    public RadioGroup sizeTypeGroup;
    public RadioGroup colorTypeGroup;
    public RadioGroup imageTypeGroup;
    public RadioGroup timeTypeGroup;
    public RadioGroup usageRightGroup;
    public Button okButton;

    /**
     * These hold child positions within each group, not view ids, and 0 selects the first button.
     * Only the index named by dialogType is read from the arguments; the others stay 0 until the
     * user changes them.
     */
    public int imageTypeIndex = 0;
    public int sizeIndex = 0;
    public int colorIndex = 0;
    public int timeIndex = 0;
    public int usageRightIndex = 0;
    /**
     * 0 means type, 1 color, 2 size, 3 time and 4 usage right, as matched in onCreate and
     * onViewCreated. Any other value makes no container visible here.
     */
    public int dialogType = 0;

    public LinearLayout typeContainer;
    public LinearLayout colorContainer;
    public LinearLayout sizeContainer;
    public LinearLayout timeContainer;
    public LinearLayout usageRightContainer;

    /**
     * Assigned from outside, not from the arguments, so it is still null unless the caller sets it
     * before OK is pressed.
     */
    public OnFilterSelectedListener filterListener;

    /**
     * The argument order differs from the field order: colorType comes third and dialogType
     * fourth, ahead of the time and license positions.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(int imageType, int sizeType, int colorType, int dialogType, int timeFilterPosition, int licenseType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog style and theme
        setStyle(STYLE_NORMAL, R.style.MyDialogTheme);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each type uses its own key. For example, dialog_type 2 reads only TYPE_SIZE into
            // sizeIndex, and TYPE_VALUE, TYPE_COLOR and the other keys are ignored.
            dialogType = bundle.getInt("dialog_type", 0);
            if (dialogType == 0) {
                imageTypeIndex = bundle.getInt("TYPE_VALUE", 0);
            } else if (dialogType == 2) {
                sizeIndex = bundle.getInt("TYPE_SIZE", 0);
            } else if (dialogType == 1) {
                colorIndex = bundle.getInt("TYPE_COLOR", 0);
            } else if (dialogType == 3) {
                timeIndex = bundle.getInt("TYPE_TIME", 0);
            } else if (dialogType == 4) {
                usageRightIndex = bundle.getInt("TYPE_USAGE_RIGHT", 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_dialog_layout, container, false);
        sizeTypeGroup = view.findViewById(R.id.size_type_radio_grp);
        colorTypeGroup = view.findViewById(R.id.color_type_radio_grp);
        imageTypeGroup = view.findViewById(R.id.image_type_radio_grp);
        timeTypeGroup = view.findViewById(R.id.time_type_radio_grp);
        usageRightGroup = view.findViewById(R.id.usage_right_type_radio_grp);
        okButton = view.findViewById(R.id.ok_button);
        typeContainer = view.findViewById(R.id.type_view_container);
        sizeContainer = view.findViewById(R.id.size_view_container);
        colorContainer = view.findViewById(R.id.color_view_container);
        timeContainer = view.findViewById(R.id.time_view_container);
        usageRightContainer = view.findViewById(R.id.usage_right_view_container);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Flags the lifecycle callback as completed
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getChildAt treats the stored index as a child position, so each index must be below its
        // group's child count and each child must be a RadioButton for the cast and setChecked to
        // work.
        RadioButton colorButton = (RadioButton) colorTypeGroup.getChildAt(colorIndex);
        colorButton.setChecked(true);

        RadioButton sizeButton = (RadioButton) sizeTypeGroup.getChildAt(sizeIndex);
        sizeButton.setChecked(true);

        RadioButton imageTypeButton = (RadioButton) imageTypeGroup.getChildAt(imageTypeIndex);
        imageTypeButton.setChecked(true);

        RadioButton timeTypeButton = (RadioButton) timeTypeGroup.getChildAt(timeIndex);
        timeTypeButton.setChecked(true);

        RadioButton usageRightTypeButton = (RadioButton) usageRightGroup.getChildAt(usageRightIndex);
        usageRightTypeButton.setChecked(true);

        // Listeners are attached only after the starting setChecked calls, so those starting
        // checks do not pass through onCheckedChanged.
        colorTypeGroup.setOnCheckedChangeListener(this);
        sizeTypeGroup.setOnCheckedChangeListener(this);
        imageTypeGroup.setOnCheckedChangeListener(this);
        timeTypeGroup.setOnCheckedChangeListener(this);
        usageRightGroup.setOnCheckedChangeListener(this);

        okButton.setOnClickListener(new ApplyClickListener());

        // Only one container is made visible; the others keep the visibility the layout gives
        // them.
        if (dialogType == 0) {
            typeContainer.setVisibility(View.VISIBLE);
        } else if (dialogType == 1) {
            colorContainer.setVisibility(View.VISIBLE);
        } else if (dialogType == 2) {
            sizeContainer.setVisibility(View.VISIBLE);
        } else if (dialogType == 3) {
            timeContainer.setVisibility(View.VISIBLE);
        } else if (dialogType == 4) {
            usageRightContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Turns the checked view id back into a child position, so the stored index matches what
        // getChildAt expects in onViewCreated. For example, checking the third button of the size
        // group sets sizeIndex to 2.
        switch (radioGroup.getId()) {
            case R.id.image_type_radio_grp:
                RadioButton buttonType = (RadioButton) radioGroup.findViewById(id);
                imageTypeIndex = radioGroup.indexOfChild(buttonType);
                break;
            case R.id.size_type_radio_grp:
                RadioButton buttonSize = (RadioButton) radioGroup.findViewById(id);
                sizeIndex = radioGroup.indexOfChild(buttonSize);
                break;
            case R.id.time_type_radio_grp:
                RadioButton buttonTime = (RadioButton) radioGroup.findViewById(id);
                timeIndex = radioGroup.indexOfChild(buttonTime);
                break;
            case R.id.color_type_radio_grp:
                RadioButton buttonColor = (RadioButton) radioGroup.findViewById(id);
                colorIndex = radioGroup.indexOfChild(buttonColor);
                break;
            case R.id.usage_right_type_radio_grp:
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
                usageRightIndex = radioGroup.indexOfChild(radioButton);
                break;
        }
    }

    /**
     * A non-static inner class, so it reads the fragment's current index fields at click time and
     * can call dismiss.
     */
    public class ApplyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // All five indexes are reported, not only the one for the visible group. Without a
            // listener nothing is reported, and the dialog is still dismissed.
            if (filterListener != null) {
                filterListener.onFilterSelected(imageTypeIndex, sizeIndex, colorIndex, dialogType, timeIndex, usageRightIndex);
            }
            dismiss();
        }
    }
}
