/*
 * Handles a tap on the attach button. It marks the attachment picker as shown and works out which
 * attachment kinds the configured mime types allow. If only one kind is allowed, that kind is
 * selected at once. Otherwise the user chooses from a ListPopupWindow anchored to the attach
 * button on tablets, or from an expanded bottom sheet elsewhere. The picker created here is stored
 * on the sheet view, and its selections go to an AttachmentTypeListener bound to that view.
 */
package conversation.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.helpshift.support.conversations.ConversationalFragment;
import com.talreza.android.R;

import app.conversation.ConversationController2;
import display.ViewUtils;
import support.ui.AttachmentPicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AttachmentButtonListener implements View.OnClickListener {

    /**
     * Sheet view whose host field must be non-null for a click to do anything.
     */
    public final ConversationSheetView host;

    public AttachmentButtonListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ConversationHost conversationHost = host.host;
        if (conversationHost != null) {
            // The host is assumed to be a ConversationalFragment; any other implementation makes
            // this cast throw.
            ConversationalFragment fragment = (ConversationalFragment) conversationHost;
            fragment.A0 = null;
            fragment.z0.renderer.setAttachmentPickerShown(true);
            ConversationSheetView sheetView = fragment.w0;
            ConversationController2 controller = fragment.z0;
            HashSet<Integer> types = new HashSet<>();
            List<String> mimeTypes = controller.config.getAllowedMimeTypes();
            // Attachment kind codes: 1 for image, 2 for video, 3 for anything else. These values
            // go to the picker adapter and to onTypeSelected.
            Integer video = 2;
            Integer image = 1;
            Integer other = 3;
            // Collect the attachment types allowed by the configured mime types
            if (mimeTypes != null && !mimeTypes.contains("*/*")) {
                // Each mime type maps to one kind by its prefix. The loop stops as soon as all
                // three kinds are present, since later entries could add nothing.
                Iterator<String> iterator = mimeTypes.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String mimeType = iterator.next();
                    if (mimeType.startsWith("image/")) {
                        types.add(image);
                    } else if (mimeType.startsWith("video/")) {
                        types.add(video);
                    } else {
                        types.add(other);
                    }
                } while (types.size() != 3);
            } else {
                types.add(image);
                types.add(video);
                types.add(other);
            }
            ArrayList<Integer> typeList = new ArrayList<>(types);
            AttachmentPicker picker = new AttachmentPicker(sheetView.context);
            sheetView.attachmentPicker = picker;
            picker.listener = new AttachmentTypeListener(sheetView);
            ImageButton anchor = sheetView.attachButton;
            // With exactly one kind no menu appears: for example, image/png and image/jpeg both
            // give {1}, so onTypeSelected(1) runs directly.
            if (typeList.size() == 1) {
                AttachmentPicker.Listener listener = picker.listener;
                if (listener != null) {
                    int type = typeList.get(0);
                    ((AttachmentTypeListener) listener).onTypeSelected(type);
                }
            } else if (ViewUtils.isTablet(picker.context)) {
                (picker.popupWindow = new ListPopupWindow(picker.context)).setAnchorView(anchor);
                picker.popupWindow.setHorizontalOffset(20);
                picker.popupWindow.setVerticalOffset(10);
                picker.popupWindow.setAdapter(picker.createAdapter(typeList));
                picker.popupWindow.setWidth((int) picker.context.getResources().getDimension(R.dimen.hs__file_option_picker_pop_up_width));
                // The picker itself handles item clicks, for both the popup and the bottom-sheet
                // list.
                picker.popupWindow.setOnItemClickListener(picker);
                picker.popupWindow.show();
            } else {
                View sheetContent = LayoutInflater.from(picker.context).inflate(R.layout.hs__attachment_picker_bottom_sheet, null);
                ListView pickerList = (ListView) sheetContent.findViewById(R.id.picker_list);
                pickerList.setAdapter(picker.createAdapter(typeList));
                pickerList.setOnItemClickListener(picker);
                BottomSheetDialog dialog = new BottomSheetDialog(picker.context,
                        0);
                // The edge-to-edge flag is read from the current theme and defaults to false when
                // the attribute is absent.
                dialog.x = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge})
                        .getBoolean(0, false);
                picker.bottomSheetDialog = dialog;
                dialog.setContentView(sheetContent);
                FrameLayout bottomSheet = (FrameLayout) picker.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                picker.bottomSheetDialog.show();
                if (bottomSheet != null) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the whole list shows at
                    // once; when the container lookup returns null, the sheet keeps its default
                    // state.
                    BottomSheetBehavior.from(bottomSheet).setState(3);
                }
            }
        }
    }
}
