/*
 * Shows a support conversation. The controller is built from the core's conversation manager when
 * the fragment is created, the views are built once the layout exists, and the controller's
 * messages are pushed to those views. The controller runs only between onStart and onStop.
 */
package com.helpshift.support.conversations;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talreza.android.R;

import app.conversation.ConversationController2;
import app.init.Core;
import app.support.sdk.SdkRegistry;
import conversation.ui.ConversationHost;
import conversation.ui.ConversationSheetView;

/**
 * The conversation screen: w0 is its views, z0 its model.
 */
public class ConversationalFragment extends Fragment implements ConversationHost {
    public ConversationSheetView w0;
    public ConversationController2 z0;
    /** The attachment being prepared; attachments are not offered. */
    public Object A0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SdkRegistry.core must already hold a Core here, or the cast or the call fails.
        z0 = new ConversationController2(((Core) SdkRegistry.core).getConversationManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        w0 = new ConversationSheetView(this, view);
        // Observing with the view's lifecycle stops updates when the view is destroyed; a
        // recreated view gets a new observer here.
        z0.getMessages().observe(getViewLifecycleOwner(), messages -> w0.showMessages(messages));
    }

    @Override
    public void onStart() {
        super.onStart();
        z0.start();
    }

    @Override
    public void onStop() {
        z0.stop();
        super.onStop();
    }

    public Context t() {
        return requireContext();
    }

    public String D(int resId) {
        return getString(resId);
    }
}
