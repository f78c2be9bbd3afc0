/*
 * Shows the option picker bottom sheet for the conversation screen, using options from the
 * presenter's section provider and the title, flag and label from the view model's sheet info. On
 * the first run it builds the sheet: inflates the picker layout into a bottom-sheet wrapper, finds
 * the headers, buttons, list and shadows and stores them on the renderer, tints icons, installs
 * the options adapter and click listeners, then attaches the sheet. On later runs the renderer
 * already holds a sheet, so only its flag and label state is updated. The host must be a
 * ConversationRenderer or the cast fails.
 */
package app.conversation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.R;

import java.util.List;

import adapters.PickerOptionsAdapter;
import bottomsheet.AttachRunnable;
import bottomsheet.PickerBottomSheet;
import bottomsheet.SheetBehaviorCallback;
import display.ScreenUtils;
import app.flow.ConversationViewModel;
import picker.PickerInfo;
import conversation.ui.ConversationHost;
import resources.ResourceSupport;
import tasks.BackgroundTask;
import ui.ViewUtils;
import views.BackClickListener;
import views.ClearClickListener;
import views.CollapseClickListener;
import views.CollapsedHeaderClickListener;
import views.ConversationRenderer;
import views.OptionSelectionListener;
import views.PickerSheetListener;
import views.SearchClickListener;
import views.SearchEditorActionListener;
import conversation.ui.SearchTextWatcher;
import viewsupport.ViewSupport;

public class PickerSheetOpener extends BackgroundTask {

    public final ConversationController2 presenter;
    public final ConversationViewModel viewModel;

    public PickerSheetOpener(ConversationController2 presenter, ConversationViewModel viewModel) {
        super(4);
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    public void execute() {
        ConversationHost host = presenter.host;
        List<PickerOption> options = presenter.sectionProvider.getOptions();
        PickerInfo sheetInfo = viewModel.sheetInfo;
        String title = sheetInfo.title;
        boolean flag = sheetInfo.flag;
        String label = sheetInfo.label;
        ConversationRenderer renderer = (ConversationRenderer) host;
        // The bottom sheet is built on first use; afterwards only its state is refreshed
        if (renderer.bottomSheet != null) {
            renderer.updatePickerState(flag, label);
        } else {
            // Large screens give a size ratio of 0.8, other screens 1.0; the ratio goes to the
            // sheet constructor.
            boolean largeScreen = ScreenUtils.isLargeScreen(renderer.parentView.getContext());
            float sizeRatio = largeScreen ? 0.8F : 1.0F;
            Window window = renderer.window;
            View anchorView = renderer.anchorView;
            // A window is required, so this fails before any view is created.
            if (window == null) {
                throw new IllegalArgumentException("Bottomsheet layout window can not be null");
            }
            // The anchor's context is used when there is an anchor; otherwise the window's
            // context.
            Context context = anchorView != null ? anchorView.getContext() : window.getContext();
            // An empty placeholder view is added to the window's content with the window's own
            // attributes and later handed to the sheet.
            View placeholder = new View(context);
            window.addContentView(placeholder, window.getAttributes());
            LayoutInflater inflater = LayoutInflater.from(window.getContext());
            View pickerLayout = inflater.inflate(R.layout.hs__picker_layout, null);
            ViewGroup wrapper = (CoordinatorLayout) inflater.inflate(R.layout.hs__bottomsheet_wrapper, null);
            FrameLayout sheetLayout = (FrameLayout) wrapper.findViewById(R.id.hs__bottom_sheet);
            // Storing the new sheet on the renderer is what sends later runs down the update
            // branch above.
            renderer.sheetBehavior = (renderer.bottomSheet = new PickerBottomSheet(pickerLayout, window, anchorView, placeholder, true, sizeRatio, wrapper, sheetLayout)).getBehavior();
            View contentView = renderer.bottomSheet.contentView;
            renderer.collapsedShadow = contentView.findViewById(R.id.hs__picker_collapsed_shadow);
            renderer.expandedShadow = contentView.findViewById(R.id.hs__picker_expanded_shadow);
            RecyclerView optionsList = renderer.optionsList = (RecyclerView) contentView.findViewById(R.id.hs__optionsList);
            // Vertical (orientation 1), not reversed.
            optionsList.setLayoutManager(new LinearLayoutManager(contentView.getContext(), 1, false));
            renderer.searchButton = (ImageView) contentView.findViewById(R.id.hs__picker_action_search);
            renderer.clearButton = (ImageView) contentView.findViewById(R.id.hs__picker_action_clear);
            renderer.collapseButton = (ImageView) contentView.findViewById(R.id.hs__picker_action_collapse);
            renderer.backButton = (ImageView) contentView.findViewById(R.id.hs__picker_action_back);
            renderer.searchInput = (EditText) contentView.findViewById(R.id.hs__picker_header_search);
            renderer.expandedHeaderText = (TextView) contentView.findViewById(R.id.hs__expanded_picker_header_text);
            renderer.expandedHeader = contentView.findViewById(R.id.hs__picker_expanded_header);
            renderer.collapsedHeader = contentView.findViewById(R.id.hs__picker_collapsed_header);
            renderer.collapsedHeaderText = (TextView) contentView.findViewById(R.id.hs__collapsed_picker_header_text);
            renderer.emptyView = contentView.findViewById(R.id.hs__empty_picker_view);
            renderer.expandButton = (ImageView) contentView.findViewById(R.id.hs__picker_action_expand);
            renderer.expandedHeaderText.setText(title);
            renderer.collapsedHeaderText.setText(title);
            // The collapsed header and its text share one spoken description, formatted with the
            // title.
            String description = renderer.parentView.getResources().getString(R.string.hs__picker_options_expand_header_voice_over, title);
            renderer.collapsedHeader.setContentDescription(description);
            renderer.collapsedHeaderText.setContentDescription(description);
            // The expanded-header icons take the expanded icon color attribute; only the expand
            // button takes the collapsed one.
            ViewUtils.tintDrawable(renderer.context, renderer.searchButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
            ViewUtils.tintDrawable(renderer.context, renderer.backButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
            ViewUtils.tintDrawable(renderer.context, renderer.collapseButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
            ViewUtils.tintDrawable(renderer.context, renderer.clearButton.getDrawable(), R.attr.hs__expandedPickerIconColor);
            ViewUtils.tintDrawable(renderer.context, renderer.expandButton.getDrawable(), R.attr.hs__collapsedPickerIconColor);
            // Passes 142 dp, converted to pixels for this display, to the behavior.
            renderer.sheetBehavior.H((int) ViewUtils.dpToPx(renderer.context, 142.0F));
            OptionSelectionListener optionListener = renderer.optionListener;
            // The adapter gets the options read at the start of this run; selections go to the
            // renderer's option listener.
            PickerOptionsAdapter adapter = renderer.optionsAdapter = new PickerOptionsAdapter(options, optionListener);
            renderer.optionsList.setAdapter(adapter);
            // The gradient runs from the color resource at the bottom to 0, a fully transparent
            // color, at the top.
            ViewUtils.setGradientBackground(renderer.collapsedShadow, ResourceSupport.ColorAccess.getColor(renderer.context, R.color.hs__color_40000000), 0, GradientDrawable.Orientation.BOTTOM_TOP);
            // Views are prepared, then the flag and label state is applied, then the views are
            // updated; the state call is the whole of the later-run path.
            renderer.prepareViews();
            renderer.updatePickerState(flag, label);
            renderer.updateViews();
            // The offset is 142, minus 14 when the renderer has no footer, minus 4 more on large
            // screens: no footer on a large screen gives 142 - 14 - 4 = 124; a footer on a small
            // screen gives 142.
            int sheetHeight = 142 - (!renderer.hasFooter ? 14 : 0);
            int offset = largeScreen ? sheetHeight - 4 : sheetHeight;
            renderer.setBottomOffset(renderer.parentView, offset);
            // Listeners are wired only here, so each is added once per sheet; later runs skip this
            // branch.
            renderer.searchInput.addTextChangedListener(new SearchTextWatcher(renderer));
            renderer.searchInput.setOnEditorActionListener(new SearchEditorActionListener(renderer));
            renderer.searchButton.setOnClickListener(new SearchClickListener(renderer));
            renderer.backButton.setOnClickListener(new BackClickListener(renderer));
            renderer.clearButton.setOnClickListener(new ClearClickListener(renderer));
            renderer.collapseButton.setOnClickListener(new CollapseClickListener(renderer));
            renderer.collapsedHeader.setOnClickListener(new CollapsedHeaderClickListener(renderer));
            PickerBottomSheet bottomSheet = renderer.bottomSheet;
            PickerSheetListener sheetListener = new PickerSheetListener(renderer);
            bottomSheet.callbacks.add(sheetListener);
            renderer.applyInitialState();
            PickerBottomSheet sheet = renderer.bottomSheet;
            // The content goes into the sheet container and a behavior callback is installed
            // before the sheet is attached to the window.
            sheet.sheetContainer.addView(sheet.contentView);
            sheet.getBehavior().E(new SheetBehaviorCallback(sheet));
            View anchor = sheet.anchorView;
            // With an anchor the sheet is attached once the anchor is in the window; otherwise it fills the window
            if (anchor != null) {
                // If the anchor is not yet in the window, attachment is posted to the anchor's
                // queue to run later instead.
                if (ViewSupport.AttachState.isAttachedToWindow(anchor)) {
                    sheet.attach();
                } else {
                    sheet.anchorView.post(new AttachRunnable(sheet));
                }
            } else {
                Window sheetWindow = sheet.window;
                View wrapperView = sheet.wrapperView;
                ViewGroup.LayoutParams layoutParams = sheet.contentView.getLayoutParams();
                // -1 is MATCH_PARENT, so the wrapper fills the window in both directions; the
                // content view's own params object is reused for it.
                layoutParams.height = -1;
                layoutParams.width = -1;
                sheetWindow.addContentView(wrapperView, layoutParams);
            }
        }
    }
}
