/*
 * Observes androidx.lifecycle emissions for the product-create fragment and reacts by mode. Modes
 * 0 and 1 navigate to the login or subscription graph with the emitted analytics. Mode 2 renders a
 * MyProductCreateUiState into the view binding, and any other mode handles one-off events.
 * Rendering compares each state with the one kept in fragment.resultHandler, which it sets at the
 * end of each render. Event handling shares fragment.dialog: a delete confirmation stores the
 * dialog it shows, and save or photo events dismiss and clear it.
 */
package app.myproducts.create;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.talreza.android.R;
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.model.ProductCategory;
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;
import com.talreza.android.my_products.impl.ui.create.component.Input;

import app.ui.binding.CreateMyProductsBinding;

import app.editor.util.EditorUtilsKt;

import kotlin.jvm.internal.Intrinsics;


import productcreate.ConfirmDeleteEvent;
import productcreate.MyProductCreateAction;
import productcreate.MyProductCreateEvent;
import productcreate.MyProductCreateEvent.MyProductCreateOutcome;
import productcreate.MyProductCreateEvent.MyProductCreateNavigation;
import productcreate.MyProductCreateUiState;
import productcreate.PhotoEvent;
import productcreate.SaveEvent;

import app.support.AppUtils;

import java.io.File;

public final class CreateFragmentObserver implements Observer {

    // Selects which of the observer bodies runs
    public final int mode;

    /**
     * Fragment that owns the binding, the navigation helper and the view model, and whose
     * resultHandler and dialog fields are read and written here.
     */
    public final MyProductCreateFragment fragment;

    public CreateFragmentObserver(MyProductCreateFragment myProductCreateFragment, int mode) {
        this.mode = mode;
        this.fragment = myProductCreateFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Only the delete-confirmation path assigns this; on every other path it stays null.
        AlertDialog dialog = null;
        switch (this.mode) {
            case 0: {
                MyProductCreateFragment fragment = this.fragment;
                PostActionAnalytics postActionAnalytics = (PostActionAnalytics) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The first action argument is passed as false, and the analytics object from the
                // emission is handed to the login graph action.
                fragment.getNavigation().navigate(NavHostFragment.findNavController(fragment), new ActionMyProductCreateFragmentToLoginNavGraph(false, postActionAnalytics));
                return;
            }
            case 1: {
                MyProductCreateFragment fragment = this.fragment;
                PostActionAnalytics postActionAnalytics = (PostActionAnalytics) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getNavigation().navigate(NavHostFragment.findNavController(fragment), new ActionMyProductCreateFragmentToSubscriptionNavGraph(postActionAnalytics));
                return;
            }
            case 2: {
                MyProductCreateFragment fragment = this.fragment;
                MyProductCreateUiState uiState = (MyProductCreateUiState) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(uiState, "uiState");
                // The previously rendered state, or null before the first render.
                MyProductCreateUiState previousState = fragment.resultHandler;
                // The name field is rewritten only when the name differs from the last render, so
                // emissions that change other fields do not call setText. Example: previous "Fern"
                // and new "Fern" skips; previous "Fern" and new null writes "". On the first
                // render a null name equals the null previous name, so nothing is written.
                if (!Intrinsics.areEqual(previousState != null ? previousState.plantName : null, uiState.plantName)) {
                    Object nameBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(nameBinding);
                    Input nameInput = ((CreateMyProductsBinding) nameBinding).nameInput;
                    String plantName = uiState.plantName;
                    nameInput.setText(plantName == null ? "" : plantName);
                }
                Object labelBinding = fragment.getBinding();
                Intrinsics.checkNotNull(labelBinding);
                TextView actionsLabel = ((CreateMyProductsBinding) labelBinding).actionsLabel;
                boolean showButtonToDelete = uiState.showButtonToDelete;
                // 8 is View.GONE and 0 is View.VISIBLE; gone views take no layout space.
                int hidden = 8;
                // The actions label and the delete card both follow showButtonToDelete, so they
                // are shown or removed together.
                actionsLabel.setVisibility(showButtonToDelete ? 0 : 8);
                Object deleteBinding = fragment.getBinding();
                Intrinsics.checkNotNull(deleteBinding);
                ((CreateMyProductsBinding) deleteBinding).deleteCard.setVisibility(uiState.showButtonToDelete ? 0 : 8);
                // A null path skips image loading and leaves whatever the image view already
                // shows.
                String path = uiState.plantImagePath;
                if (path != null) {
                    Uri parsePlantPath = Uri.parse(path);
                    Intrinsics.checkNotNullExpressionValue(parsePlantPath, "parse(this)");
                    // Only URIs that isLocalUri accepts are replaced by the absolute path File
                    // builds from the string. Other strings go to the loader as given.
                    if (EditorUtilsKt.isLocalUri(parsePlantPath)) {
                        path = new File(path).getAbsolutePath();
                    }
                    Object imageBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(imageBinding);
                    AppCompatImageView imageViewPlant = ((CreateMyProductsBinding) imageBinding).plantImage;
                    Intrinsics.checkNotNullExpressionValue(imageViewPlant, "binding.imageViewPlant");
                    Intrinsics.checkNotNullExpressionValue(path, "path");
                    AppUtils.loadImageInto(imageViewPlant, path);
                }
                // A null category leaves the selection's previous value in place.
                ProductCategory productCategory = uiState.category;
                if (productCategory != null) {
                    Object categoryBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(categoryBinding);
                    ((CreateMyProductsBinding) categoryBinding).categorySelection.setValue(productCategory.getName());
                }
                // The progress view is visible when uiState.progress is true and gone (the hidden
                // value 8) when false.
                Object progressBinding = fragment.getBinding();
                Intrinsics.checkNotNull(progressBinding);
                ((CreateMyProductsBinding) progressBinding).progress.setVisibility(uiState.progress ? 0 : hidden);
                // Save button enablement mirrors enableButtonToSave directly.
                Object saveBinding = fragment.getBinding();
                Intrinsics.checkNotNull(saveBinding);
                ((CreateMyProductsBinding) saveBinding).saveButton.setEnabled(uiState.enableButtonToSave);
                Object quantityBinding = fragment.getBinding();
                Intrinsics.checkNotNull(quantityBinding);
                TextView textView = ((CreateMyProductsBinding) quantityBinding).defineLabel;
                Resources resources = fragment.getResources();
                // The quantity both selects the plural form and fills the format argument, so 1
                // and 5 can use different wording, each with its own number inserted.
                int plantQuantity = uiState.plantQuantity;
                textView.setText(resources.getQuantityString(R.plurals.my_products_create_new_plants, plantQuantity, Integer.valueOf(plantQuantity)));
                // Stored last, after every view update, so the next emission compares against this
                // state. Storing it before the name check would make the previous and new names
                // always equal, and the name field would never be written.
                fragment.resultHandler = uiState;
                return;
            }
            default: {
                MyProductCreateFragment fragment = this.fragment;
                MyProductCreateEvent myProductCreateOutcome = (MyProductCreateEvent) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(myProductCreateOutcome, "uiSideEffect");
                // Navigation events and outcome events are handled separately; an event of neither
                // kind does nothing.
                if (myProductCreateOutcome instanceof MyProductCreateNavigation) {
                    MyProductCreateNavigation navigation = (MyProductCreateNavigation) myProductCreateOutcome;
                    if (Intrinsics.areEqual(navigation, MyProductCreateNavigation.NavigateBack.INSTANCE)) {
                        // A ClickCategory action is sent to the view model before the activity
                        // handles back. With no attached activity, only the action is sent.
                        fragment.getViewModel().handleAction(MyProductCreateAction.ClickCategory.INSTANCE);
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    } else if (Intrinsics.areEqual(navigation, MyProductCreateNavigation.NavigateHome.INSTANCE)) {
                        // Both navigation cases build an action-only direction from a resource id
                        // and pass it, with this fragment's NavController, through the fragment's
                        // navigation helper.
                        ActionOnlyNavDirections navDirections = new ActionOnlyNavDirections(R.id.action_myProductCreateFragment_to_selectCategoryFragment);
                        fragment.getNavigation().navigate(NavHostFragment.findNavController(fragment), navDirections);
                    } else if (Intrinsics.areEqual(navigation, MyProductCreateNavigation.NavigateToCategories.INSTANCE)) {
                        ActionOnlyNavDirections navDirections = new ActionOnlyNavDirections(R.id.action_myProductCreateFragment_to_acceptTermsFragment);
                        fragment.getNavigation().navigate(NavHostFragment.findNavController(fragment), navDirections);
                    }
                } else if (myProductCreateOutcome instanceof MyProductCreateOutcome) {
                    // Outcome events other than the three checked below are ignored.
                    MyProductCreateOutcome event = (MyProductCreateOutcome) myProductCreateOutcome;
                    // The dialog is built only while the fragment has an activity; otherwise the
                    // local dialog stays null.
                    if (event instanceof ConfirmDeleteEvent) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(R.string.my_products_list_delete_alert_title);
                            builder.setMessage(R.string.my_products_list_delete_alert_message);
                            // The positive button sends CancelEvent (listener mode 0) and the
                            // negative button sends BackEvent (mode 1) to the view model.
                            DialogInterface.OnClickListener onClickListener = new CreateDialogClickListener(fragment, 0);
                            builder.setPositiveButton(R.string.my_products_list_delete_alert_positive_button, onClickListener);
                            builder.setNegativeButton(R.string.my_products_list_delete_alert_negative_button, new CreateDialogClickListener(fragment, 1));
                            dialog = builder.create();
                        }
                        // Assigned even when null, so a missing activity also clears any
                        // previously stored dialog reference.
                        fragment.dialog = dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else if (event instanceof SaveEvent) {
                        // Save and photo events close any dialog stored by the delete-confirmation
                        // path and drop the reference, so a later event finds null.
                        Dialog currentDialog = fragment.dialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                        fragment.dialog = null;
                    } else if (event instanceof PhotoEvent) {
                        Dialog currentDialog = fragment.dialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                        fragment.dialog = null;
                    }
                }
                return;
            }
        }
    }
}
