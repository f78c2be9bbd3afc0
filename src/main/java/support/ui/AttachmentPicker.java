/*
 * Builds the list of attachment choices offered to the user and turns a tap on one of them back
 * into its type number. buildAdapter makes one row, with a localized title and an icon, for each
 * requested type. When this object is used as the list's item click listener, onItemClick closes
 * whichever bottom sheet or popup is open and reports the chosen type to the listener. The dialog,
 * popupWindow and listener fields are assigned from outside, and any of them may be null.
 */
package support.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talreza.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import conversation.ui.PickerCallback;

public class AttachmentPicker implements AdapterView.OnItemClickListener {
    public Context context;
    public BottomSheetDialog dialog;
    /**
     * Either holder may stay null. dismissPopups checks both for null and for being shown before
     * closing them.
     */
    public ListPopupWindow popupWindow;
    public AttachmentListener listener;
    public interface AttachmentListener {
    }

    public AttachmentPicker(Context context) {
        this.context = context;
    }

    /**
     * Closes only what is currently showing, so it can be called when neither window was ever
     * created.
     */
    public void dismissPopups() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Attachment types: 1 = photo, 2 = video, 3 = document.
    public final ListAdapter buildAdapter(List<Integer> attachmentIcons) {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        // Sorts the caller's list in place, so rows always appear as photo, video, document. For
        // example, [3, 1] gives a photo row and then a document row. Values other than 1 to 3 add
        // no row.
        Collections.sort(attachmentIcons);

        for (Integer constant : attachmentIcons) {
            if (constant == 1) {
                Map<String, Object> photoOption = new HashMap<>();
                photoOption.put("title", context.getString(R.string.hs__photo));
                photoOption.put("icon", R.drawable.hs__image_picker_icon);
                data.add(photoOption);
            } else if (constant == 2) {
                Map<String, Object> videoOption = new HashMap<>();
                videoOption.put("title", context.getString(R.string.hs__video));
                videoOption.put("icon", R.drawable.hs__video_picker_icon);
                data.add(videoOption);
            } else if (constant == 3) {
                Map<String, Object> docOption = new HashMap<>();
                docOption.put("title", context.getString(R.string.hs__documents));
                docOption.put("icon", R.drawable.hs__document_picker_icon);
                data.add(docOption);
            }
        }

        // Binds the "title" string to the R.id.title TextView and the "icon" drawable id to the
        // R.id.icon view of each row.
        String[] from = {"title", "icon"};
        int[] to = {R.id.title, R.id.icon};
        return new SimpleAdapter(context, data, R.layout.hs__attachment_picker_list_item, from, to);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Runs before the listener check, so the popup closes even when nobody listens for the
        // choice.
        dismissPopups();

        if (listener == null) {
            return;
        }
        // Matches on the row's title text instead of its position, because rows exist only for the
        // requested types. With only video and document offered, position 0 is video.
        String selectedValue = ((TextView) view.findViewById(R.id.title)).getText().toString();
        if (context.getString(R.string.hs__photo).equals(selectedValue)) {
            ((PickerCallback) listener).onOptionSelected(1);
        } else if (context.getString(R.string.hs__video).equals(selectedValue)) {
            ((PickerCallback) listener).onOptionSelected(2);
        } else if (context.getString(R.string.hs__documents).equals(selectedValue)) {
            ((PickerCallback) listener).onOptionSelected(3);
        }
    }
}
