/*
 * Hosts one support fragment in a container built in code. It shows the conversation screen when
 * the intent's support_mode extra is 1, and the FAQ screen for any other value or none. Either
 * fragment gets the intent extras as its arguments.
 */
package com.helpshift.support.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.helpshift.support.conversations.ConversationalFragment;
import com.helpshift.support.fragments.SupportFragment;
import com.talreza.android.R;

/**
 * The support screens' activity: the conversation for support_mode 1, else the FAQ. The options
 * in the intent extras are passed to the fragment as arguments.
 */
public class ParentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.hs__fragment_container);
        setContentView(container);
        boolean conversation = getIntent().getIntExtra("support_mode", 0) == 1;
        setTitle(conversation ? R.string.hs__conversation_header : R.string.hs__help_header);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = conversation ? new ConversationalFragment() : new SupportFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.hs__fragment_container, fragment).commitNow();
        }
    }
}
